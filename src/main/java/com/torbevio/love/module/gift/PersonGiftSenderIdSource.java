/*
 * Resolves a flat index from PersonGiftRowAdapter, computed as row * 3 + slot, to the head image
 * URL of that slot's gift. For example, index 5 is row 1, slot 2.
 */
package com.torbevio.love.module.gift;

import com.torbevio.love.common.callback.ImageSource;
import com.torbevio.love.data.model.IndexPersonGift;

/**
 * 礼物列表中赠送者的头像地址
 */
class PersonGiftSenderIdSource implements ImageSource {

    final PersonGiftRowAdapter adapter;

    PersonGiftSenderIdSource(PersonGiftRowAdapter rowAdapter) {

        adapter = rowAdapter;
    }

    @Override
    public Object getImageUrl(int position) {

        int row = position / 3;
        int column = position % 3;

        IndexPersonGift[] triplet = (IndexPersonGift[])adapter.getItem(row);

        return triplet[column].headUrl;
    }
}
