package com.torbevio.love.message;

import com.torbevio.love.data.model.ResultWrapper;

/**
 * 配置通知接口
 */
interface ConfigListener {

	/**
	 * 读取缓存中配置文件时，通知
	 * 
	 * @param config
	 */
	void onConfigLoaded(ResultWrapper config);

	/**
	 * 网络刷新配置文件后，通知
	 * 
	 * @param config
	 */
	void onConfigUpdated(ResultWrapper config);
}
