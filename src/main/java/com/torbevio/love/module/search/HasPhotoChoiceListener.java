/*
 * Sets the condition's headFlag from CHILDREN_VALUES at the chosen index, and the label from
 * CHILDREN_LABELS at that same index, the array HasPhotoClickListener showed.
 */
package com.torbevio.love.module.search;

import com.torbevio.love.common.util.IntCallback;
import com.torbevio.love.data.model.ProfileOptions;

class HasPhotoChoiceListener implements IntCallback {
	final HasPhotoClickListener parent;

	HasPhotoChoiceListener(HasPhotoClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(int which) {
		parent.activity.condition.headFlag = ProfileOptions.CHILDREN_VALUES[which];
		parent.activity.hasPhotoText.setText(ProfileOptions.CHILDREN_LABELS[which]);
	}
}
