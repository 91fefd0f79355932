/*
 * Runs config checks on the handler's thread: message 0 comes from a network reconnect and only
 * triggers a check while the controller's timer is running; message 1 comes from each timer tick.
 */
package com.torbevio.love.message;

import android.os.Handler;
import android.os.Message;

/**
 * 配置Handler
 */
class ConfigHandler extends Handler {

	final ConfigController controller;

	ConfigHandler(ConfigController controller) {
		this.controller = controller;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:// 网络连接
			if (controller.timer != null) {
				controller.tryFetchConfig();
			}
			break;
		case 1:// 定时拉取配置（每10分钟拉取配置信息）
			controller.tryFetchConfig();
			break;
		default:
			break;
		}
	}
}
