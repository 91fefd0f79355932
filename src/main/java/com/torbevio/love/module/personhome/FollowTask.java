/*
 * Sends a follow request for the viewed person in the background and applies the result on the
 * main thread. The tapped view is re-enabled whatever the outcome. A null result is shown as a
 * network error and a non-zero result as a failure toast. Only a zero result changes local state:
 * the status flag, the attention list, then the fragment's relation display.
 */
package com.torbevio.love.module.personhome;

import android.view.View;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.ContainerAsyncTask;
import com.torbevio.love.api.IndexMineApi;

class FollowTask extends ContainerAsyncTask<Void, Void, Integer> {

    final FollowClickListener parent;
    final View view;

    FollowTask(FollowClickListener parent, Object container, View view) {
        super(container);
        this.parent = parent;
        this.view = view;
    }

    @Override
    protected Integer doInBackground(Void... parameters) {
        // Returns null or the server's code for the follow call on the person's userId.
        return IndexMineApi.addFollow(parent.fragment.indexPerson.userId);
    }

    @Override
    protected void onPostExecute(Integer result) {
        // Re-enabled first so the button works again on every path, including errors.
        view.setEnabled(true);
        if (result == null) {
            AppHelper.showNetworkError();
        } else {
            switch (result) {
                // 0 is success; status becomes 0, so the next tap on the button unfollows.
                case 0:
                    parent.fragment.indexPerson.status = 0;
                    AppHelper.showToast("关注成功！");
                    // Adds the target to the login user's attention list, so the local list matches the
                    // server.
                    parent.fragment.userInfo.attentionList.add(parent.fragment.indexPerson);
                    // Refreshes the relation display with 0, matching the status just set.
                    parent.fragment.refreshRelation(0);
                    break;
                // Any non-zero code leaves status and the attention list unchanged, so the button
                // still offers follow.
                default:
                    AppHelper.showToast("关注失败，请稍后再试！");
                    break;
            }
        }
    }
}
