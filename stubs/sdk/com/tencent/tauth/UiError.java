package com.tencent.tauth;

/**
 * Stand-in for the Tencent QQ Open SDK error value.
 */
public class UiError {
	public String errorMessage;

	public UiError(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
