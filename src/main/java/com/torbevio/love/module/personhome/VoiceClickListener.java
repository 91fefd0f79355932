/*
 * Opens ActivityLoveVoice for the fragment's userInfo on tap, passing its userId as the "user_id"
 * extra and starting it through fragment.launch.
 */
package com.torbevio.love.module.personhome;

import android.content.Intent;
import android.view.View;

import com.torbevio.love.module.lovevoice.ActivityLoveVoice;

class VoiceClickListener implements View.OnClickListener {

    final CenterShowFragment fragment;

    VoiceClickListener(CenterShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.activity, ActivityLoveVoice.class);
        // The id comes from fragment.userInfo, not from indexPerson.
        intent.putExtra("user_id", fragment.userInfo.userId);
        fragment.launch(intent);
    }
}
