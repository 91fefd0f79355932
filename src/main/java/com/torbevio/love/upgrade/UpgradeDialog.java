/*
 * Upgrade prompt that shows the change log and drives the APK download. OK starts an
 * ApkDownloadTask whose callbacks reach UpgradeHandler through handler, which updates the progress
 * views and installs the file when done. Closing, cancelling or stopping the dialog cancels the
 * download, and dismissal is reported through the DismissCallback.
 */
package com.torbevio.love.upgrade;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torbevio.love.R;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.NetworkUtil;

/**
 * 升级对话框
 */
public class UpgradeDialog extends Dialog {

	final static String TAG = UpgradeDialog.class.getSimpleName();

	Activity activity;

	private VersionInfo info;

	private TextView changeLogView;

	DismissCallback listener;

	private Button okButton;

	FrameLayout progressLayout;

	ProgressBar progressBar;

	TextView progressIndicator;

	AsyncTask downloadTask;

	/**
	 * Created with the dialog, so it runs messages on the thread that builds the dialog;
	 * background callbacks use it to reach the views.
	 */
	Handler handler = new UpgradeHandler(this);

	public UpgradeDialog(Activity context, int themeID, VersionInfo info,
			DismissCallback listener) {
		super(context, themeID);
		this.activity = context;
		this.info = info;
		this.listener = listener;

		setContentView(R.layout.view_upgrade_dialog);
		initViews();
	}

	public void initViews() {
		changeLogView = (TextView) findViewById(R.id.change_log);
		changeLogView.setText(info.summary);

		ImageView close = (ImageView) findViewById(R.id.dialog_close);
		okButton = (Button) findViewById(R.id.btn_ok);
		Button cancel = (Button) findViewById(R.id.btn_cancel);

		ButtonClickListener l = new ButtonClickListener(this);
		okButton.setOnClickListener(l);
		cancel.setOnClickListener(l);
		close.setOnClickListener(l);

		progressLayout = (FrameLayout) findViewById(R.id.layout_progress);
		progressBar = (ProgressBar) findViewById(R.id.upgrade_progress_bar);
		progressIndicator = (TextView) findViewById(R.id.upgrade_progress_indicator);

		setOnDismissListener(new DismissListener(this));

		AppHelper.fitWindowHeight(activity, getWindow().getAttributes());
		setCancelable(true);
	}

	@Override
	protected void onStop() {
		cancelDownload();
		super.onStop();
	}

	final void startDownload() {
		// downloadTask guards against a second start; UpgradeHandler sets it back to null on
		// completion or error, while cancelDownload leaves it set.
		if (downloadTask == null) {
			info.channel = NetworkUtil.getChannelId(activity);
			// packageName is set here before the task is built because ApkDownloadTask names its
			// files from packageName plus verName.
			info.packageName = activity.getPackageName();
			downloadTask = new ApkDownloadTask(activity, info, "love",
					new DownloadCallbackImpl(this)).execute();
		}
	}

	final void cancelDownload() {
		if (downloadTask != null) {
			downloadTask.cancel(true);
		}
	}
}
