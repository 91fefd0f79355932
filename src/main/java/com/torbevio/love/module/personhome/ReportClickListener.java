/*
 * Forwards clicks on the title bar's report button to TitleFragment.showReportMenu, which opens
 * the PullBlackPopup.
 */
package com.torbevio.love.module.personhome;

import android.view.View;

class ReportClickListener implements android.view.View.OnClickListener {
    final TitleFragment fragment;

    ReportClickListener(TitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showReportMenu();
    }
}
