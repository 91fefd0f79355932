/*
 * Keeps the views of one gift grid cell, along with the owning ActivityCategoryGift so that cell
 * code can reach the screen.
 */
package com.torbevio.love.module.gift;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 分类礼物宫格的一个格子
 */
class CategoryGiftViewHolder {
    final ActivityCategoryGift activity;
    public RelativeLayout box;
    public TextView name;
    public TextView bean;
    public ImageView icon;

    CategoryGiftViewHolder(ActivityCategoryGift activity) {
        this.activity = activity;
    }
}
