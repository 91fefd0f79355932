/*
 * Handles the choice made in the dialog built by MeasurementsClickListener, using one dialog
 * position for both parallel arrays.
 */
package com.torbevio.love.module.personhome;

import com.torbevio.love.common.util.IntCallback;

/**
 * Stores the chosen id in profile.bodyShapeId and shows the matching label.
 */
class MeasurementsSelectListener implements IntCallback {
	/**
	 * Source listener, kept only to reach its fragment.
	 */
	final MeasurementsClickListener mMeasurementsClickListener;
	final int[] optionsId;
	final String[] optionsValue;
	
	MeasurementsSelectListener(MeasurementsClickListener measurementsClickListener,
			int[] optionsId, String[] optionsValue) {
		this.mMeasurementsClickListener = measurementsClickListener;
		this.optionsId = optionsId;
		this.optionsValue = optionsValue;
	}

	@Override
	public void onResult(int result) {
		// result is the tapped row, so optionsId and optionsValue must share length and order; for
		// result 2, the id at index 2 is stored and the label at index 2 is shown.
		mMeasurementsClickListener.fragment.profile.bodyShapeId = optionsId[result];
		mMeasurementsClickListener.fragment.measurementsValue.setText(optionsValue[result]);
	}
}
