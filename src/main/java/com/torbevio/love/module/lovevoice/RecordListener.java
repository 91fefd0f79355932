/*
 * Applies recorder events to the activity. Start hides the playback and error views and shows the
 * recording background, and each tick updates the countdown label. Finish or error stores the
 * duration, sets or clears the file and shows the result view, while stop and cancel leave the
 * screen unchanged.
 */
package com.torbevio.love.module.lovevoice;

import android.view.View;

import com.torbevio.love.common.media.VoiceRecorderListener;
import com.torbevio.love.common.util.AppHelper;

import java.io.File;

class RecordListener implements VoiceRecorderListener {
    final ActivityLoveVoice activity;

    RecordListener(ActivityLoveVoice activity) {
        this.activity = activity;
    }

    // 开始动画
    @Override
    public void onStart() {
        activity.secondBg.setVisibility(View.VISIBLE);
        activity.playBg.setVisibility(View.GONE);
        activity.errorBg.setVisibility(View.GONE);
        activity.playButton.setVisibility(View.GONE);
        activity.updateBgImage(1);
    }

    @Override
    public void onStop() {
    }

    // 进度动画
    @Override
    public void onTick(int tick) {
        // Shows 60 minus the tick count, so tick 15 displays "45s".
        activity.secondText.setText((60 - tick) + "s");
    }

    // 结束动画
    @Override
    public void onFinish(int second, File file) {
        // Duration and file must be set before showRecordResult, because it reads both to decide
        // which controls to show.
        activity.duration = second;
        activity.voiceFile = file;
        activity.timeText.setText(second + "s");
        activity.showRecordResult();
    }

    @Override
    public void onCancel() {
    }

    // 录制失败
    @Override
    public void onError(int second) {
        AppHelper.showToast("哦也，录制失败了！");
        activity.duration = second;
        // A failed recording keeps its duration but clears the file, so back skips the save
        // prompt and save stays hidden.
        activity.voiceFile = null;
        activity.timeText.setText(second + "s");
        activity.showRecordResult();
    }
}
