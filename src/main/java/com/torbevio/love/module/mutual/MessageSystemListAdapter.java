/*
 * Renders the rows of the system-message list for a pull-to-refresh list. createView inflates a
 * row, and getItem returns a new empty holder. bindItem(View, Object) fills that holder with the
 * row's child views, and bindView writes one ChatMessage2 into them. The sender comes from
 * PersonCache, looked up by fromUserId. Each bind also sets a new click listener on the row, so a
 * reused row view acts on the message it now shows.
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
import com.torbevio.love.data.model.ChatMessage2;
import com.torbevio.love.data.model.ProfileOptions;
import com.torbevio.love.data.model.UserInfo;
import com.torbevio.love.api.ImageLoaderHelper;
import com.torbevio.love.api.PersonCache;

public class MessageSystemListAdapter implements ItemRenderer {

	final ActivityMessageSystemPage page;
	private ImageLoaderHelper imageLoader;

	public MessageSystemListAdapter(ActivityMessageSystemPage page,
			Context context, ImageLoaderHelper imageLoader) {
		this.page = page;
		this.imageLoader = imageLoader;
	}

	/**
	 * Each call returns a new holder. Its view fields stay null until bindViews runs.
	 */
	public MessageSystemViewHolder createHolder() {
		return new MessageSystemViewHolder(page);
	}

	@Override
	public View createView() {
		return page.getLayoutInflater().inflate(
				R.layout.view_item_message_system2, null);
	}

	public void bindViews(View convertView, MessageSystemViewHolder holder) {
		// Caches the child lookups once per row view, so later binds skip findViewById.
		holder.rightSystemView = (ImageView) convertView
				.findViewById(R.id.right_system);

		holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
		holder.titleView = (TextView) convertView.findViewById(R.id.title);
		holder.textView = (TextView) convertView.findViewById(R.id.text);
		holder.vipFlagView = (ImageView) convertView
				.findViewById(R.id.vip_flag);
	}

	public void bindItem(int i, View view, MessageSystemViewHolder holder,
			ChatMessage2 summary) {

		// The sender is looked up even for type -1000 rows, because the icon and the title colour
		// below use it on every row.
		UserInfo sender = PersonCache.getInstance()
				.getIndexPerson(summary.fromUserId);
		view.setOnClickListener(new MessageSystemItemClickListener(this,
				summary, sender));

		// A type -1000 row hides the marker, the title and the VIP flag. Any other row shows the
		// nickname and shows the VIP flag only when vip equals ProfileOptions.VALUE_ONE.
		if (summary.type == -1000) {
			holder.rightSystemView.setVisibility(View.GONE);
			holder.titleView.setVisibility(View.GONE);

			holder.vipFlagView.setVisibility(View.GONE);
		} else {
			holder.rightSystemView.setVisibility(View.VISIBLE);
			holder.titleView.setText(sender.nickname);
			holder.titleView.setVisibility(View.VISIBLE);
			if (sender.vip == ProfileOptions.VALUE_ONE.intValue()) {
				holder.vipFlagView.setVisibility(View.VISIBLE);
			} else {
				holder.vipFlagView.setVisibility(View.GONE);
			}
		}

		imageLoader.displayByUrlStub(sender.getHeadUrl(), holder.iconView, sender.getDefaultIcon());

		holder.titleView
				.setTextColor(AppHelper.nicknameColor(
						page, sender.vip));

		// The relative time is wrapped according to the page's mutualType, not the message type.
		// With mutualType 1 and content "花", the text becomes "送了花 (" plus the relative time plus
		// ")". Types -1000 and 13 put the content alone in front. Any other type shows only the
		// relative time.
		String text = DateUtil.formatTimeAgo(summary.createTime, System.currentTimeMillis());
		if (page.mutualType == -1000)
			text = summary.content + " (" + text + ")";
		else if (page.mutualType == 1)
			text = "送了" + summary.content + " (" + text + ")";
		else if (page.mutualType == 13)
			text = summary.content + " (" + text + ")";
		holder.textView.setText(text);
	}

	@Override
	public Object getItem() {
		return createHolder();
	}

	@Override
	public void bindView(int i, View view, Object holder, Object summary) {
		bindItem(i, view, (MessageSystemViewHolder) holder,
				(ChatMessage2) summary);
	}

	@Override
	public void bindItem(View view, Object holder) {
		bindViews(view, (MessageSystemViewHolder) holder);
	}

}
