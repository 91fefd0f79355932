/*
 * Click listener for the send-gift screen's beans button; it starts ActivityBeans from
 * ActivityPersonGift with an intent that carries no extras.
 */
package com.torbevio.love.module.gift;

import android.content.Intent;
import android.view.View;

import com.torbevio.love.module.wealth.ActivityBeans;

/**
 * 打开相思豆页面
 */
class GiftBeansClickListener implements View.OnClickListener {

    final ActivityPersonGift activity;

    GiftBeansClickListener(ActivityPersonGift personGift) {

        activity = personGift;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity, ActivityBeans.class);

        activity.startActivity(intent);
    }
}
