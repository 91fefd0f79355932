/*
 * Follow-button handler for a nearby row. It passes the owner fragment, the clicked view cast to
 * TextView and the row's AttentionTarget to AppHelper.toggleAttention.
 */
package com.torbevio.love.module.match;

import android.view.View;
import android.widget.TextView;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.data.model.AttentionTarget;

class NearestAttentionClickListener implements View.OnClickListener {
    final NearestViewBinder binder;
    final AttentionTarget item;

    NearestAttentionClickListener(NearestViewBinder binder, AttentionTarget item) {
        this.binder = binder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        AppHelper.toggleAttention(binder.owner, (TextView) v, item);
    }
}
