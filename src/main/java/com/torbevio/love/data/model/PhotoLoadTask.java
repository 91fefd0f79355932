/*
 * Fetches one page of a user's photos in the background and merges it into that UserInfo's paging
 * state. UserInfo.loadPhotoNextPage sets loadingPhoto and starts the task. loadPhotos asks
 * PersonCache for the current photoPage unless paging has finished. onPhotosLoaded then clears
 * loadingPhoto, appends the items, advances the page and notifies the callback.
 */
package com.torbevio.love.data.model;

import com.torbevio.love.common.util.ContainerAsyncTask;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.api.PersonCache;

class PhotoLoadTask extends ContainerAsyncTask<Void, Void, Void> {

    final UserInfo user;
    final LoadCallback callback;
    /**
     * Stays null when paging had already finished or the cache returned nothing; onPhotosLoaded
     * then changes no paging state and never calls the callback.
     */
    private ListResult result;

    PhotoLoadTask(UserInfo user, Object container, LoadCallback callback) {
        super(container);
        this.user = user;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadPhotos(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        onPhotosLoaded(aVoid);
    }

    protected Void loadPhotos(Void... params) {
        if (!user.photoFinished) {
            result = PersonCache.getInstance().getPhotoInfo(user.userId, user.photoPage);
        }
        return null;
    }

    protected void onPhotosLoaded(Void params) {
        user.loadingPhoto = false;
        super.onPostExecute(params);
        if (result != null) {
            user.photoTotal = result.total;
            if (1 == user.photoPage) {
                user.photoList.clear();
            }
            user.photoList.addAll(result.items);
            user.photoTotal = result.total;
            Logger.debug(UserInfo.TAG, "mPhotoPage = " + user.photoPage + ", mResult.size() = " + user.photoList.size());
            Logger.debug(UserInfo.TAG, "mResult.user_photo_list.size() = " + result.items.size());
            Logger.debug(UserInfo.TAG, "user_photo_list.size() = " + user.photoList.size());
            // Paging ends on an empty page, or when the list size exactly equals the total: 20
            // held plus 5 returned with a total of 25 gives 25 and stops.
            if (result.items.size() == 0 || user.photoList.size() == result.total) {
                user.photoFinished = true;
            }
            user.photoPage++;
            callback.onLoaded();
        }
    }
}
