/*
 * Runs a press-and-hold voice recording screen that either saves the user's own voice to their
 * profile or, when opened with another user's id, sends the voice to that user after a pay step.
 * The activity holds all shared state: mode, target id, local file, remote url, duration, recorder
 * and player. The listener classes in this package read and write those fields directly. Holding a
 * record button drives VoiceRecorder, whose callbacks fill duration and voiceFile and then call
 * showRecordResult. The ok button goes through uploadVoice to SaveVoiceTask, and back presses
 * prompt to save while a valid unsaved recording exists.
 */
package com.torbevio.love.module.lovevoice;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torbevio.love.LoveApplication;
import com.torbevio.love.R;
import com.torbevio.love.api.CacheSettings;
import com.torbevio.love.api.IndexMineApi;
import com.torbevio.love.common.media.PageTracker;
import com.torbevio.love.common.media.VoiceRecorder;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.util.MyProgressBar;
import com.torbevio.love.common.util.StringUtil;
import com.torbevio.love.common.view.ActivityBase;
import com.torbevio.love.data.model.UserProfile;
import com.torbevio.love.api.UploadResultListener;
import com.torbevio.love.pay.SendProfessPayHandler;

import java.io.File;

public class ActivityLoveVoice extends ActivityBase {
    private TextView errorText;
    private TextView errorSecond;
    private ImageView processBg;
    TextView secondText;
    TextView timeText;
    private TextView remainTimes;
    RelativeLayout secondBg;
    RelativeLayout errorBg;
    private ImageButton startButton;
    private ImageButton restartButton;
    private View backButton;
    private TextView titleText;
    TextView okButton;
    RelativeLayout playBg;
    ImageButton playButton;
    ImageButton stopButton;
    MyProgressBar playProgress;

    /**
     * 0 means saving your own voice and 1 means sending to another user; onCreate always
     * overwrites this default, and updateBgImage, saveVoice, SaveVoiceTask and UploadCallback all
     * branch on it.
     */
    int mType = 1;
    /**
     * Target of a send in mode 1; in mode 0 it equals the current user's own id.
     */
    int userId;

    /**
     * Session profile read at construction; UploadCallback writes the new voice url and time back
     * into this same object.
     */
    final UserProfile mineModel = LoveApplication.getInstance().getSession();

    Activity activity;
    VoiceRecorder recorder;
    PageTracker player;
    /**
     * Local recording not yet uploaded; null means there is nothing to save, so it gates the ok
     * button and the back-press prompt. It is cleared after a successful upload, after a failed
     * recording and on exit.
     */
    File voiceFile = null;
    /**
     * Remote name of the saved voice, filled from the profile or from an upload result;
     * LoadVoiceTask fetches it when there is no local file.
     */
    String voiceUrl = null;
    /**
     * Recorded length in seconds, checked against the CacheSettings bounds by checkDuration.
     */
    int duration = 0;
    private AsyncTask loadTask = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        Intent intent = getIntent();
        int selfId = IndexMineApi.getIndexMine().userId;
        // The own id is the default, so a missing extra and an extra equal to your own id both
        // give mode 0; e.g. user 7 opening with user_id 9 gets mode 1 with userId 9.
        if (intent != null && intent.getIntExtra("user_id", selfId) != selfId) {
            // send voice as love reply to other
            mType = 1;
            userId = intent.getIntExtra("user_id", selfId);
            MobclickAgent.onEvent(activity, "openProcess");
        } else {
            // upload own love voice
            mType = 0;
            userId = selfId;
            MobclickAgent.onEvent(activity, "ActivityLoveVoice");
        }
        Logger.debug(TAG, "mType = " + mType);

