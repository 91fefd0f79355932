/*
 * List adapter over activity.userInfo.feedbackList, where each entry is a Category. The name is
 * shown as the question, and the code, when not empty, as the answer. The list is read on every
 * call, so LoadCategoryTask only needs notifyDataSetChanged after the list changes.
 */
package com.torbevio.love.common.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbevio.love.R;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.util.StringUtil;
import com.torbevio.love.data.model.Category;

/**
 * 反馈问题列表的适配器，有回复时显示回复
 */
public class FeedbackAdapter extends BaseAdapter {
    final ActivityFeedback activity;

    public FeedbackAdapter(ActivityFeedback feedback) {
        super();
        activity = feedback;
    }

    public int getCount(){ return activity.userInfo.feedbackList.size(); }
    public Object getItem(int position){ return activity.userInfo.feedbackList.get(position); }
    /**
     * The position doubles as the id, so an id follows the slot, not the entry.
     */
    public long getItemId(int position) { return position; }
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder on each call; it is set as tag only on freshly inflated rows, and its views
        // are found again every time.
        FeedbackViewHolder viewHolder = new FeedbackViewHolder(activity);

        LinearLayout layout = null;
        if (convertView == null) {
            layout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.view_feedback_item, null);
            Logger.d("position", "" + position);
            layout.setTag(viewHolder);
        } else {
            layout = (LinearLayout) convertView;
        }

        viewHolder.questionText = (TextView) layout.findViewById(R.id.question);
        viewHolder.answerText = (TextView) layout.findViewById(R.id.answer);
        viewHolder.answerBox = (RelativeLayout) layout.findViewById(R.id.answer_box);

        // Each field is read straight from the list by position rather than through getItem.
        viewHolder.questionText.setText(((Category) activity.userInfo.feedbackList.get(position)).name);
        // The box is hidden for an empty code and set visible again otherwise, because a reused
        // row may still have it hidden.
        if (StringUtil.isEmpty(((Category) activity.userInfo.feedbackList.get(position)).code)) {
            viewHolder.answerBox.setVisibility(View.GONE);
        } else {
            viewHolder.answerBox.setVisibility(View.VISIBLE);
            viewHolder.answerText.setText(((Category) activity.userInfo.feedbackList.get(position)).code);
        }

        return layout;
    }
}
