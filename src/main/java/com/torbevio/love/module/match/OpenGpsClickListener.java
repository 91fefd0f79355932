/*
 * Opens the device's GPS settings from the owning fragment's cached activity when the tip text is
 * tapped.
 */
package com.torbevio.love.module.match;

import android.view.View;

import com.torbevio.love.common.util.NetworkUtil;

class OpenGpsClickListener implements View.OnClickListener {
    final GpsTipsFragment fragment;

    OpenGpsClickListener(GpsTipsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NetworkUtil.openGpsSettings(this.fragment.activity);
    }
}
