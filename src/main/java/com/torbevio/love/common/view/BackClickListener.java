/*
 * Click handler that forwards any click to the search result activity's onBackPressed, so the view
 * acts like the back key.
 */
package com.torbevio.love.common.view;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    BackClickListener(ActivitySearchResult activity) {
        this.activity = activity;
    }

    final ActivitySearchResult activity;

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
