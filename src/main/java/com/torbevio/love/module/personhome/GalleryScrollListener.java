package com.torbevio.love.module.personhome;

import com.torbevio.love.common.util.Logger;

/**
 * Only onScrollToRightEdge does work beyond logging: it asks the adapter to load more photos. The other callbacks
 * just log.
 */
class GalleryScrollListener implements com.viewpagerindicator.OnScrollStopListener {
    final PersonPhotoFragment owner;

    GalleryScrollListener(PersonPhotoFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onScrollToRightEdge() {
        Logger.d(PersonPhotoFragment.TAG, "onScrollToRightEdge");
        owner.galleryAdapter.refreshPhotos();
    }

    @Override
    public void onScrollToMiddle() {
        Logger.d(PersonPhotoFragment.TAG, "onScrollToMiddle");
    }

    @Override
    public void onScrollToLeftEdge() {
        Logger.d(PersonPhotoFragment.TAG, "onScrollToLeftEdge");
    }

    @Override
    public void onScrollStopped() {
        Logger.d(PersonPhotoFragment.TAG, "onScrollStoped");
    }

}
