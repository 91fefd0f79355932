/*
 * Background task that posts one comment on the screen's photo through CommentManager. Back on the
 * main thread, it dismisses the loading dialog and reports the outcome. On result 0 it adds a
 * local ItemSummary for the current user, timestamped now, to the photo's items and refreshes the
 * list. Any other code, or null, shows a network error toast.
 */
package com.torbevio.love.common.view;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.ContainerAsyncTask;
import com.torbevio.love.common.util.DateUtil;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.data.model.ItemSummary;
import com.torbevio.love.comment.CommentManager;

class CommentPostTask extends ContainerAsyncTask<Void, Void, Integer> {

	final ActivityPhotoComment commentActivity;
	final String str;

	CommentPostTask(ActivityPhotoComment commentActivity, Object container,
			String str) {
		super(container);
		this.commentActivity = commentActivity;
		this.str = str;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		return postComment(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		onCommentPosted(result);
	}

	protected Integer postComment(Void[] params) {
		Logger.debug(ActivityPhotoComment.TAG, "photo_id==" + commentActivity.photoId + "..mUserID==" + commentActivity.userId
				+ "..str==" + str);
		return new CommentManager(commentActivity.photo).submitComment(str);
	}

	protected void onCommentPosted(Integer code) {
		commentActivity.loadingDialog.dismiss();

		Logger.debug(ActivityPhotoComment.TAG, "onPostExecute--result==" + code);

		// Only 0 counts as success; null is checked first so that unboxing cannot throw.
		if ((code != null) && (code.intValue() == 0)) {
			ItemSummary comment = new ItemSummary();
			comment.count = commentActivity.currentUser.userId;
			// The same string-of-milliseconds format that the adapter parses and the comparator
			// sorts on.
			comment.iconUrl = "" + DateUtil.currentTimeMillis();
			comment.name = str;
			commentActivity.photo.items.add(comment);
			AppHelper.showToast("发布成功~~");
			commentActivity.commentList.refresh(true, false, null);
		} else {
			AppHelper.showToast("网络异常，请稍后重试~~");
		}
	}
}
