/*
 * Forwards a finished photo page load to PersonPhotoFragment.refreshPhotoTitle, reached through
 * the adapter's owner.
 */
package com.torbevio.love.module.personhome;

import com.torbevio.love.data.model.LoadCallback;

class GalleryRefreshCallback implements LoadCallback {
    final GalleryAdapter owner;

    GalleryRefreshCallback(GalleryAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onLoaded() {
        owner.owner.refreshPhotoTitle();
    }

}
