package com.torbevio.love.upgrade;

/**
 * 下载回调接口，可以通过该接口感知下载状态和进度
 */
public interface DownloadCallback {
	/**
	 * 下载开始
	 * 
	 * @param vi
	 *            版本信息
	 */
	void onStarted(VersionInfo vi);

	/**
	 * 下载进度
	 * 
	 * @param vi
	 *            版本信息
	 * @param progress
	 *            百分比
	 */
	void onProgress(VersionInfo vi, int progress);

	/**
	 * 下载完成
	 * 
	 * @param vi
	 *            版本信息
	 * @param path
	 *            文件路径
	 */
	void onCompleted(VersionInfo vi, String path);

	/**
	 * 下载取消
	 * 
	 * @param vi
	 *            版本信息
	 */
	void onCancelled(VersionInfo vi);

	/**
	 * 网络异常
	 * 
	 * @param vi
	 *            版本信息
	 */
	void onNetworkError(VersionInfo vi);

	/**
	 * 存储空间不足
	 * 
	 * @param vi
	 *            版本信息
	 */
	void onSpaceFull(VersionInfo vi);
}
