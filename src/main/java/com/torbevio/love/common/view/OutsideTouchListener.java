/*
 * Touch handler on the popup's root view: on ACTION_UP above the top of pop_layout it dismisses
 * the popup, and it returns true so every touch is consumed.
 */
package com.torbevio.love.common.view;

import android.view.MotionEvent;
import android.view.View;

import com.torbevio.love.R;

/**
 * 点击 SelectPhotoPopup 菜单区域上方时关闭弹窗
 */
class OutsideTouchListener implements View.OnTouchListener {

    final SelectPhotoPopup popup;

    OutsideTouchListener ( SelectPhotoPopup menu ) {
        popup = menu;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        int height = popup.popupView.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        if(event.getAction() == MotionEvent.ACTION_UP)
        {
            // y and getTop share the root view's frame: with a top of 400, a release at y 120
            // closes.
            if(y < height)
                popup.dismiss();
        }
        return true;
    }

}
