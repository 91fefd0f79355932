/*
 * Downloads the VIP plan list and makes both the in-memory list on IndexMineApi.indexMine and the
 * VipInfoTable cache hold its entries. doInBackground posts the logged-in user's id and parses the
 * reply into a result code. onPostExecute then passes that code to callback with action type 27
 * and the user's id as extra.
 */
package com.torbevio.love.api;

import com.torbevio.love.common.http.HttpClient;
import com.torbevio.love.common.util.ContainerAsyncTask;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.cache.VipInfoTable;
import com.torbevio.love.network.constants.ApiUrls;
import com.torbevio.love.data.model.PricedItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class VipListTask extends ContainerAsyncTask<Void, Void, Integer> {
	final ActionCallback callback;

	VipListTask(Object container, ActionCallback callback) {
		super(container);
		this.callback = callback;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		return fetchVipList(params);
	}

	@Override
	protected void onPostExecute(Integer rc) {
		onVipListLoaded(rc);
	}
	
	protected Integer fetchVipList(Void... params) {
		String httpUrl = ApiUrls.getVipListUrl;
		String data = buildRequestBody();
		Logger.debug(IndexMineApi.TAG, "getVipList, httpUrl = " + httpUrl
				+ ";" + "data = " + data);
		HttpClient client = new HttpClient();
		String responseStr = client.post(httpUrl, data);
		return parseVipList(responseStr);
	}
	
	protected void onVipListLoaded(Integer rc) {
		if (rc != null) {
			callback.onResult(rc,
					27, IndexMineApi.indexMine.userId);
		}
	}
	

	private String buildRequestBody() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("user_id", IndexMineApi.indexMine.userId);
		} catch (JSONException e) {
			Logger.logError(e);
		}
		return jsonObject.toString();
	}

	private int parseVipList(String response) {
		Logger.debug(IndexMineApi.TAG, "get_vip_list, response = " + response);
		// -1 stays as the result when the reply cannot be parsed as JSON.
		int result = -1;
		try {
			JSONObject jsonObject = new JSONObject(response);
			result = jsonObject.optInt("result");
			if (result == 0) {
				// The array is read before anything is cleared, so a missing vip_list throws here
				// and leaves the current list and table untouched.
				JSONArray vipList = jsonObject.getJSONArray("vip_list");
				PricedItem item = null;
				VipInfoTable table = new VipInfoTable();
				// Memory and table are cleared together and refilled in the same loop, so they end
				// with the same entries when every element parses.
				IndexMineApi.indexMine.vipList.clear();
				table.clearVips();
				for (int i = 0; i < vipList.length(); ++i) {
					item = new PricedItem();
					JSONObject obj = vipList.getJSONObject(i);
					item.id = obj.optInt("id");
					item.name = obj.optString("remark");
					item.price = obj.optInt("price");
					item.serverTime = obj.optInt("server_time");
					IndexMineApi.indexMine.vipList.add(item);
					table.insertVip(item);
				}
				// vipNum comes from the reply's vip_num, not from the size of the parsed list.
				IndexMineApi.indexMine.vipNum = jsonObject.optInt("vip_num");
			}
		} catch (JSONException e) {
			Logger.logError(e);
		}
		return result;
	}
}
