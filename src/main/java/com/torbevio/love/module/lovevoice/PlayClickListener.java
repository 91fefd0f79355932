/*
 * Handles a tap on play. A local file that still exists is played by its path; otherwise a
 * cancellable loading dialog opens and LoadVoiceTask fetches the remote voice by voiceUrl.
 */
package com.torbevio.love.module.lovevoice;

import android.app.Dialog;
import android.view.View;

import com.torbevio.love.common.util.AppHelper;

class PlayClickListener implements View.OnClickListener {
    final ActivityLoveVoice activity;

    PlayClickListener(ActivityLoveVoice activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.voiceFile != null && activity.voiceFile.exists()) {
            activity.player.play(activity.voiceFile.getAbsolutePath());
        } else {
            Dialog dialog = AppHelper.showLoading(activity.activity, "加载中",
                    true);
            // 加载声音
            new LoadVoiceTask(this, dialog, dialog).execute(new Void[0]);
        }
    }
}
