/*
 * Renders one row of the fans list. createView inflates the row layout, getItem returns an empty
 * FansViewHolder, and bindItem(View, Object) stores the row's child views in that holder. bindView
 * then casts the holder and the data item and fills the row from a UserInfo: interest tags,
 * nickname and its colour, VIP badge, summary, avatar and three click listeners. The holder must
 * be filled by findViews before bindView runs, otherwise its view fields are still null. The image
 * loader is the one owned by the FansLoader that created this factory.
 */
package com.torbevio.love.module.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbevio.love.R;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.InterestTagHelper;
import com.torbevio.love.common.util.ItemRenderer;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.api.ImageLoaderHelper;
import com.torbevio.love.data.model.Conversation;
import com.torbevio.love.data.model.ProfileOptions;
import com.torbevio.love.data.model.UserInfo;

import java.util.Map;

public class FansViewFactory implements ItemRenderer {
	final FansFragment fragment;
	private ImageLoaderHelper imageLoader;

	public FansViewFactory(FansFragment fragment, ImageLoaderHelper imageLoader) {
		this.fragment = fragment;
		this.imageLoader = imageLoader;
	}

	@Override
	public Object getItem() {
		return newHolder();
	}

	@Override
	public void bindView(int position, View itemView, Object item, Object itemData) {
		// itemData must be a UserInfo and item a holder made by getItem; any other type throws
		// ClassCastException.
		bindItem(position, itemView, (FansViewHolder) item, (UserInfo) itemData);
	}

	@Override
	public void bindItem(View itemView, Object item) {
		findViews(itemView, (FansViewHolder) item);
	}

	public FansViewHolder newHolder() {
		return new FansViewHolder();
	}

	@Override
	public View createView() {
		// Inflated without a parent, so the layout parameters declared on the layout's root
		// element are not applied at this point.
		return fragment.getActivity().getLayoutInflater().inflate(R.layout.view_friend_user2, null);
	}

	/**
	 * Every lookup is by id in the row_user2 layout; an id missing from that layout leaves its
	 * holder field null.
	 */
	public void findViews(View parent, FansViewHolder holder) {
		holder.nickname = (TextView) parent.findViewById(R.id.nickname);
		holder.vipFlag = (ImageView) parent.findViewById(R.id.vip_flag);
		holder.basicInfo = (TextView) parent.findViewById(R.id.basic_info);
		holder.userIcon = (ImageView) parent.findViewById(R.id.user_icon);
		holder.goChat = parent.findViewById(R.id.go_chat);
		holder.searchMiddleLayout = parent.findViewById(R.id.search_middle_layout);
		holder.interest = (LinearLayout) parent.findViewById(R.id.interest);
	}

	public void bindItem(int position, View itemView, FansViewHolder holder, UserInfo userinfo) {
		// unread count of the conversation with this user, only logged
		Conversation c = (Conversation) ((Map) fragment.userData.allMessages.get(0)).get(userinfo.userId);
		int unread = c == null ? 0 : c.unreadCount;
		Logger.d(FansFragment.TAG, "unread_messages_num = " + unread);

		// Rebuilds this user's interest tags inside the row, inflating tag views with the
		// activity's inflater.
		InterestTagHelper.fillTags(holder.searchMiddleLayout, holder.interest,
				userinfo.personality, fragment.activity.getLayoutInflater(), 2);


		holder.nickname.setText(userinfo.nickname);
		// Both branches set the visibility and the image. A reused row that last showed a VIP user
		// therefore loses the badge when it is bound to a non-VIP one.
		if (userinfo.vip == ProfileOptions.VALUE_ONE) {
			holder.vipFlag.setVisibility(View.VISIBLE);
			holder.vipFlag.setImageResource(R.drawable.vip);
		} else {
			holder.vipFlag.setVisibility(View.GONE);
			holder.vipFlag.setImageResource(R.drawable.vip_false);
		}

		// The nickname colour also depends on the vip value, so it is reset on every bind, just
		// like the badge.
		holder.nickname.setTextColor(AppHelper.nicknameColor(fragment.activity, userinfo.vip));
		holder.basicInfo.setText(ProfileOptions.profileSummary(userinfo));

		// Loads the avatar from the user's head URL, using the user's default icon as a
		// placeholder.
		imageLoader.displayByUrlStub(userinfo.getHeadUrl(), holder.userIcon,
				userinfo.getDefaultIcon());
		// Fresh listeners are attached on each bind, replacing those of the user the reused row
		// showed before. The row and the avatar both open the same home page.
		itemView.setOnClickListener(new FansProfileClickListener(this, userinfo));
		holder.userIcon.setOnClickListener(new FansIconClickListener(this, userinfo));
		holder.goChat.setOnClickListener(new FansChatClickListener(this, userinfo));
	}
}
