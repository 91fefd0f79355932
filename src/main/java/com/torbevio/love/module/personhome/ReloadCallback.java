/*
 * Redraws a PersonInfoFragment through refreshView when the load it was passed to reports
 * completion, serving as saveInfo's callback.
 */
package com.torbevio.love.module.personhome;

import com.torbevio.love.data.model.LoadCallback;

class ReloadCallback implements LoadCallback {
	final PersonInfoFragment personInfoFragment;

	ReloadCallback(PersonInfoFragment personInfoFragment) {
		this.personInfoFragment = personInfoFragment;
	}

	@Override
	public void onLoaded() {
		personInfoFragment.refreshView();
	}

}
