/*
 * Runs an IndexMineApi call for the shown person off the UI thread, started by a tap on the
 * no-photo tip. Typed helpers sit behind the raw doInBackground and onPostExecute overrides. A
 * null result shows the network error. Any non-null code, whatever its value, shows the same
 * toast, and the switch has only a default branch.
 */
package com.torbevio.love.module.personhome;

import com.torbevio.love.api.IndexMineApi;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.ContainerAsyncTask;

/**
 * Sends a request for owner.indexPerson.userId in the background.
 */
class PhotoRequestTask extends ContainerAsyncTask {
    final PersonPhotoFragment owner;

    PhotoRequestTask(PersonPhotoFragment personPhotoFragment, Object container) {
        super(container);
        owner = personPhotoFragment;
    }

    protected Integer requestInBackground(Void... params) {
        return IndexMineApi.addToBlacklist(owner.indexPerson.userId);
    }

    protected void onRequestResult(Integer r) {
        if (r == null) {
            AppHelper.showNetworkError();
            return;
        } else {
            AppHelper.showToast("请求已经发送咯~~");
        }
        switch (r) {
            default:
                break;
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return requestInBackground((Void[])params);
    }

    @Override
    protected void onPostExecute(Object arg0) {
        onRequestResult((Integer) arg0);
    }

}
