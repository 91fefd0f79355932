package com.torbevio.love.upgrade;

/**
 * Dialog关闭回调接口
 */
public interface DismissCallback {
	/**
	 * Dialog关闭时触发
	 */
	void onDismissed();
}
