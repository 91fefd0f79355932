/*
 * Builds each blacklist row. A new BlackUserViewHolder is filled from the row layout, then
 * interest tags, VIP badge, avatar and nickname are bound from the UserInfo at that position. The
 * pull-back button gets a PullBackClickListener carrying this adapter, the holder and the item,
 * and a tap on the row opens that user's home. The finished row is returned through
 * LoadMoreAdapter.getView.
 */
package com.torbevio.love.common.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbevio.love.R;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.InterestTagHelper;
import com.torbevio.love.common.util.LoadMoreAdapter;
import com.torbevio.love.common.util.LoadMoreListener;
import com.torbevio.love.data.model.UserInfo;

/**
 * 黑名单列表的适配器
 */
public class BlackUserAdapter extends LoadMoreAdapter {

    final ActivityBlackUser activity;

    public BlackUserAdapter(ActivityBlackUser blackUser, Context context, LoadMoreListener listener) {
        super(context, listener);
        activity = blackUser;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder is made on every call, even for a reused row, so every view is looked up
        // again below.
        BlackUserViewHolder viewHolder = new BlackUserViewHolder(activity);
        final UserInfo userInfo = (UserInfo) getItem(position);

        View layout;
        if (convertView == null) {
            layout = activity.getLayoutInflater().inflate(R.layout.view_black_user, null);
        } else {
            // Reused rows are cast to LinearLayout, so the root of view_black_user has to be one
            // or this cast throws.
            layout = (LinearLayout) convertView;
        }

        viewHolder.iconView = (ImageView) layout.findViewById(R.id.user_icon);
        viewHolder.vipView = (ImageView) layout.findViewById(R.id.iv_isvip);
        viewHolder.nicknameView = (TextView) layout.findViewById(R.id.nickname);
        viewHolder.pullBackButton = (Button) layout.findViewById(R.id.pull_back);
        viewHolder.middleLayout = layout.findViewById(R.id.search_middle_layout);

        viewHolder.pullBackButton.setText(R.string.pullback);
        viewHolder.interestLayout = (LinearLayout) layout.findViewById(R.id.interest);
        // Personality tags are written into interestLayout, with middleLayout passed alongside it.
        InterestTagHelper.fillTags(viewHolder.middleLayout,
            viewHolder.interestLayout,
            userInfo.personality,
            activity.getLayoutInflater(),
            2);
        layout.setTag(viewHolder);

        // Only vip 1 shows the badge; other users have it hidden.
        viewHolder.vipView.setVisibility(userInfo.vip == 1 ? View.VISIBLE : View.GONE);
        // The listener keeps this row's holder so PullBackTask can reset this button's label after
        // a failure.
        viewHolder.pullBackButton.setOnClickListener(new PullBackClickListener (this, viewHolder, userInfo));

        layout.setOnClickListener(new BlackUserItemClickListener (this, userInfo));

        // The head image is loaded into the icon, with the user's default icon given as the stub.
        activity.userListLoader.displayByUrlStub(userInfo.getHeadUrl(), viewHolder.iconView, userInfo.getDefaultIcon());
        // Nickname color depends on the vip value, the same field that drives the badge above.
        viewHolder.nicknameView.setTextColor(AppHelper.nicknameColor(activity, userInfo.vip));
        viewHolder.nicknameView.setText(userInfo.nickname);

        return super.getView(position, layout, parent);
    }


}
