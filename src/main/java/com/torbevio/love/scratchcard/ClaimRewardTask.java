/*
 * Runs the reward claim off the main thread, then updates the dialog. A result of 0 disables the
 * button and dismisses the dialog, while null or any other code restores the label and shows a
 * toast.
 */
package com.torbevio.love.scratchcard;

import com.torbevio.love.R;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.ContainerAsyncTask;

class ClaimRewardTask extends ContainerAsyncTask<Void, Void, Integer> {
	final ScratchCardDialog dialog;
	
	ClaimRewardTask(ScratchCardDialog dialog, Object container) {
		super(container);
		this.dialog = dialog;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		final Integer result = dialog.info.claim();
		return result;
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		if (result != null && result == 0) {
			dialog.okButton.setText("领取成功");
			dialog.okButton.setEnabled(false);
			
			dialog.dismiss();
		} else {
			// Restoring the label matters because ScratchCardDialog.onClick ignores taps while the
			// in-progress label is shown.
			dialog.okButton.setText(R.string.want_scratch_card);
			AppHelper.showToast("领取失败，请重新尝试~~");
		}
	}
}
