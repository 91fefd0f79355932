/*
 * Bottom popup that lets the user take a photo or pick one from the gallery, then hands the image
 * to a PhotoUploader to compress and upload. PhotoOptionClickListener starts the camera (101) or
 * picker (102) through startActivityForResultCompat. The host must forward its result to
 * onActivityResult, which for type 0 first routes the image through a crop activity (103) and
 * otherwise decodes and uploads it directly. The capture URI from photoHelper is shared by camera
 * output, crop output and the 103 decode.
 */
package com.torbevio.love.common.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torbevio.love.R;
import com.torbevio.love.api.PhotoUploader;
import com.torbevio.love.api.UploadCallback;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.Logger;

/**
 * 选择照片的弹出菜单：拍照或从相册选择
 */
public class SelectPhotoPopup extends PopupWindow
{
    protected static final String TAG = SelectPhotoPopup.class.getSimpleName();

    /**
     * Root of view_select_photo; OutsideTouchListener reads it to find pop_layout.
     */
    View popupView;
    /**
     * Supplies the capture URI and the decode and upload steps; PhotoOptionClickListener reads it
     * too.
     */
    PhotoUploader photoHelper;

    private Activity activity;
    /**
     * Stays null with the activity constructor; when set, result requests go through this
     * fragment.
     */
    private Fragment fragment = null;
    private TextView tipText;
    private Button takePhotoButton;
    private Button pickPhotoButton;
    private Button cancelButton;

    /**
     * 0 and 1 pick the tip text, and only 0 goes through cropping.
     */
    private int type;
    private UploadCallback callback;

    /**
     * One listener serves both option buttons and branches on the view id.
     */
    private View.OnClickListener itemClickListener = new PhotoOptionClickListener (this);



    public SelectPhotoPopup(Activity activity, int type, UploadCallback callback)
    {
        super(activity);

        this.type = type;
        this.activity = activity;
        this.popupView = ((LayoutInflater)this.activity.getSystemService("layout_inflater")).inflate(R.layout.view_select_photo, null);

	this.tipText = ((TextView)this.popupView.findViewById(R.id.tv_shooting_tip));
        // Other types leave the tip with whatever visibility the layout gives it.
        if(this.type == 0) {
            this.tipText.setText("五官清晰的正面照才能成功通过审核哦~~");
            this.tipText.setVisibility(View.VISIBLE);
        } else if(this.type == 1) {
            this.tipText.setText("真实、清晰、好看的生活照可以为你的魅力增色呦~~");
            this.tipText.setVisibility(View.VISIBLE);
        }


        takePhotoButton = (Button)this.popupView.findViewById(R.id.btn_take_photo);
        pickPhotoButton = (Button)this.popupView.findViewById(R.id.btn_pick_photo);
        cancelButton = (Button)this.popupView.findViewById(R.id.btn_cancel);

        this.cancelButton.setOnClickListener(new CancelClickListener ( this ));

        pickPhotoButton.setOnClickListener(itemClickListener);
        takePhotoButton.setOnClickListener(itemClickListener);
        this.setContentView(this.popupView);
        this.setWidth(-1);
        this.setHeight(-2);
        // Focusable lets the popup window take focus and key input.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.PopupAnimation);
        ColorDrawable dw = new ColorDrawable(-1342177280);
        this.setBackgroundDrawable(dw);
        // Touches on the root above the menu close the popup.
        this.popupView.setOnTouchListener(new OutsideTouchListener ( this ));
        this.callback = callback;
        // Built last, with the same type and callback given to the constructor.
        this.photoHelper = new PhotoUploader(activity, type, callback);


    }

    public SelectPhotoPopup (Fragment fragment, int type, UploadCallback callback) {
        // The activity constructor runs first, so fragment is null until the loop; e.g. for a
        // child of a child of a top-level fragment, the top-level one ends up stored.
        this(fragment.getActivity(), type, callback);
        // Steps along the chain returned by getParentFragment() and keeps the last non-null fragment seen.
        do {
            this.fragment = fragment;
            fragment = fragment.getParentFragment();
        } while (fragment != null);
    }

