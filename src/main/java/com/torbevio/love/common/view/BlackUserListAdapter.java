/*
 * List controller for the blacklist that gives PullListController a new BlackUserDataSource built
 * from the same activity and context.
 */
package com.torbevio.love.common.view;

import android.content.Context;

import com.torbevio.love.common.util.PullListController;

/**
 * 黑名单的分页列表控制
 */
public class BlackUserListAdapter extends PullListController {
    final ActivityBlackUser activity;

    public BlackUserListAdapter(ActivityBlackUser blackUser, Context context) {
        super(context, new BlackUserDataSource (blackUser, context));
        activity = blackUser;
    }
}
