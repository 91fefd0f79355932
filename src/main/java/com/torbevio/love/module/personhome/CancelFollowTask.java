/*
 * Runs an unfollow request off the UI thread, then updates the shared person state and the follow
 * button. The raw doInBackground and onPostExecute overrides forward to typed helpers, casting the
 * params to Void[] and the result to Integer. The result handler re-enables followButton on every
 * path, including a null result.
 */
package com.torbevio.love.module.personhome;

import android.view.View;

import com.torbevio.love.api.IndexMineApi;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.ContainerAsyncTask;

/**
 * Unfollows owner.fragment.indexPerson on a background thread, then applies the result on the UI
 * thread.
 */
class CancelFollowTask extends ContainerAsyncTask {
    /**
     * Gives access to fragment, whose indexPerson and userInfo this task reads on the background
     * thread and changes on the UI thread.
     */
    final FollowClickListener owner;
    final View followButton;

    CancelFollowTask(FollowClickListener listener, Object container, View view) {
        super(container);
        this.owner = listener;
        this.followButton = view;
    }

    protected Integer unfollowInBackground(Void... params) {
        return IndexMineApi.removeFollow(owner.fragment.indexPerson.userId);
    }

    /**
     * A null result counts as a network failure. A code of 0 is success. Any other code shows the
     * second toast and leaves status, the list and the button state as they were.
     */
    protected void onUnfollowResult(Integer r) {
        followButton.setEnabled(true);
        if (r == null) {
            AppHelper.showNetworkError();
            return;
        }
        switch (r) {
            case 0:
                // On success the stored state and the button both move to 1, and the person is
                // removed from userInfo.attentionList.
                owner.fragment.indexPerson.status = 1;
                AppHelper.showToast("取消关注成功！");
                owner.fragment.userInfo.attentionList.remove(owner.fragment.indexPerson);
                // The value passed to refreshRelation is the same one just written to status, so
                // the shown relation matches the stored one.
                owner.fragment.refreshRelation(1);
                break;
            default:
                AppHelper.showToast("取消关注失败，请稍后再试！");
                break;
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return unfollowInBackground((Void[])params);
    }

    @Override
    protected void onPostExecute(Object arg0) {
        onUnfollowResult((Integer) arg0);
    }

}
