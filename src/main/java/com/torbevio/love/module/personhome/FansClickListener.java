/*
 * Opens ActivityMineFans from the centre-show fragment, using its activity as the context and
 * starting it through fragment.launch.
 */
package com.torbevio.love.module.personhome;

import android.content.Intent;
import android.view.View;

import com.torbevio.love.module.friend.ActivityMineFans;

class FansClickListener implements View.OnClickListener {

    final CenterShowFragment fragment;

    FansClickListener(CenterShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.activity, ActivityMineFans.class);
        fragment.launch(intent);
    }
}
