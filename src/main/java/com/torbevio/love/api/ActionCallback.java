/*
 * Callback receiving a result code, an action type number and one extra integer.
 */
package com.torbevio.love.api;

public interface ActionCallback {
	void onResult(int result, int actionType, int extra);
}
