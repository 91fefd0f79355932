/*
 * Tracks one photo's load through the Universal Image Loader callbacks for ActivityMinePhoto,
 * toggling the photo view, a progress view and the activity's save-photo layout. Started, failed
 * and cancelled loads go through hideLoading, which makes the progress view invisible and clears
 * activity.loaded. A completed load goes through showLoading, which makes the progress view
 * visible and sets loaded, and the callback then makes the photo view invisible. Both helpers make
 * the save layout visible, and they change loaded only when savePhotoLayout is non-null.
 */
package com.torbevio.love.module.personhome;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.torbevio.love.common.util.Logger;

class PhotoLoadingListener implements com.nostra13.universalimageloader.core.assist.ImageLoadingListener {
    final ActivityMinePhoto activity;
    /**
     * imageNum appears only in the log messages.
     */
    final int imageNum;
    final ImageView imageView;
    final ImageView progressView;

    PhotoLoadingListener(ActivityMinePhoto activityMinePhoto, int i, ImageView imageView, ImageView imageView2) {
        this.activity = activityMinePhoto;
        this.imageNum = i;
        this.imageView = imageView;
        this.progressView = imageView2;
    }

    @Override
    public void onLoadingStarted(String str, View view) {
        Logger.d(ActivityMinePhoto.TAG, String.format("onLoadingStarted, imageNum=%d,%s", new Object[]{Integer.valueOf(this.imageNum), str}));
        hideLoading();
        // The photo view is made visible as soon as loading starts.
        this.imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String str, View view, FailReason reason) {
        Logger.d(ActivityMinePhoto.TAG, String.format("onLoadingFailed, imageNum=%d,%s", new Object[]{Integer.valueOf(this.imageNum), str}));
        hideLoading();
    }

    @Override
    public void onLoadingComplete(String str, View view, Bitmap bitmap) {
        Logger.d(ActivityMinePhoto.TAG, String.format("onLoadingComplete, imageNum=%d,%s", new Object[]{Integer.valueOf(this.imageNum), str}));
        showLoading();
        this.imageView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoadingCancelled(String str, View view) {
        Logger.d(ActivityMinePhoto.TAG, String.format("onLoadingCancelled, imageNum=%d,%s", new Object[]{Integer.valueOf(this.imageNum), str}));
        hideLoading();
    }

    private void hideLoading() {
        this.progressView.setVisibility(View.INVISIBLE);
        if (this.activity.savePhotoLayout != null) {
            this.activity.savePhotoLayout.setVisibility(View.VISIBLE);
            this.activity.loaded = false;
        }
    }

    private void showLoading() {
        this.progressView.setVisibility(View.VISIBLE);
        if (this.activity.savePhotoLayout != null) {
            this.activity.savePhotoLayout.setVisibility(View.VISIBLE);
            this.activity.loaded = true;
        }
    }
}
