/*
 * Non-cancellable dialog shown when a payment lacks beans. Its pay button opens the beans page at
 * once, and its close icon reports onCancel to the PayCallback. If neither is pressed within about
 * three seconds, an AutoPayCountdown opens the beans page by itself. DialogClickListener stops the
 * countdown and dismisses the dialog when either button is pressed.
 */
package com.torbevio.love.pay;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.torbevio.love.R;
import com.torbevio.love.common.util.AppHelper;

public class PayDialog extends Dialog {
	private static final String TAG = PayDialog.class.getSimpleName();

	private Activity activity;
	AutoPayCountdown countdown;
	private PayCallback callback;
	private Button payButton;

	public PayDialog(Activity context, PayCallback callback) {
		super(context, R.style.dialog);
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_pay_dialog_general, null);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		setContentView(view, params);
		// Back presses and touches outside do not close the dialog, so it ends only through its
		// buttons or the countdown.
		setCancelable(false);
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		AppHelper.fitWindowHeight(context, lp);
		this.activity = context;
		this.callback = callback;
		setupViews();
	}

	public void setupViews() {
		DialogClickListener clickListener;
		payButton = (Button) findViewById(R.id.btn_pay_beans);
		ImageView closeButton = (ImageView) findViewById(R.id.dialog_close);
		clickListener = new DialogClickListener(this);
		payButton.setOnClickListener(clickListener);
		closeButton.setOnClickListener(clickListener);
		// The countdown starts in the constructor, before show. It needs the content view already
		// set, because it looks up layout_auto_pay and auto_pay_second inside this dialog.
		countdown = new AutoPayCountdown(activity, this);
		countdown.start();
		setCancelable(false);
	}

	final void openBeansPage() {
		PayNavigator.openBeansPage(activity);
	}

	final void onCancel() {
		callback.onCancel();
	}

}
