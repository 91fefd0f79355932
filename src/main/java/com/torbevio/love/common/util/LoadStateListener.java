/*
 * Interface with one hook for the start of a load and one for its finish.
 */
package com.torbevio.love.common.util;

public interface LoadStateListener {
	void onStart();

	void onFinish();
}