        setContentView(R.layout.activity_love_voice);
        processBg = (ImageView) findViewById(R.id.love_process_bg);
        secondText = (TextView) findViewById(R.id.love_process_second);
        timeText = (TextView) findViewById(R.id.love_process_time);
        remainTimes = (TextView) findViewById(R.id.remain_times);
        secondBg = (RelativeLayout) findViewById(R.id.love_process_second_bg);
        errorBg = (RelativeLayout) findViewById(R.id.love_process_error_bg);
        errorText = (TextView) findViewById(R.id.love_process_error_text);
        errorSecond = (TextView) findViewById(R.id.love_process_error_second);
        startButton = (ImageButton) findViewById(R.id.love_process_start);
        restartButton = (ImageButton) findViewById(R.id.love_process_restart);
        playButton = (ImageButton) findViewById(R.id.love_process_play);
        stopButton = (ImageButton) findViewById(R.id.love_process_stop);
        playBg = (RelativeLayout) findViewById(R.id.love_process_play_bg);
        // Start and restart share one touch listener, so either button begins a new recording on
        // press and ends it on release.
        startButton.setOnTouchListener(touchListener);
        restartButton.setOnTouchListener(touchListener);

        playProgress = (MyProgressBar) findViewById(R.id.love_process_play_pro);
        backButton = findViewById(R.id.go_back);
        okButton = (TextView) findViewById(R.id.ok);
        titleText = (TextView) findViewById(R.id.voice_title);

        // Only mode 0 loads a previously saved voice, which can show the play and restart controls
        // at once.
        if (mType == 0) {
            loadExistingVoice();
            titleText.setText("爱情宣言");
            remainTimes.setVisibility(View.GONE);
            okButton.setText("保存");
        } else {
            titleText.setText("真情告白");
            processBg.setImageResource(R.drawable.love_voice_bg);
            okButton.setText("发送");
        }
        playProgress.setProgress(0);

