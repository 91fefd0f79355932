/*
 * Android Handler created by ActivityCategoryGift; it keeps a reference to that activity and
 * dispatches incoming messages on msg.what.
 */
package com.torbevio.love.module.gift;

import android.os.Handler;
import android.os.Message;

/**
 * 礼物分类Handler
 */
class CategoryGiftHandler extends Handler {

    final ActivityCategoryGift activity;

    CategoryGiftHandler(ActivityCategoryGift category) {

        activity = category;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {

        }
    }
}
