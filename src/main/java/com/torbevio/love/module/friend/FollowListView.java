/*
 * A pull list controller tied to a FollowFragment; it adds only a back reference to that fragment
 * and takes its data from the provider it is given.
 */
package com.torbevio.love.module.friend;

import android.content.Context;

import com.torbevio.love.common.util.ListProvider;
import com.torbevio.love.common.util.PullListController;

public class FollowListView extends PullListController {
    final FollowFragment fragment;
    public FollowListView(FollowFragment fragment, Context context,
                           ListProvider loader) {
        super(context, loader);
        this.fragment = fragment;
    }
}
