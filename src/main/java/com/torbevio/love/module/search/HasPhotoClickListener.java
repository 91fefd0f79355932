/*
 * Opens a list dialog of ProfileOptions.CHILDREN_LABELS for the has-photo label and hands the
 * chosen index to HasPhotoChoiceListener.
 */
package com.torbevio.love.module.search;

import android.view.View;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.data.model.ProfileOptions;

class HasPhotoClickListener implements View.OnClickListener {
	final ActivitySearchField activity;

	HasPhotoClickListener(ActivitySearchField activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppHelper.createListDialog(activity, ProfileOptions.CHILDREN_LABELS, new HasPhotoChoiceListener(this)).show();
	}
}
