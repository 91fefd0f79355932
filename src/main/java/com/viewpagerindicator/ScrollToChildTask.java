package com.viewpagerindicator;

import android.view.View;

/**
 * Scrolls the gallery so that the child sits in its middle.
 */
class ScrollToChildTask implements Runnable {
    final GalleryView gallery;
    private final View child;

    ScrollToChildTask(GalleryView gallery, View child) {
        this.gallery = gallery;
        this.child = child;
    }

    @Override
    public void run() {
        int scrollPos = child.getLeft() - (gallery.getWidth() - child.getWidth()) / 2;
        gallery.smoothScrollTo(scrollPos, 0);
        gallery.scrollTask = null;
    }
}
