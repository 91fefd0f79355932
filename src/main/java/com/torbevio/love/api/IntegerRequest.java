/*
 * Serves as the base for JSON POST calls whose reply carries an integer under "result". A subclass
 * supplies the URL and fills the parameter object, and execute posts it through HttpDownloader and
 * reads the integer back.
 */
package com.torbevio.love.api;

import org.json.JSONException;
import org.json.JSONObject;

import com.torbevio.love.common.http.HttpDownloader;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.util.StringUtil;

public abstract class IntegerRequest {
	
	private Integer  parseResult(String response) throws JSONException {
		JSONObject json = new JSONObject(response);
		// getInt throws when "result" is missing or not numeric. execute catches that and returns
		// null, as it also does for an empty reply.
		int contentId = json.getInt("result");
		return contentId;
	}
	
	public Integer execute() {
		Integer result = null;
		JSONObject params = new JSONObject();
		try {
			fillParams(params);
			String json = HttpDownloader.getInstance().postJson(getUrl(), params);
			if (!StringUtil.isEmpty(json)) {
				result = parseResult(json);
			}
		} catch (JSONException e) {
			Logger.error(e);
		}
		return result;
	}
	
	
	
	public abstract String getUrl();

	public abstract void fillParams(JSONObject info) throws JSONException;
}
