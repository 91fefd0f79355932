/*
 * Load-more list adapter that renders each comment row on the photo comment screen. getView reuses
 * a PhotoCommentViewHolder kept in the row's tag. It fills the nickname, avatar, VIP icon and
 * relative time from the commenter cached in PersonCache. It then picks the text and click action:
 * a locked placeholder that leads to the VIP page, or the comment that leads to the commenter's
 * home. The filled row then goes through the base adapter's getView.
 */
package com.torbevio.love.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevio.love.R;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.DateUtil;
import com.torbevio.love.common.util.LoadMoreAdapter;
import com.torbevio.love.common.util.LoadMoreListener;
import com.torbevio.love.api.PersonCache;
import com.torbevio.love.data.model.ItemSummary;
import com.torbevio.love.data.model.ProfileOptions;
import com.torbevio.love.data.model.UserInfo;

public class CommentListAdapter extends LoadMoreAdapter {

	final ActivityPhotoComment commentActivity;

	public CommentListAdapter(ActivityPhotoComment commentActivity,
			Context context, LoadMoreListener loadMoreListener) {
		super(context, loadMoreListener);
		this.commentActivity = commentActivity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemSummary summary = (ItemSummary) getItem(position);
		PhotoCommentViewHolder holder = null;
		// A recycled row keeps its holder in its tag, so findViewById runs only when a row is
		// inflated.
		if (convertView == null) {
			holder = new PhotoCommentViewHolder(commentActivity);
			convertView = commentActivity.getLayoutInflater().inflate(
					R.layout.view_photo_comment_item, null);

			// Here icon refers to the isvip view and badge to the avatar view; the code below uses
			// them in that sense.
			holder.icon = (ImageView) convertView.findViewById(R.id.isvip);
			holder.badge = (ImageView) convertView.findViewById(R.id.user_icon);
			holder.title = (TextView) convertView.findViewById(R.id.nickname);
			holder.subtitle = (TextView) convertView
					.findViewById(R.id.comment);
			holder.info = (TextView) convertView.findViewById(R.id.comment_time);
			convertView.setTag(holder);
		} else {
			holder = (PhotoCommentViewHolder) convertView
					.getTag();
		}
		if (holder != null) {
			// 设置评论内容，判断是否要显示vip升级

			if (commentActivity.photo.count == 1
					&& !ProfileOptions.isFemale(commentActivity.currentUser.vip)
					&& summary.count == commentActivity.userId
					&& summary.count != commentActivity.currentUser.userId) {

				// The text is locked only when all four conditions hold: photo.count is 1,
				// ProfileOptions.isFemale is false for the viewer's vip, the comment's author is
				// the photo owner, and the viewer is not that owner. Example: owner 42 comments
				// and viewer 7, whose vip is not female, sees the lock.
				Bitmap bitmap = BitmapFactory.decodeResource(commentActivity.getResources ( ),
						R.drawable.login_password);
				ImageSpan span = new ImageSpan(commentActivity, bitmap);
				String content = "锁，VIP可见";
				SpannableString spanString = new SpannableString(content);
				// The image span covers the first two characters of the placeholder, so the lock
				// picture is drawn in their place.
				spanString.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				holder.subtitle.setText(spanString);
				// The listener is set on every bind, because a recycled row may still carry the
				// other branch's listener.
				convertView.setOnClickListener(new OpenVipClickListener(this));
			} else {
				holder.subtitle.setText(summary.name);
				convertView
						.setOnClickListener(new CommentItemClickListener(this, summary));
			}

			// The commenter must be in PersonCache; user is used below without a null check.
			UserInfo user = PersonCache.getInstance().getIndexPerson(
					summary.count);

			if (ProfileOptions.isFemale(user.vip)) {
				holder.icon.setVisibility(View.VISIBLE);

			}else{
				holder.icon.setVisibility(View.GONE );
			}

			holder.title.setText(user.nickname);
			holder.title.setTextColor(AppHelper.nicknameColor(commentActivity, user.vip));
			commentActivity.imageLoader.displayByUrlStub(user.getHeadUrl(),
					holder.badge, user.getDefaultIcon());

			long ts;
			try {
				// iconUrl holds the comment time as a string of milliseconds, the form
				// CommentPostTask writes. Text that cannot be parsed becomes 0 before it is
				// formatted relative to now.
				ts = Long.parseLong(summary.iconUrl);
			} catch (NumberFormatException ex) {
				ts = 0L;
			}

			String date = DateUtil.formatTimeAgo(ts,
					DateUtil.currentTimeMillis());
			holder.info.setText(date);
		}
		// The filled row goes to LoadMoreAdapter.getView, and the view it returns is the one
		// shown.
		return super.getView(position, convertView, parent);
	}
}
