/*
 * Handles both option buttons of SelectPhotoPopup. It dismisses the popup, then starts either a
 * camera capture that writes to photoHelper's capture URI (request 101) or a gallery pick of
 * images (request 102). These codes match the cases in SelectPhotoPopup.onActivityResult. Starting
 * goes through startActivityForResultCompat, so the result reaches the stored fragment or the
 * activity.
 */
package com.torbevio.love.common.view;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.torbevio.love.R;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.Logger;

/**
 * SelectPhotoPopup 中拍照与选择照片按钮的点击处理
 */
class PhotoOptionClickListener implements View.OnClickListener {

    final SelectPhotoPopup popup;

    PhotoOptionClickListener ( SelectPhotoPopup menu ) {
        popup = menu;
    }

    @Override
    public void onClick ( View v ) {
        popup.dismiss();
        Intent intent = null;
        switch ( v.getId() ) {
            case R.id.btn_take_photo:
                AppHelper.showToast("照相");
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Logger.d(SelectPhotoPopup.TAG, "imageUri = "+ popup.photoHelper.getCaptureUri().toString());
                intent.putExtra("orientation", 0);
                // With EXTRA_OUTPUT set, the camera writes to the capture URI, which is why case
                // 101 reads that URI instead of the returned Intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, popup.photoHelper.getCaptureUri());
                try
                {
                    // A failed start, such as no app to handle the intent, is logged and reported
                    // with a toast instead of propagating.
                    popup.startActivityForResultCompat(intent, 101);
                }
                catch(Exception e)
                {
		    Logger.e(SelectPhotoPopup.TAG, e.getMessage());
		    Logger.printException(e);

                    AppHelper.showToast("找不到相机");
                }
                break;
            case R.id.btn_pick_photo:

                AppHelper.showToast("选择照片");
                intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(
		    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                try
                {
                    // Same fallback as the camera path: the exception is caught, logged, and a
                    // toast is shown.
                    popup.startActivityForResultCompat(intent, 102);
                }
                catch(Exception e)
                {
		    Logger.e(SelectPhotoPopup.TAG, e.getMessage());
		    Logger.printException(e);
                    AppHelper.showToast("找不到相册");
                }
                break;
        }
    }
}
