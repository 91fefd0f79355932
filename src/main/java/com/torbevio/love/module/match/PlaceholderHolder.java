/*
 * Plain holder that DestinyAdapter fills once per inflated row and stores on the row's tag, so
 * later binds skip the findViewById lookups.
 */
package com.torbevio.love.module.match;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one destiny row: three boxes, each with portrait, VIP badge, age and city.
 */
class PlaceholderHolder {
    final MatchFragment owner;
    /**
     * Each box is sized to an itemWidth square and hidden when its slot is empty.
     */
    public RelativeLayout leftBox;
    public RelativeLayout middleBox;
    public RelativeLayout rightBox;
    public ImageView leftPortrait;
    public ImageView middlePortrait;
    public ImageView rightPortrait;
    public ImageView leftVip;
    public ImageView middleVip;
    public ImageView rightVip;
    public TextView leftAge;
    public TextView middleAge;
    public TextView rightAge;
    public TextView leftLocation;
    public TextView middleLocation;
    public TextView rightLocation;

    PlaceholderHolder(MatchFragment owner) {
        this.owner = owner;
    }
}
