/*
 * Row click handler for the nearby list. It opens the profile page for the row's AttentionTarget
 * id, using the owner fragment's activity.
 */
package com.torbevio.love.module.match;

import android.view.View;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.data.model.AttentionTarget;

class NearestItemClickListener implements View.OnClickListener {
    final NearestViewBinder binder;
    final AttentionTarget item;

    NearestItemClickListener(NearestViewBinder binder, AttentionTarget item) {
        this.binder = binder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        AppHelper.openPersonHome(binder.owner.activity, item.id);
    }
}
