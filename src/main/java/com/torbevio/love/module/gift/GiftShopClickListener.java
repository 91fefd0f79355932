/*
 * Shop button on the gift wall; a click calls AppHelper.openPersonGift with the wall owner's id
 * and nickname from the cached UserInfo.
 */
package com.torbevio.love.module.gift;

import android.view.View;

import com.torbevio.love.common.util.AppHelper;

/**
 * 礼物商城
 */
class GiftShopClickListener implements View.OnClickListener {

    final ActivityPersonGiftList activity;

    GiftShopClickListener(ActivityPersonGiftList personGiftList) {

        activity = personGiftList;
    }

    @Override
    public void onClick(View v) {

        AppHelper.openPersonGift(activity.activity, activity.userInfo.userId, activity.userInfo.nickname);
    }
}
