/*
 * Receives a call from ShakeListener for each detected shake.
 */
package com.torbevio.love.common.util;

public interface ShakeCallback
{
	public void onShake();
}
