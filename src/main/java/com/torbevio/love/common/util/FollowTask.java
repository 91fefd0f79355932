/*
 * Background task that asks the server to follow a user, then updates the follow button and the
 * local follow state on the UI thread. It registers with its container through ContainerAsyncTask,
 * so cancelling the container skips the UI step.
 */
package com.torbevio.love.common.util;

import android.widget.TextView;

import com.torbevio.love.R;
import com.torbevio.love.api.IndexMineApi;
import com.torbevio.love.data.model.AttentionTarget;

/**
 * 关注用户任务
 */
final class FollowTask extends ContainerAsyncTask {

    final AttentionTarget user;
    final TextView followButton;

    FollowTask(Object container, AttentionTarget user, TextView followButton) {
        super(container);
        this.user = user;
        this.followButton = followButton;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The raw generic signature is bridged to a typed helper; the params themselves are
        // ignored.
        return followInBackground((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        updateFollowUi((Integer) result);
    }

    protected Integer followInBackground(Void... params) {
        return IndexMineApi.addFollow(user.id);
    }

    protected void updateFollowUi(Integer result) {
        // Unregisters from AsyncTaskManager first, and re-enables the button whatever the outcome.
        super.onPostExecute(result);
        followButton.setEnabled(true);
        // A null result means the request gave no answer. Zero is success, and any other code is a
        // failure that resets the label to follow.
        if (result == null) {
            AppHelper.showNetworkError();
        } else {
            if (result == 0) {
                AppHelper.showToast("关注" + user.nickname + "成功！");
                followButton.setText(R.string.unattention);
                followButton.setSelected(true);
                // On success both the user's friendStatus and the cached attentionUids list are
                // updated to match the selected button.
                user.friendStatus = 0;
                IndexMineApi.getIndexMine().attentionUids.add(user.id);
            } else {
                AppHelper.showToast("关注" + user.nickname + "失败，请重新尝试！");
                followButton.setText(R.string.attention);
            }
        }
    }
}
