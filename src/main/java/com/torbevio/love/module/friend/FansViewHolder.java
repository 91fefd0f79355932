package com.torbevio.love.module.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Subviews of one view_friend_user2 row, found once by Fans/FollowViewFactory.findViews.
 */
class FansViewHolder {
	TextView nickname;
	ImageView vipFlag;
	TextView basicInfo;
	ImageView userIcon;
	View goChat;
	View searchMiddleLayout;
	LinearLayout interest;
}
