package com.torbevio.love.module.personhome;

import android.view.MotionEvent;
import android.view.View;

/**
 * Calls gallery.startScrollerTask() on finger lift. Returning false lets the gallery still get every touch event
 * for its own scrolling.
 */
class GalleryTouchListener implements View.OnTouchListener {
    final PersonPhotoFragment owner;

    GalleryTouchListener(PersonPhotoFragment fragment) {
        owner = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                owner.gallery.startScrollerTask();
                break;
            default:
                break;
        }
        return false;
    }

}
