/*
 * Adapter that asks its listener for more data whenever the last item's position is requested for
 * display. It builds no row itself and returns convertView as given.
 */
package com.torbevio.love.common.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

public class LoadMoreAdapter extends ArrayAdapter {
    public Context context;
    private LoadMoreListener loadMoreListener;

    public LoadMoreAdapter(Context context, LoadMoreListener callback) {
        super(context, 0);
        this.context = context;
        this.loadMoreListener = callback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Fires each time the last position is bound, including repeated binds of the same
        // position.
        if (null != loadMoreListener && position == getCount() - 1) {
            loadMoreListener.onLoadMore();
        }

        return convertView;
    }
}
