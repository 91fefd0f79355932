/*
 * Opens ActivityLoveVoice from the header button "录宣言" on the message page, which is set up only
 * for type 7.
 */
package com.torbevio.love.module.mutual;

import android.content.Intent;
import android.view.View;

import com.torbevio.love.module.lovevoice.ActivityLoveVoice;

class LoveVoiceClickListener implements android.view.View.OnClickListener {

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(page, ActivityLoveVoice.class);
        page.startActivity(intent);
    }

    LoveVoiceClickListener(ActivityMessageSystemPage activitymessagesystempage) {
        page = activitymessagesystempage;
    }

    final ActivityMessageSystemPage page;
}
