/*
 * Pull-to-load list controller for ActivityPersonGift, wired with a PersonGiftLoader that supplies
 * the send-gift rows and the grid adapter that draws them.
 */
package com.torbevio.love.module.gift;

import android.content.Context;

import com.torbevio.love.common.util.PullListController;

public class LoadMessagesTask extends PullListController {

    final ActivityPersonGift activity;

    public LoadMessagesTask(ActivityPersonGift personGift, Context context) {

        super(context, new PersonGiftLoader(personGift, context));

        activity = personGift;
    }
}
