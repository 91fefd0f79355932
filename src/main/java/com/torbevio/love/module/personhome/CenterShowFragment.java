/*
 * newInstance sets personIndex and the parent PersonHomeFragment, then calls loadPerson before any
 * view exists. createView picks click listeners by comparing the logged-in userInfo with the shown
 * indexPerson. refreshView redraws the portrait, the age and constellation line, the follow label,
 * two counters and the voice button from indexPerson, and does nothing without a view. Portrait
 * changes go through a SelectPhotoPopup kept in portraitUploader, which also receives the results
 * forwarded by onActivityResult. Playback runs in a VoiceController that is released on every
 * pause.
 */
package com.torbevio.love.module.personhome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevio.love.R;
import com.torbevio.love.api.ImageLoaderHelper;
import com.torbevio.love.common.util.StringUtil;
import com.torbevio.love.common.view.SelectPhotoPopup;
import com.torbevio.love.data.model.DictEntry;
import com.torbevio.love.data.model.UserInfo;

/**
 * Center show area of a person home page: portrait, love voice, follow button, fans and visits.
 * The owner can change the portrait and record the voice; other viewers can follow, listen or
 * ask for a voice.
 */
public class CenterShowFragment extends BasePersonHomeFragment {

    static final String TAG = CenterShowFragment.class.getSimpleName();

    Activity activity;
    ImageLoaderHelper imageLoader;
    VoiceController mediaController;
    SelectPhotoPopup portraitUploader;
    private ActionCallback actionCallback;

    private ImageView portraitView;
    private TextView auditText;
    private TextView infoText;
    private TextView voiceView;
    private TextView followView;
    private TextView fansView;
    private TextView visitView;

    public static CenterShowFragment newInstance(PersonHomeFragment fragment, int personIndex) {
        CenterShowFragment f = new CenterShowFragment();
        f.personIndex = personIndex;
        f.personHomeFragment = fragment;
        f.loadPerson();
        return f;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cached here because showManageOptions and the listeners use it after creation.
        activity = getActivity();
        View view = inflater.inflate(R.layout.module_personhome_fragment_center_show, container, false);
        portraitView = (ImageView) view.findViewById(R.id.person_portrait);
        auditText = (TextView) view.findViewById(R.id.person_portrait_audit);
        infoText = (TextView) view.findViewById(R.id.person_show_info);
        voiceView = (TextView) view.findViewById(R.id.person_voice);
        followView = (TextView) view.findViewById(R.id.person_follow);
        fansView = (TextView) view.findViewById(R.id.person_fans);
        visitView = (TextView) view.findViewById(R.id.person_visit);
        imageLoader = new ImageLoaderHelper(activity);
        // The shown person's default icon is used as the loader's placeholder.
        imageLoader.setCacheMode(indexPerson.getDefaultIcon(), 2);
        // The playing panel goes to VoiceController, which shows it during playback and hides it
        // on stop.
        mediaController = new VoiceController(view.findViewById(R.id.person_voice_playing));

        // Equal ids mean viewers are on their own page, so they get managing listeners and no
        // follow button; anyone else gets the photo and follow listeners.
        if (userInfo.userId == indexPerson.userId) {
            portraitView.setOnClickListener(new ManageClickListener(this));
            voiceView.setOnClickListener(new VoiceClickListener(this));
            fansView.setOnClickListener(new FansClickListener(this));
            followView.setVisibility(View.GONE);
        } else {
            portraitView.setOnClickListener(new ShowPhotoClickListener(this));
            followView.setOnClickListener(new FollowClickListener(this));
        }
        return view;
    }

    @Override
    public void refreshView() {
        refreshShowView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaController != null) {
            // mediaController is null only before createView has run.
            mediaController.release();
        }
    }

    void refreshShowView() {
        // Without a view the fields below are not set, so the refresh is dropped.
        if (!hasView()) {
            return;
        }
        refreshPortrait();
        updateShowInfo(indexPerson);
        refreshRelation(indexPerson.status);
        // rank goes to fansView and level to visitView, both as plain numbers.
        fansView.setText(String.valueOf(indexPerson.rank));
        visitView.setText(String.valueOf(indexPerson.level));
        boolean hasVoice = !StringUtil.isEmpty(indexPerson.loveVoiceUrl);
        // Without a voice URL the text is left unchanged; loveVoiceTime 12 shows "12s".
        if (hasVoice) {
            voiceView.setText(indexPerson.loveVoiceTime + "s");
        }
        // The owner keeps the VoiceClickListener from createView; for others the listener is
        // replaced on each refresh, so it tracks whether a voice exists now.
        if (userInfo.userId != indexPerson.userId) {
            // Without a voice the button asks the person to record one.
            voiceView.setOnClickListener(hasVoice ? new ListenVoiceClickListener(this) : new SendClickListener(this));
        }
    }

    void refreshPortrait() {
        imageLoader.displayByUrlStub(indexPerson.getPhotoUrl(), portraitView, indexPerson.getDefaultIcon());
        String audit = indexPerson.getAuditText();
        // A null audit text hides the label.
        auditText.setVisibility(audit == null ? View.GONE : View.VISIBLE);
        auditText.setText(audit);
    }

    /**
     * Follow state 1 means not followed.
     */
    void refreshRelation(int status) {
        // Any status other than 1, such as 0 or 2, shows as followed.
        followView.setText(status == 1 ? "关注" : "已关注");
    }

    void updateShowInfo(UserInfo user) {
        // The null check lets this run before the view exists.
        if (infoText != null) {
            // Age 25 gives "25岁 " followed by DictEntry's name for the constellation id.
            infoText.setText(user.age + "岁 " + DictEntry.constellationName(user.constellationId));
        }
    }

    /**
     * The callback is stored first because showManageOptions passes actionCallback into
     * PortraitUploadCallback.
     */
    void updateShowItem(ActionCallback callback) {
        setActionCallback(callback);
        showManageOptions();
    }

    void setActionCallback(ActionCallback callback) {
        actionCallback = callback;
    }

    /**
     * Offers taking or picking a new portrait, which is uploaded as the head photo.
     */
    void showManageOptions() {
        // Each call makes a new popup and replaces the reference, so only the latest popup
        // receives activity results.
        portraitUploader = createPageView(this, 0, new PortraitUploadCallback(this, actionCallback));
        // The anchor is looked up in the activity, not in this fragment's layout, and the popup
        // shows at bottom centre.
        portraitUploader.showAtLocation((View) activity.findViewById(R.id.personhome_breef_info),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    void launch(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Before showManageOptions has run, results are passed only to the superclass.
        if (portraitUploader != null) {
            portraitUploader.onActivityResult(requestCode, resultCode, data);
        }
    }
}
