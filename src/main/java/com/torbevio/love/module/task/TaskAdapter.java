/*
 * Binds the sorted task list to list rows and handles claiming. getView styles each row by
 * rewardStatus: 0 shows progress and is disabled, 1 is enabled and selected and gets a
 * MissionClickListener, and 2 is grey and disabled. A tap goes to claimReward, which disables the
 * row and starts a RewardClaimer. On success, that claimer calls animateMission to float the
 * reward amount over the list using the activity's animatorView.
 */
package com.torbevio.love.module.task;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbevio.love.R;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.data.model.IndexPersonTask;

import java.util.ArrayList;

public class TaskAdapter extends BaseAdapter {
    
    final ActivityTask    task;
    /**
     * Same list object as ActivityTask.taskList when built by showTasks; may be null.
     */
    private ArrayList<IndexPersonTask> tasks;
    
    @Override
    public Object getItem(int position) {
        return getTask(position);
    }
    
    public TaskAdapter(ActivityTask task, ArrayList<IndexPersonTask> tasks) {
        this.task = task;
        this.tasks = tasks;
    }
    
    @Override
    public int getCount() {
        return tasks == null ? 0 : tasks.size();
    }
    
    public IndexPersonTask getTask(int position) {
        return tasks.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change whenever the list is rebuilt.
        return position;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row gets its holder as the view tag, and recycled rows reuse it; the holder's view
        // fields are still looked up again below on every call.
        if (convertView == null) {
            Logger.d(ActivityTask.TAG, "getView1,position" + position);
            TaskViewHolder holder = new TaskViewHolder(task);
            convertView = (LinearLayout) task.getLayoutInflater().inflate(
                    R.layout.mission_list_item, null);
            convertView.setTag(holder);
        } else {
            Logger.d(ActivityTask.TAG, "getView2,position" + position);
        }
        
        TaskViewHolder holder = (TaskViewHolder) convertView.getTag();
        holder.title = (TextView) convertView
                .findViewById(R.id.mission_item_title);
        
        holder.detail = (TextView) convertView
                .findViewById(R.id.mission_item_detail);
        
        holder.status = (TextView) convertView
                .findViewById(R.id.mission_item_status);
        
        holder.reward = (TextView) convertView
                .findViewById(R.id.mission_item_reward);
        
        holder.icon = (ImageView) convertView.findViewById(R.id.mission_image_icon);
        
        IndexPersonTask task = getTask(position);
        
        holder.title.setText(task.title);
        holder.detail.setText(task.description);
        holder.reward.setText(String.valueOf(task.rewards));
        // RewardClaimer sends itemId to the server, so it must be refreshed when a row is
        // recycled.
        holder.itemId = task.missionId;
        
        Resources resources = this.task.getBaseContext().getResources();
        
        switch (task.rewardStatus) {
            case 0:
                // Shows progress; for example, processStatus 3 and goal 5 give [3/5].
                holder.status.setText("[" + task.processStatus + "/" + task.goal + "]");
                holder.status.setTextColor(resources
                        .getColorStateList(R.color.mission_todo));
                holder.icon.setImageResource(R.drawable.mission_point_pink);
                holder.reward.setTextColor(resources.getColorStateList(R.color.mission_todo));
                // Disabled views don't run click listeners from touches, so a listener left from
                // an earlier claimable use of this recycled row stays inert.
                convertView.setEnabled(false);
                convertView.setSelected(false);
                break;
            case 1:
                holder.status.setText("[点击领取]");
                holder.status.setTextColor(resources
                        .getColorStateList(R.color.mission_fetch));
                
                holder.icon.setImageResource(R.drawable.mission_point_yellow);
                holder.reward.setTextColor(resources.getColorStateList(R.color.mission_todo));
                convertView.setEnabled(true);
                convertView.setSelected(true);
                // Only claimable rows get a listener, and its position is fixed when the row is
                // bound.
                setMissionClickListener(convertView, position);
                
                break;
            case 2:
                holder.status.setText("[已领取]");
                holder.status.setTextColor(resources
                        .getColorStateList(R.color.hui3));
                holder.icon.setImageResource(R.drawable.mission_point_gray);
                holder.reward.setTextColor(resources.getColorStateList(R.color.hui3));
                convertView.setEnabled(false);
                convertView.setSelected(false);
                break;
        }
        convertView.setPadding(0, 0, 15, 0);
        
        return convertView;
    }
    
    public void setMissionClickListener(final View convertView, final int position) {
        Logger.d(ActivityTask.TAG, "setMissionEvent");
        convertView.setOnClickListener(new MissionClickListener(this, position));
    }

    public void animateMission(View view) {
        TaskViewHolder holder = (TaskViewHolder) view.getTag();
        Logger.d(ActivityTask.TAG, "startMissionAnimator");
        
        task.animatorView.setText(holder.reward.getText());
        
        task.animatorView.setVisibility(View.VISIBLE);
        
        // getLocationInWindow fills x and y in window pixels; the label is placed 20 px above the
        // reward text.
        int[] location = new int[] {0,0};
        
        holder.reward.getLocationInWindow(location);
        task.animatorView.setX(location[0]);
        task.animatorView.setY(location[1] - 20);
        
        // Resets the alpha and scale left at 0 and 0.8 by a previous run; without this the label
        // would stay invisible or start shrunk.
        task.animatorView.setAlpha(1);
        task.animatorView.setScaleX(1);
        task.animatorView.setScaleY(1);
        task.animatorView.invalidate();
        
        AnimatorSet animatorSet = new AnimatorSet();
        // Moves the label 200 px upward over 2 seconds: translationY goes from location[1]-20 to
        // location[1]-220.
        ObjectAnimator translateY = ObjectAnimator.ofFloat(task.animatorView, "translationY", location[1] - 20, location[1] - 220);
        translateY.setDuration(2000);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(task.animatorView, "alpha", 1, 0);
        alpha.setDuration(2000);
        // Given one value, the animator starts from the current scale, 1 after the reset, and ends
        // at 0.8.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(task.animatorView, "scaleX", 0.8f);
        scaleX.setDuration(2000);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(task.animatorView, "scaleY", 0.8f);
        scaleY.setDuration(2000);
        
        // All four animations run together; the label ends fully transparent but stays VISIBLE.
        animatorSet.playTogether(translateY, alpha, scaleX, scaleY);
        animatorSet.setDuration(2000);
        
        animatorSet.start();
    }

    public void claimReward(View view, int position) {
        // Disabling the row first stops a second tap from sending a duplicate claim while the
        // request runs; RewardClaimer re-enables it only on failure.
        view.setEnabled(false);
        view.setSelected(false);
        TaskViewHolder holder = (TaskViewHolder) view.getTag();
        RewardClaimer rewardClaimer = new RewardClaimer(this, this, holder, view, position);
        rewardClaimer.execute();
    }
}
