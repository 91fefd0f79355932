/*
 * Keeps the views of one gift-wall row. Left, center and right are the three slots, and each slot
 * has a box, image, header image, name and count view. The owning ActivityPersonGiftList is kept
 * as well, so row code can reach the screen.
 */
package com.torbevio.love.module.gift;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 礼物墙一行三个礼物的视图
 */
class PersonGiftRowHolder {
    final ActivityPersonGiftList activity;
    public RelativeLayout leftBox;
    public RelativeLayout centerBox;
    public RelativeLayout rightBox;
    public ImageView leftImage;
    public ImageView centerImage;
    public ImageView rightImage;
    public ImageView leftHeader;
    public ImageView centerHeader;
    public ImageView rightHeader;
    public TextView leftName;
    public TextView centerName;
    public TextView rightName;
    public TextView leftCount;
    public TextView centerCount;
    public TextView rightCount;

    PersonGiftRowHolder(ActivityPersonGiftList activity) {
        this.activity = activity;
    }
}
