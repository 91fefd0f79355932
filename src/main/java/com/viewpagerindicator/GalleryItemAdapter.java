package com.viewpagerindicator;

import android.view.View;

/**
 * Items of a GalleryView: the divider drawable of the item row (0 for none), the count and the
 * view of one item.
 */
public interface GalleryItemAdapter {
    public int getDividerResId();

    public int getCount();

    public View getView(int position);
}
