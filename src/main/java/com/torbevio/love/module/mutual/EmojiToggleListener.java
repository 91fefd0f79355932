/*
 * Toggles the emoji panel from a single button, using mResourceID both as the icon to show and as
 * the open or closed state: the smile icon means closed and the text icon means open. Each click
 * shows or hides the face pager and page indicator, asks the activity to reset the scroll, flips
 * the state and sets the new icon on the clicked view.
 */
package com.torbevio.love.module.mutual;

import android.view.View;
import android.widget.ImageView;

import com.torbevio.love.R;
import com.torbevio.love.common.util.Logger;

/**
 * 表情切换按钮的点击监听
 */
class EmojiToggleListener implements View.OnClickListener {

    final ActivityChat activity;

    EmojiToggleListener(ActivityChat activity) {
        this.activity = activity;
        mResourceID = R.drawable.message_smile;
    }

    /**
     * Starts as message_smile, so the first click opens the panel.
     */
    int mResourceID;

    @Override
    public void onClick(View v) {
        Logger.debug(ActivityChat.TAG, "mResourceID = " + mResourceID);
        Logger.debug(ActivityChat.TAG, "R.drawable.message_smile = " + R.drawable.message_smile);
        Logger.debug(ActivityChat.TAG, "R.drawable.message_text = " + R.drawable.message_text);
        if (mResourceID == R.drawable.message_smile) {
            activity.facePager.setVisibility(View.VISIBLE);
            activity.pageSelectView.setVisibility(View.VISIBLE);
            activity.scheduleScrollReset(true);
            mResourceID = R.drawable.message_text;
        } else if (mResourceID == R.drawable.message_text) {
            activity.facePager.setVisibility(View.GONE);
            activity.pageSelectView.setVisibility(View.GONE);
            activity.scheduleScrollReset(false);
            mResourceID = R.drawable.message_smile;
        }
        ((ImageView) v).setImageResource(mResourceID);
    }
}
