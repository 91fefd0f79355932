/*
 * Click listener for the category screen's back button; a click finishes ActivityCategoryGift.
 */
package com.torbevio.love.module.gift;

import android.view.View;

/**
 * 返回按钮
 */
class CategoryBackListener implements View.OnClickListener {

    final ActivityCategoryGift activity;

    CategoryBackListener(ActivityCategoryGift categoryGift) {

        activity = categoryGift;
    }

    @Override
    public void onClick(View v) {

        activity.finish();
    }
}
