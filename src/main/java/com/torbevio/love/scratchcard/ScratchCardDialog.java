/*
 * Shows one scratch card and lets the user claim its reward. The ScratchView reports when it is
 * scratched off, ScratchedOffHandler may then reveal the claim button, and tapping that button
 * starts a ClaimRewardTask. Every path that closes the dialog through dismiss notifies the
 * callback before the dialog goes away.
 */
package com.torbevio.love.scratchcard;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torbevio.love.R;
import com.torbevio.love.common.util.AsyncTaskDialog;

public class ScratchCardDialog extends AsyncTaskDialog implements View.OnClickListener {
	/**
	 * Left package-private because ClaimRewardTask and ScratchedOffHandler read info and okButton
	 * directly.
	 */
	ScratchCardInfo info;

	private ScratchView scratchView;
	Button okButton;
	private TextView remarkText;
	private View closeView;

	private Context context;

	private ScratchCardCallback callback;

	public ScratchCardDialog(Context context, int theme,
			ScratchCardInfo scratchCardInfo, ScratchCardCallback callback) {
		super(context, theme);
		this.context = context;
		this.info = scratchCardInfo;
		this.callback = callback;

		initViews();
		this.setCancelable(true);
		setCanceledOnTouchOutside(false);
	}

	private void initViews() {
		setContentView(R.layout.view_scratch_dialog);

		scratchView = (ScratchView) findViewById(R.id.scratch_view);
		okButton = (Button) findViewById(R.id.btn_ok);
		remarkText = (TextView) findViewById(R.id.tv_info);
		closeView = findViewById(R.id.dialog_close);

		scratchView.setScratchedOffCallback(new ScratchedOffHandler(this));

		okButton.setOnClickListener(this);
		closeView.setOnClickListener(this);

		// Shown only once the card has been scratched off
		okButton.setVisibility(View.INVISIBLE);
		remarkText.setText(info.getRemark());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			// The button label doubles as the in-flight flag, so repeated taps during a claim
			// start no second task. ClaimRewardTask resets the label when a claim fails.
			if ("领取中...".equals(okButton.getText().toString())) {
				break;
			}
			okButton.setText("领取中...");
			new ClaimRewardTask(this, this).execute();
			break;
			
		case R.id.dialog_close:
			dismiss();
			break;

		default:
			break;
		}
	}

	@Override
	public void dismiss() {
		// Runs for each dismiss, whether it comes from a successful claim or from the close view.
		callback.onDone();
		super.dismiss();
	}
}
