/*
 * When the scratch card is done, shows the free-portrait dialog if AppHelper reports that the icon
 * check is needed, then marks that check through AppHelper.
 */
package com.torbevio.love.container.main;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.scratchcard.ScratchCardCallback;

class ScratchResultHandler implements ScratchCardCallback {

	final MainScratchStartHandler parent;

	ScratchResultHandler(MainScratchStartHandler p) {
		this.parent = p;
	}

	@Override
	public void onDone() {
		if (AppHelper.needCheckIcon()) {
			parent.activity.showFreeIconDialog();
			AppHelper.markCheckIcon();
		}
	}

}
