/*
 * Back button on the gift wall; a click calls handleBackPress on ActivityPersonGiftList instead of
 * finishing the activity directly.
 */
package com.torbevio.love.module.gift;

import android.view.View;

/**
 * 礼物墙返回
 */
class GiftListBackListener implements View.OnClickListener {

    final ActivityPersonGiftList activity;

    GiftListBackListener(ActivityPersonGiftList giftList) {

        activity = giftList;
    }

    @Override
    public void onClick(View v) {

        activity.handleBackPress();
    }
}
