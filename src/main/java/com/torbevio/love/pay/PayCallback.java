/*
 * Outcome hooks for a pay flow: onCancel when the pay dialog's close icon is pressed, and
 * onPayResult after a successful charge.
 */
package com.torbevio.love.pay;

public interface PayCallback {
	void onCancel();

	void onPayResult(boolean paySuccess);
}
