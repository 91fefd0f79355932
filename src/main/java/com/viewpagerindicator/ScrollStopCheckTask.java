package com.viewpagerindicator;

/**
 * Checks whether the gallery has stopped scrolling since the position saved last time; if so,
 * tells the listener where it stopped, else saves the new position and checks again later.
 */
class ScrollStopCheckTask implements Runnable {
    final GalleryView gallery;

    ScrollStopCheckTask(GalleryView gallery) {
        this.gallery = gallery;
    }

    @Override
    public void run() {
        int newScrollX = gallery.getScrollX();
        if (gallery.scrollX == newScrollX) {
            if (gallery.scrollStopListener != null) {
                gallery.scrollStopListener.onScrollStopped();
                if (newScrollX == 0) {
                    gallery.scrollStopListener.onScrollToLeftEdge();
                } else if (newScrollX + gallery.getWidth() >= gallery.childWidth) {
                    gallery.scrollStopListener.onScrollToRightEdge();
                } else {
                    gallery.scrollStopListener.onScrollToMiddle();
                }
            }
        } else {
            gallery.scrollX = newScrollX;
            gallery.postDelayed(this, gallery.scrollDelay);
        }
    }
}
