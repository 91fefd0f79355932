/*
 * Dialog that shows one portrait image enlarged, sized to fill the screen below the top of the
 * visible frame. setPortrait must run before the dialog is shown, because onCreate uses the loader
 * it creates. The dialog closes through the close icon, the back key, or a touch outside.
 */
package com.torbevio.love.common.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;

import com.torbevio.love.R;
import com.torbevio.love.api.ImageLoaderHelper;

/**
 * 显示大头像的弹出框
 * 
 */
public class LargePortraitDialog extends AlertDialog {

	private Activity activity;
	private String portraitUrl;
	private ImageLoaderHelper loader;

	public LargePortraitDialog(Activity context, int theme) {
		super(context, theme);
		activity = context;
	}

	/**
	 * Builds a new 320 by 320 loader on each call, using the given resource as the default image.
	 */
	public void setPortrait(String url, int defaultResId) {
		portraitUrl = url;
		loader = new ImageLoaderHelper(activity, 320, 320);
		loader.setCacheMode(defaultResId, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.view_large_portrait_dialog);

		ImageView close = (ImageView) findViewById(R.id.dialog_close);
		ImageView img = (ImageView) findViewById(R.id.large_portrait);

		loader.displayByUrl(portraitUrl, img);

		close.setOnClickListener(new CloseClickListener(this));
		// Sizes the window from the current screen metrics once the content view is set.
		fitToScreen(getWindow().getAttributes());

		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}

	final void close() {
		this.dismiss();
	}

	/**
	 * 调整大小至全屏
	 * 
	 * @param attrs
	 */
	private void fitToScreen(WindowManager.LayoutParams attrs) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

		Rect visibleFrame = new Rect();
		this.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
		// Height leaves out the area above the visible frame: a 1280 px tall screen with the frame
		// top at 50 gives 1130. The width is the full screen width.
		attrs.height = dm.heightPixels - visibleFrame.top;
		attrs.width = dm.widthPixels;
	}
}
