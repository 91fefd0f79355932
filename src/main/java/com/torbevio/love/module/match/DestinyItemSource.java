/*
 * Maps a flat portrait index back to a row and slot. For example, position 7 gives row 2, offset
 * 1, whose headUrlM is returned.
 */
package com.torbevio.love.module.match;

import com.torbevio.love.common.loader.ImageLoaderCallback;
import com.torbevio.love.data.model.UserInfo;

class DestinyItemSource implements ImageLoaderCallback {
    final DestinyAdapter adapter;

    DestinyItemSource(DestinyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object getItemId(int position) {
        int index = position / 3;
        int offset = position % 3;
        UserInfo[] chunk = (UserInfo[]) adapter.getItem(index);
        return chunk[offset].headUrlM;
    }
}
