/*
 * Pull-to-refresh list controller for photo comments, given a PhotoCommentDataSource for the same
 * owner and context at construction.
 */
package com.torbevio.love.common.view;

import android.content.Context;

import com.torbevio.love.common.util.PullListController;

public class PhotoCommentListView extends PullListController {

    final ActivityPhotoComment owner;

    public PhotoCommentListView(ActivityPhotoComment owner, Context context) {
        super(context, new PhotoCommentDataSource(owner, context));
        this.owner = owner;
    }

}
