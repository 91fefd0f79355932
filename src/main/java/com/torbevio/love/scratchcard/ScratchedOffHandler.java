/*
 * Once the card is scratched off, reveals the claim button only for a positive reward and a card
 * type other than TYPE_1.
 */
package com.torbevio.love.scratchcard;

import android.view.View;

class ScratchedOffHandler implements ScratchedOffCallback {
	final ScratchCardDialog dialog;
	
    ScratchedOffHandler(ScratchCardDialog dialog) {
		this.dialog = dialog;
	}

	@Override
    public void onScratchedOff() {
		if (dialog.info.getRewardNum() > 0
				&& dialog.info.getCardType() != ScratchCardInfo.TYPE_1) {
			dialog.okButton.setVisibility(View.VISIBLE);			
		}
    }
}
