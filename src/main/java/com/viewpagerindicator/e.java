package com.viewpagerindicator;

import android.view.View;

/**
 * Items of a GalleryView: a() the divider drawable of the item row (0 for none), b() the count,
 * a(position) the view of one item.
 */
public interface e {
    public int a();

    public int b();

    public View a(int position);
}
