/*
 * Holder for the views of one photo comment row, bound to its owning activity. Every view field
 * starts null and must be assigned before it is used.
 */
package com.torbevio.love.common.view;

import android.widget.ImageView;
import android.widget.TextView;

public class PhotoCommentViewHolder {

    public ImageView icon;
    public TextView title;
    public ImageView badge;
    public TextView subtitle;
    public TextView info;

    final ActivityPhotoComment owner;

    protected PhotoCommentViewHolder(ActivityPhotoComment owner) {
        this.owner = owner;
        icon = null;
        title = null;
        badge = null;
        subtitle = null;
        info = null;
    }

}
