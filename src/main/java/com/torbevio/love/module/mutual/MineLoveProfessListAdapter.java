/*
 * Renders the rows of the received love-confession list. createView inflates a row, and getItem
 * returns a new holder. bindItem(View, Object) caches the row's child views in that holder, and
 * bindView writes one ChatMessage into them. Each bind works out the other user, fills in the
 * name, VIP flag, times and avatar, and picks the play icon by scanning the page's message session
 * for an unread notice about this voice. It also sets new listeners on the row, the play button
 * and the stop button, so a reused row view acts on the message it now shows.
 */
package com.torbevio.love.module.mutual;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevio.love.R;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.DateUtil;
import com.torbevio.love.common.util.ItemRenderer;
import com.torbevio.love.common.util.MyProgressBar;
import com.torbevio.love.data.model.ChatMessage;
import com.torbevio.love.data.model.ChatMessage2;
import com.torbevio.love.data.model.ProfileOptions;
import com.torbevio.love.data.model.UserInfo;
import com.torbevio.love.api.ImageLoaderHelper;
import com.torbevio.love.api.PersonCache;

public class MineLoveProfessListAdapter implements ItemRenderer {

	final ActivityMineLoveProfess page;
	private ImageLoaderHelper imageLoader;

	public MineLoveProfessListAdapter(ActivityMineLoveProfess page,
			Context context, ImageLoaderHelper imageLoader) {
		this.page = page;
		this.imageLoader = imageLoader;
	}

	public MineLoveProfessItemHolder createHolder() {
		return new MineLoveProfessItemHolder(page);
	}

	@Override
	public View createView() {
		return page.getLayoutInflater().inflate(
				R.layout.view_mine_love_profess2, null);
	}

	public void bindViews(View convertView, MineLoveProfessItemHolder holder) {
		holder.nicknameView = ((TextView) convertView.findViewById(R.id.nickname));
		holder.timeView = ((TextView) convertView.findViewById(R.id.time));
		holder.voiceTimeView = ((TextView) convertView.findViewById(R.id.voice_time));
		holder.voiceCreateView = ((TextView) convertView.findViewById(R.id.voice_create));
		holder.myInfoView = convertView.findViewById(R.id.my_info);
		holder.userIconView = ((ImageView) convertView.findViewById(R.id.user_icon));

		holder.playView = ((ImageView) convertView.findViewById(R.id.voice_play));
		holder.stopView = ((ImageView) convertView.findViewById(R.id.voice_stop));
		holder.progressBar = ((MyProgressBar) convertView.findViewById(R.id.process_play_pro));
		holder.vipFlagView = ((ImageView) convertView.findViewById(R.id.vip_flag));
	}

	public void bindItem(int key, View convertView,
			MineLoveProfessItemHolder holder, ChatMessage message) {
		UserInfo otherUser;
		// A message sent by the current user shows the recipient. Any other message shows the
		// sender. For example, if user 5 is current and the message has fromUserId 5 and toUserId
		// 9, the row shows user 9.
		if (message.fromUserId == page.currentUser.userId)
			otherUser = PersonCache.getInstance()
					.getIndexPerson(message.toUserId);
		else
			otherUser = PersonCache.getInstance()
					.getIndexPerson(message.fromUserId);

		convertView.setOnClickListener(new MineLoveProfessItemClickListener(
		        this, otherUser));

		holder.nicknameView.setTextColor(AppHelper.nicknameColor(
				page, otherUser.vip));

		// The VIP flag shows only when vip equals ProfileOptions.VALUE_ONE, which is the same test
		// the system-message adapter uses.
		if (otherUser.vip == ProfileOptions.VALUE_ONE.intValue())
			holder.vipFlagView.setVisibility(View.VISIBLE);
		else
			holder.vipFlagView.setVisibility(View.GONE);

		holder.nicknameView.setText(otherUser.nickname);
		holder.timeView.setText(DateUtil.formatTimeAgo(
				message.sortTime, System.currentTimeMillis()));
		// contentTime is shown with an "s" after it, so 12 becomes "12s".
		holder.voiceTimeView.setText(message.contentTime + "s");
		holder.voiceCreateView.setText(DateUtil
				.formatDateMinute(message.sortTime));

		imageLoader.displayByUrl(otherUser.getHeadUrl(), holder.userIconView);

		ImageView voicePlayButton = holder.playView;
		ImageView voiceStopButton = holder.stopView;
		MyProgressBar progressBar = holder.progressBar;
		// an unread notice for this voice changes the play icon
		boolean hasPlay = false;
		// The loop does not stop at the first match. Any notice whose msgId equals this voiceId
		// and whose readState is 1 sets hasPlay. An empty session leaves it false.
		for (int i = 0; i < page.messageSession.messages.size(); i++) {
			ChatMessage2 chatMsg = (ChatMessage2) page.messageSession.messages
					.get(i);
			if ((chatMsg.msgId != message.voiceId)
					|| (chatMsg.readState != 1))
				continue;
			hasPlay = true;
		}

		if (hasPlay)
			holder.playView.setImageResource(R.drawable.home_01);
		else {
			holder.playView.setImageResource(R.drawable.love_process_play);
		}
		// The play handler gets this row's play button, stop button and progress bar, so playback
		// updates this row and not whichever row was bound last.
		holder.playView.setOnClickListener(new MineLoveProfessPlayClickHandler(this,
				message, voicePlayButton, voiceStopButton, progressBar));
		// The stop button stops the page's tracker, whatever is playing.
		holder.stopView
				.setOnClickListener(new MineLoveProfessStopClickListener(this));
	}

	@Override
	public Object getItem() {
		return createHolder();
	}

	@Override
	public void bindView(int i, View view, Object holder, Object message) {
		bindItem(i, view, (MineLoveProfessItemHolder) holder,
				(ChatMessage) message);
	}

	@Override
	public void bindItem(View view, Object holder) {
		bindViews(view, (MineLoveProfessItemHolder) holder);
	}
}
