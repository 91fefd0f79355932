/*
 * Background task that asks the server to unfollow a user, then restores the follow button and the
 * local follow state on the UI thread. Like FollowTask, it registers with its container through
 * ContainerAsyncTask, so cancelling the container skips the UI update.
 */
package com.torbevio.love.common.util;

import android.widget.TextView;

import com.torbevio.love.R;
import com.torbevio.love.api.IndexMineApi;
import com.torbevio.love.data.model.AttentionTarget;

/**
 * 取消关注用户任务
 */
final class UnfollowTask extends ContainerAsyncTask {

    final AttentionTarget user;
    final TextView followButton;

    UnfollowTask(Object container, AttentionTarget user, TextView followButton) {
        super(container);
        this.user = user;
        this.followButton = followButton;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return unfollowInBackground((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        updateUnfollowUi((Integer) result);
    }

    protected Integer unfollowInBackground(Void... params) {
        return IndexMineApi.removeFollow(user.id);
    }

    /**
     * This mirrors FollowTask. Success sets friendStatus to 1 and removes the id, and failure
     * restores the unfollow label.
     */
    protected void updateUnfollowUi(Integer result) {
        // Unregisters from AsyncTaskManager before touching the UI. A null result is shown as a
        // network error, and a non-zero code as a failure.
        super.onPostExecute(result);
        followButton.setEnabled(true);
        if (result == null) {
            AppHelper.showNetworkError();
        } else {
            if (result == 0) {
                AppHelper.showToast("取消关注" + user.nickname + "成功！");
                followButton.setText(R.string.attention);
                followButton.setSelected(false);
                user.friendStatus = 1;
                // The Integer cast passes the id as an object, so a list removes the matching
                // value rather than the element at that index.
                IndexMineApi.getIndexMine().attentionUids.remove((Integer) user.id);
            } else {
                AppHelper.showToast("取消关注" + user.nickname + "失败，请重新尝试！");
                followButton.setText(R.string.unattention);
            }
        }
    }
}
