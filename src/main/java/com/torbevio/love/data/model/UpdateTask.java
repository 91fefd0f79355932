/*
 * Async task that uploads the owner's profile through IndexMineApi.uploadIndexMine in the
 * background and handles the returned status on completion. A LoadCallback is required, and its
 * onLoaded is called exactly once on every path, whether the result is null, 0 or another code.
 */
package com.torbevio.love.data.model;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.ContainerAsyncTask;
import com.torbevio.love.api.IndexMineApi;

// 后台更新资料
class UpdateTask extends ContainerAsyncTask {
    final UserProfile owner;
    final LoadCallback callback;

    UpdateTask(UserProfile owner, Object container, LoadCallback callback) {
        super(container);

        this.owner = owner;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return updateData((Void[])params);
    }

    @Override
    protected void onPostExecute(Object obj) {
        handleResult((Integer)obj);
    }

    // 上传更新
    protected Integer updateData(Void... params) {
        // The Integer returned here reaches handleResult through onPostExecute.
        return IndexMineApi.uploadIndexMine(owner);
    }

    // 更新回调
    protected void handleResult(Integer result) {
        // A null result shows the network error message and ends early, skipping the status
        // switch.
        if(result == null) {
            AppHelper.showNetworkError();
            callback.onLoaded();
            return ;
        }
        switch(result.intValue()) {
        case 0:
            // Local data is applied only on status 0; other codes finish silently.
            // basicMissionFlag 1 selects the reward toast.
            UserProfile.updateIndexMine(owner);
            if(owner.basicMissionFlag == 1) {
                AppHelper.showToast("更新成功，获得了20个相思豆的奖励哟~~ ");
            } else {
                AppHelper.showDevTip("更新成功！");
            }
            break;

        default:
            break;
        }
        callback.onLoaded();
    }
}
