/*
 * Acts as a template for a JSON POST whose reply a subclass turns into any object. execute builds
 * the parameters with fillParams, posts them to getUrl through HttpDownloader and passes a
 * non-empty reply to parseResponse. It returns null for an empty reply, or when filling or parsing
 * throws JSONException.
 */
package com.torbevio.love.api;

import org.json.JSONException;
import org.json.JSONObject;

import com.torbevio.love.common.http.HttpDownloader;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.util.StringUtil;

public abstract class ObjectRequest {

	public abstract String getUrl();

	public abstract void fillParams(JSONObject info) throws JSONException;

	public abstract Object parseResponse(String response) throws JSONException;

	public Object execute() {
		Object result = null;
		JSONObject params = new JSONObject();
		try {
			fillParams(params);
			String json = HttpDownloader.getInstance().postJson(getUrl(), params);
			if (!StringUtil.isEmpty(json)) {
				result = parseResponse(json);
			}
		} catch (JSONException e) {
			Logger.error(e);
		}
		return result;
	}
}
