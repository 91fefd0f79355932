package com.torbevio.love.module.personhome;

import com.torbevio.love.common.util.Logger;

/**
 * Only c() does work beyond logging: it asks the adapter to load more photos. The other callbacks
 * just log.
 */
class GalleryScrollListener implements com.viewpagerindicator.d {
    final PersonPhotoFragment owner;

    GalleryScrollListener(PersonPhotoFragment fragment) {
        owner = fragment;
    }

    @Override
    public void c() {
        Logger.d(PersonPhotoFragment.TAG14, "onScrollToRightEdge");
        owner.galleryAdapter.refreshPhotos();
    }

    @Override
    public void d() {
        Logger.d(PersonPhotoFragment.TAG14, "onScrollToMiddle");
    }

    @Override
    public void b() {
        Logger.d(PersonPhotoFragment.TAG14, "onScrollToLeftEdge");
    }

    @Override
    public void a() {
        Logger.d(PersonPhotoFragment.TAG14, "onScrollStoped");
    }

}
