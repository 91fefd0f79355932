/*
 * List provider for a photo's comments, tied to the ActivityPhotoComment that owns the photo. It
 * supplies a CommentListAdapter as the drawer, returns the photo's held item list as the full
 * list, and fetches further pages through a CommentManager.
 */
package com.torbevio.love.common.view;

import android.content.Context;

import com.torbevio.love.common.util.ListProvider;
import com.torbevio.love.common.util.LoadMoreAdapter;
import com.torbevio.love.common.util.LoadMoreListener;
import com.torbevio.love.comment.CommentManager;

import java.util.ArrayList;

public class PhotoCommentDataSource extends ListProvider {

    final ActivityPhotoComment owner;
    private Context context;

    public PhotoCommentDataSource(ActivityPhotoComment owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public LoadMoreAdapter getDrawer(LoadMoreListener listener) {
        CommentListAdapter mAdapter = new CommentListAdapter(owner, context, listener);
        return mAdapter;
    }

    @Override
    public ArrayList loadAll(Object object) {
        // Returns the list object held by the owner's photo itself, so changes made through it
        // show up in that photo.
        return owner.photo.items;
    }

    @Override
    public ArrayList loadPage(int page, Object object) {
        // A new CommentManager is built for every page request, from the owner's photo at that
        // moment.
        CommentManager manager = new CommentManager(owner.photo);
        ArrayList users = manager.getPhotoCommentList(page);
        return users;
    }

}
