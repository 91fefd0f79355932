package com.torbevio.love.data.model;

import com.torbevio.love.common.util.ContainerAsyncTask;
import com.torbevio.love.api.PersonCache;

/**
 * Loads page 1 of a user's gifts in the background and stores the result on that user.
 */
class FetchUserTask extends ContainerAsyncTask {
    final UserInfo user;

    final LoadCallback callback;

    FetchUserTask(UserInfo user, Object container, LoadCallback callback) {
        super(container);
        this.user = user;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object[] params) {

        return fetchStatus((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        applyResult((PagedResult) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Returns null without fetching when gifts are already loaded, so a repeat run never replaces
     * gifts.
     */
    protected PagedResult fetchStatus(Void... params) {
        PagedResult result = null;
        if (user.giftFinished) {
            return result;
        }
        result = PersonCache.getInstance().getPhotoList(user.userId, 1);
        return result;
    }

    /**
     * loadingGift is cleared even when nothing was fetched. The callback fires only for a non-null
     * result.
     */
    protected void applyResult(PagedResult result) {
        user.loadingGift = false;
        super.onPostExecute(result);
        if (result != null) {
            user.giftFinished = true;
            user.giftTotal = result.total;
            user.gifts = result.items;
            callback.onLoaded();
        }
    }
}
