/*
 * Shows the home page's title bar with the viewed user's nickname, a VIP icon, a back button and a
 * report button. newInstance takes the user id and a hidden flag. createView hides the whole bar
 * when the flag is set, hides the report button on one's own page, and builds the report popup for
 * the viewed user. refreshView fills the nickname and VIP icon only while the bar is visible.
 */
package com.torbevio.love.module.personhome;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevio.love.R;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.data.model.ProfileOptions;

public class TitleFragment extends BasePersonHomeFragment {
    private static final String TAG = TitleFragment.class.getSimpleName();
    /**
     * Set in createView and read by the back and report listeners.
     */
    Activity activity;

    private View titleView;
    private ImageView vipIcon;
    private View reportButton;
    private TextView nickNameView;
    private PullBlackPopup popup;

    private boolean hidden = false;

    public static TitleFragment newInstance(PersonHomeFragment fragment, int personIndex, boolean hidden) {
        TitleFragment f = new TitleFragment();
        f.personIndex = personIndex;
        f.personHomeFragment = fragment;
        f.hidden = hidden;
        f.loadPerson();

        return f;
    }

    @Override
    public void refreshView() {
        // A hidden bar is never filled, so its nickname and icon keep their initial state.
        if (titleView.getVisibility() == View.VISIBLE) {
            // The icon shows only when vip equals ProfileOptions.ON.
            if (indexPerson.vip == ProfileOptions.ON) {
                vipIcon.setVisibility(View.VISIBLE);
            } else {
                vipIcon.setVisibility(View.GONE);
            }
            Logger.d(TAG, "initPersonInfo, indexPerson = " + indexPerson.toString());
            nickNameView.setText(indexPerson.nickname);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        titleView = inflater.inflate(R.layout.module_personhome_fragment_title, container, false);

        vipIcon = (ImageView) titleView.findViewById(R.id.my_vip_pic);

        View backButton = titleView.findViewById(R.id.go_back);
        backButton.setOnClickListener(new TitleBackClickListener(this));

        reportButton = titleView.findViewById(R.id.report);
        reportButton.setOnClickListener(new ReportClickListener(this));

        nickNameView = (TextView) titleView.findViewById(R.id.person_nick_name);

        if (hidden) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            // Users cannot report themselves
            if (userInfo.userId == indexPerson.userId) {
                // INVISIBLE keeps the button's space in the layout, unlike GONE, so the title
                // keeps its position.
                reportButton.setVisibility(View.INVISIBLE);
            }
        }

        // The icon stays hidden until refreshView checks indexPerson.vip.
        vipIcon.setVisibility(View.GONE);
        // The popup is built once per view, for the user id resolved in loadPerson.
        popup = new PullBlackPopup(this, indexPerson.userId);

        return titleView;
    }


    final void showReportMenu() {
        // Anchors the popup at the bottom center, using the view with id personhome_fragment_title
        // looked up in the whole activity rather than in this fragment's view.
        popup.showAtLocation((View) activity.findViewById(R.id.personhome_fragment_title), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
