/*
 * Click handler bound to one pager position; it has ActivityImageViewPager bind the indicator to
 * that position and to the ImageView at the same index of imageViews.
 */
package com.torbevio.love.common.view;

import android.view.View;
import android.widget.ImageView;

import com.torbevio.love.common.util.Logger;

/**
 * 点击图片时切换到对应位置
 */
public class ImagePagerClickListener  implements View.OnClickListener {
    final ActivityImageViewPager pager;
    private int position;

    public ImagePagerClickListener (ActivityImageViewPager pager, int pos) {
        this.pager = pager;
        this.position = pos;
    }


    @Override
    public void onClick(View v) {
        Logger.d("AAA", "onClick, arg0=" + position);
        pager.bindIndicator(position, (ImageView) pager.imageViews.get(position));
    }


}