    /**
     * Request codes come from PhotoOptionClickListener (101, 102) and cropImage (103).
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        boolean handled = false;
	Logger.d(TAG, "onActivityResult, requestCode = " + requestCode);
	Logger.d(TAG, "onActivityResult, resultCode = " + resultCode);
	Logger.d(TAG, "onActivityResult, data = " + data);

        // Any result other than RESULT_OK, such as the user backing out, only calls onUploadStart
        // and uploads nothing.
        if (resultCode != Activity.RESULT_OK) this.callback.onUploadStart();
        else
        {
            switch(requestCode)
            {
                case 101: // 拍照
                    /* 正面照（type 为 0）先去裁剪，裁剪无法启动时直接使用原图 */
                    Logger.d(TAG, "TAKE_PIC, data = " + data);
                    Logger.d(TAG, "TAKE_PIC, mType = " + this.type);

                    if (this.photoHelper.getCaptureUri() != null){
                        // handled stays false for type 1, or when the crop activity fails to
                        // start, and then the raw capture is uploaded.
                        if(type == 0) handled = this.cropImage(this.photoHelper.getCaptureUri());
                        if(! handled)
                        {
                            Uri captureUri = this.photoHelper.getCaptureUri();
                            Bitmap bitmap = this.photoHelper.decodeUri(captureUri);
                            if(bitmap == null)
                            {
                                AppHelper.showToast("拍照失败");
                                return;
                            }

                            this.photoHelper.compressAndUpload(bitmap);
                        }
                    }
                    break;

                case 102: // 从相册选择
                    // A pick that returns no content URI is ignored without a message.
                    if (data != null && data.getData() != null)
                    {
                        Logger.d(TAG, "CHOOSE_PIC, data.getData() = " + data.getData());
                        if(type == 0)
                            handled = this.cropImage(data.getData());

                        if(! handled)
                        {
                            Bitmap bitmap = this.photoHelper.decodeUri(data.getData());
                            if(bitmap == null)
                            {
                                AppHelper.showToast("照片选择失败");
                                return;
                            }

                            this.photoHelper.compressAndUpload(bitmap);
                        }
                    }
                    break;

                case 103: // 裁剪结果
                    Logger.d(TAG, "PHOTO_RESOULT, imageUri = " + this.photoHelper.getCaptureUri());
                    if (this.photoHelper.getCaptureUri() != null){
                        // The cropped image is read from the capture URI, where cropImage told the
                        // crop activity to write it.
                        Bitmap bitmap = this.photoHelper.decodeUriSized(this.photoHelper.getCaptureUri(), Integer.MAX_VALUE, Integer.MAX_VALUE);
                        if(bitmap == null) {
                            AppHelper.showToast("照片裁剪失败");
                            return;
                        }
                        else {
                            this.photoHelper.compressAndUpload(bitmap);
                        }
                    }
                    break;
            }
        }
        return;
    }

    /**
     * Starts a crop activity on srcUri that writes a JPEG to the capture URI, returning true, or
     * false if starting throws. For a gallery pick the cropped copy also lands at the capture URI,
     * which case 103 then reads.
     */
    private boolean cropImage(Uri srcUri)
    {
        boolean result = true;

	Logger.d(TAG, "cropImageUri, uri = " + srcUri.toString());

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType (srcUri, "image/*");
        // The output is the capture URI even when the source is that same URI after a camera shot.
        intent.putExtra("output", photoHelper.getCaptureUri());

        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        // No bitmap is returned in the result Intent; case 103 reads the output URI instead.
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // photoHelper may add more crop extras and returns the Intent that is started.
        Intent extrasIntent = photoHelper.putCropExtras(intent);
        try
        {
            startActivityForResultCompat(extrasIntent, 103);

        }
        catch (Exception e)
        {
            Logger.e(TAG, e.getMessage());
	   Logger.printException(e);

            result = false;
        }

        return result;
    }



    /**
     * The request goes through the stored fragment when there is one, else through the activity,
     * so the result comes back to that component.
     */
    final void startActivityForResultCompat(Intent intent, int requestCode)
    {
	if(fragment != null)
	    fragment.startActivityForResult(intent, requestCode);
	else
	    activity.startActivityForResult(intent, requestCode);
    }
}
