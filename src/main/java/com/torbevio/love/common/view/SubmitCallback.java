package com.torbevio.love.common.view;

/**
 * Notify upper class that form is submitted
 */
public interface SubmitCallback {

	/**
	 * FillInInfoSection steps pass a JSON array string of the chosen ids.
	 */
	public void onSubmit(Object object);

}
