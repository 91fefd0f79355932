package com.viewpagerindicator;

/**
 * Gallery item told its position and the widest it may be.
 */
public interface GalleryItem {
    public void setIndex(int index);

    public void setMaxWidth(int maxWidth);
}