        playButton.setOnClickListener(new PlayClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
        okButton.setOnClickListener(new SaveClickListener(this));
        // Stays hidden until showRecordResult finds a recording that passes checkDuration and
        // still has a local file.
        okButton.setVisibility(View.GONE);
        stopButton.setOnClickListener(new StopClickListener(this));

        // Recorder events go through RecordListener and player events through PlayListener; both
        // update the fields and views above.
        recorder = new VoiceRecorder(this, 3,
                60, new RecordListener(this));
        player = new PageTracker(new PlayListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen cancels any ongoing recording and releases the player.
        recorder.cancel();
        player.release();
    }

    private View.OnTouchListener touchListener = new RecordTouchListener(this);

    /**
     * State 1 picks the recording background for the current mode; any other value picks the
     * finished background.
     */
    void updateBgImage(int state) {
        if (state == 1) {
            if (mType == 0) {
                processBg.setImageResource(R.drawable.love_process_bg);
            } else {
                processBg.setImageResource(R.drawable.love_voice_bg);
            }
        }
        // stop
        else {
            if (mType == 0) {
                processBg.setImageResource(R.drawable.love_process_end_bg);
            } else {
                processBg.setImageResource(R.drawable.love_voice_end_bg);
            }

        }
    }

    /**
     * Mode 0 uploads directly. Mode 1 first runs the pay handler, and SendCallback calls saveVoice
     * only when payment succeeds. finishSelf is carried through to decide whether the screen
     * closes afterwards.
     */
    final void uploadVoice(boolean finishSelf) {
        if (mType == 0) {
            saveVoice(finishSelf);
        } else {
            new SendProfessPayHandler(userId, new SendCallback(this, finishSelf)).startPay(this);
        }
    }

    /**
     * One callback instance serves every upload; it reads this activity's fields as they are when
     * the server answers.
     */
    final UploadResultListener uploadCallback = new UploadCallback(this);

    /**
     * Shows a cancellable progress dialog with a mode-specific message and starts SaveVoiceTask,
     * which dismisses the dialog when done; retries from the failure dialog come back here too.
     */
    protected void saveVoice(final boolean finishSelf) {
        final String tips;
        if (mType == 0) {
            MobclickAgent.onEvent(activity, "uploadVoice");
            tips = "正在上传...";
        } else {
            tips = "爱意快递中...";
        }
        final ProgressDialog progress = AppHelper.showProgress(activity,
                tips, true);
        new SaveVoiceTask(this, progress, progress, finishSelf).execute(new Void[0]);
    }

    /**
     * Closes the screen only when finishSelf is true, also stopping playback and dropping the
     * local file; false leaves everything unchanged.
     */
    final void exitIfSaved(boolean finishSelf) {
        if (finishSelf) {
            finish();
            player.stop();
            voiceFile = null;
        }
    }

    /**
     * Restart is always offered. Play appears only when the duration is inside the allowed range;
     * save also needs a recorded file, which a failed recording does not leave.
     */
    public void showRecordResult() {
        // State 2 selects the finished background image.
        updateBgImage(2);
        secondBg.setVisibility(View.GONE);
        restartButton.setVisibility(View.VISIBLE);

        // Passing true shows the too-short or too-long banner when the check fails; the second
        // call passes false so the banner is not set again.
        if (checkDuration(true)) {
            playButton.setVisibility(View.VISIBLE);
            playBg.setVisibility(View.VISIBLE);
        }
        okButton.setVisibility(checkDuration(false) && voiceFile != null ? View.VISIBLE : View.GONE);
    }

    /**
     * Accepts durations from CacheSettings.imageRetryCount to CacheSettings.imageTimeout
     * inclusive. Below the lower bound is too short and above the upper one is too long, and the
     * banner shows the broken bound only when showError is true.
     */
    public boolean checkDuration(boolean showError) {
        Logger.debug(TAG, duration + "s");
        if (duration < CacheSettings.imageRetryCount) {
            if (showError) {
                errorBg.setVisibility(View.VISIBLE);
                errorText.setText("太短了");
                errorSecond.setText(">" + CacheSettings.imageRetryCount + "s");
            }
            return false;
        } else if (duration > CacheSettings.imageTimeout) {
            if (showError) {
                errorBg.setVisibility(View.VISIBLE);
                errorText.setText("太长了");
                errorSecond.setText("<" + CacheSettings.imageTimeout + "s");
            }
            return false;
        } else {
            return true;
        }
    }

    void showPlayingUI(int totalTime) {
        Logger.debug(TAG, "showPlayingUI");
        playButton.setVisibility(View.GONE);
        stopButton.setVisibility(View.VISIBLE);
        playProgress.setVisibility(View.VISIBLE);
        playProgress.setMaxProgress(totalTime);
    }

    /**
     * If the profile already holds a voice url, reuses its stored time and url and shows the
     * result view; voiceFile stays null, so ok stays hidden and play fetches the remote file.
     */
    public void loadExistingVoice() {
        if (!StringUtil.isEmpty(mineModel.loveVoiceUrl)) {
            Logger.debug(TAG, "mIndexMine.love_voice_url = " + mineModel.loveVoiceUrl);
            duration = mineModel.loveVoiceTime;
            voiceUrl = mineModel.loveVoiceUrl;
            timeText.setText(mineModel.loveVoiceTime + "s");
            showRecordResult();
        }
    }

    static final String TAG = ActivityLoveVoice.class.getSimpleName();

    @Override
    public void handleBackPress() {
        // Prompts only when a recording both fits the bounds and is still local; yes uploads and
        // then exits, no exits without saving.
        if (checkDuration(false) && voiceFile != null) {
            // 提示保存
            String tips;
            if (mType == 0) {
                tips = "爱情独白" + "尚未保存，是否需要保存";
            } else {
                tips = "真情告白" + "尚未保存，是否需要保存";
            }
            new AlertDialog.Builder(activity).setTitle(tips).setIcon(
                    android.R.drawable.ic_dialog_info).setPositiveButton("是",
                    new SaveExitListener(this)).setNegativeButton("否",
                    new DiscardExitListener(this)).show();
        } else {
            exitIfSaved(true);
        }
    }

}
