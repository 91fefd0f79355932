/*
 * Keeps the views of one grid row of three gifts. The suffixes 1, 2 and 3 name the three slots,
 * and each slot has a box, icon, bean, name and glamour view. The owning ActivityPersonGift is
 * kept as well, so row code can reach the screen.
 */
package com.torbevio.love.module.gift;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 赠送礼物宫格中一行三个礼物的视图
 */
class PersonGiftGridHolder {
    final ActivityPersonGift activity;
    public RelativeLayout box1;
    public RelativeLayout box2;
    public RelativeLayout box3;
    public ImageView icon1;
    public ImageView icon2;
    public ImageView icon3;
    public TextView bean1;
    public TextView bean2;
    public TextView bean3;
    public TextView name1;
    public TextView name2;
    public TextView name3;
    public TextView glamour1;
    public TextView glamour2;
    public TextView glamour3;

    PersonGiftGridHolder(ActivityPersonGift activity) {
        this.activity = activity;
    }
}
