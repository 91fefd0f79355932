/*
 * Maps a grid position to the icon of the gift at that index in ActivityCategoryGift's gifts list,
 * for use by the activity's image loader.
 */
package com.torbevio.love.module.gift;

import com.torbevio.love.common.callback.ImageSource;
import com.torbevio.love.data.model.IndexPersonGift;

/**
 * 分类礼物的图标地址
 */
class CategoryGiftImageSource implements ImageSource {

    final ActivityCategoryGift activity;

    CategoryGiftImageSource(ActivityCategoryGift categoryGift) {

        activity = categoryGift;
    }

    @Override
    public Object getImageUrl(int position) {

        return ((IndexPersonGift)activity.gifts.get(position)).icon;
    }
}
