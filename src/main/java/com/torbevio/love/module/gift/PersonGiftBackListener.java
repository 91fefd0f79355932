/*
 * Back button on the send-gift screen; a click finishes ActivityPersonGift directly, without going
 * through handleBackPress.
 */
package com.torbevio.love.module.gift;

import android.view.View;

/**
 * 返回按钮
 */
class PersonGiftBackListener implements View.OnClickListener {

    final ActivityPersonGift activity;

    PersonGiftBackListener(ActivityPersonGift personGift) {

        activity = personGift;
    }

    @Override
    public void onClick(View v) {

        activity.finish();
    }
}
