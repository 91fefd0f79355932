/*
 * Receives the result of a portrait upload for the centre-show fragment. It clears the fragment's
 * portraitUploader when the upload starts and again when it is done. On completion it updates the
 * stored portrait and redraws it, then runs the optional ActionCallback.
 */
package com.torbevio.love.module.personhome;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.api.UploadCallback;

class PortraitUploadCallback implements UploadCallback {

    final CenterShowFragment fragment;
    final ActionCallback callback;

    PortraitUploadCallback(CenterShowFragment fragment, ActionCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onUploadStart() {
        // Clearing the uploader here as well as on completion leaves the reference null as soon as
        // the upload has begun.
        fragment.portraitUploader = null;
    }

    @Override
    public void onUploadDone(String local, String url, String id) {
        Logger.debug(CenterShowFragment.TAG, "showEditPortrait, photoUrl =  " + url);
        fragment.portraitUploader = null;
        // The local file and uploaded URL are handed to AppHelper before refreshPortrait, so the
        // redraw sees the new portrait.
        AppHelper.updatePortrait(fragment.userInfo, fragment.imageLoader, local, url);
        fragment.refreshPortrait();
        // The callback is optional; null skips the follow-up action.
        if (callback != null) {
            callback.onAction();
        }
    }
}
