package com.torbevio.love.module.personhome;

import com.torbevio.love.comment.CommentManager;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.ContainerAsyncTask;

/**
 * Submits a like for the photo shown by activity and updates the count on success.
 */
class LikeTask extends ContainerAsyncTask {

	final ActivityMinePhoto activity;

	LikeTask(ActivityMinePhoto activity, Object mBox) {
		super(mBox);
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return requestLike((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onLikeResult((Integer) result);
	}

	protected Integer requestLike(Void... voids) {
		CommentManager manager = new CommentManager(activity.photoInfo);
		return manager.submitPraise();
	}

	/**
	 * The like control is re-enabled on every outcome. 15001 means already liked; any other null or
	 * nonzero code counts as failure.
	 */
	protected void onLikeResult(Integer error) {
		activity.praiseLayout.setEnabled(true);
		if (error != null && error == 0) {
			AppHelper.showToast("已赞~~");
			// The local count is bumped before showPhotoInfo redraws, so the new total shows
			// without a reload.
			activity.userInfo.score++;
			activity.showPhotoInfo();
		} else if (error != null && error == 15001) {
			// Already liked (e.g. elsewhere): PraiseRequest has marked the photo liked with the server's count.
			AppHelper.showToast("已点过赞了哦~~");
			activity.showPhotoInfo();
		} else {
			AppHelper.showNetworkError();
		}

	}
}
