/*
 * Fetches the gold product list off the main thread. doInBackground posts the current user's id as
 * JSON, and parseVipList refills IndexMineApi.indexMine.beansSetList and the GoldInfoTable cache
 * from the reply's "gold_list" array. onPostExecute then hands the result code to the callback.
 * Both the request body and the callback read IndexMineApi.indexMine, so it must be set before the
 * task runs.
 */
package com.torbevio.love.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.torbevio.love.common.http.HttpClient;
import com.torbevio.love.common.util.ContainerAsyncTask;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.cache.GoldInfoTable;
import com.torbevio.love.network.constants.ApiUrls;
import com.torbevio.love.data.model.Product;

final class GoldListTask extends ContainerAsyncTask {
	final ActionCallback callback;
	
	GoldListTask(Object ownerRef, ActionCallback callback) {
		super(ownerRef);
		
		this.callback = callback;
	}
	
	@Override
	protected Object doInBackground(Object ... params) {
		return requestVipList((Void[]) params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		onVipListReceived((Integer) result);
	}
	
	protected Integer requestVipList(Void ... params) {
		String httpUrl = ApiUrls.getGoldListUrl;
		String data = buildVipListJson(); 
		Logger.debug(IndexMineApi.TAG, "getBeansList, httpUrl = " + httpUrl + ";data = " + data);
		String response = new HttpClient().post(httpUrl, data);
		return parseVipList(response);
	}
	
	protected void onVipListReceived(Integer result) {
		// Passes the server's result code, or -1 when the reply could not be parsed, together with
		// 27 and the user id.
		if (result != null)
			callback.onResult(result, 27, IndexMineApi.indexMine.userId);
	}
	
	private String buildVipListJson() {
        JSONObject jsonObject = new JSONObject();
        try {
	        jsonObject.put("user_id", IndexMineApi.indexMine.userId);
        } catch (JSONException ex) {
        	Logger.logException(ex);
        }
        
        return jsonObject.toString();
	}
	
	 /** 
     * 获取VIP列表
     */
    private int parseVipList(String response) {
        Logger.debug(IndexMineApi.TAG, "getVipList, response = " + response);
        // Stays -1 only when the reply is not a JSON object; a reply without a "result" key yields
        // 0 and is handled as success.
        int result = -1;
        try {
	        JSONObject jsonResponse = new JSONObject(response);
	        result = jsonResponse.optInt("result");
	        if (result == 0) {
	            JSONArray jsonArray = jsonResponse.optJSONArray("gold_list");
	            if (jsonArray != null) {
	            	GoldInfoTable goldInfoTable = new GoldInfoTable();
	            	// Both stores are cleared only once a gold_list array has arrived, so a failed
	            	// reply keeps the previous list. An element that is not an object throws
	            	// mid-loop and leaves them partly filled.
	            	IndexMineApi.indexMine.beansSetList.clear();
	            	goldInfoTable.clear();
	                for (int i = 0; i < jsonArray.length(); i++) {
	                    Product product = new Product();
	                    JSONObject jsonBeansSet = jsonArray.getJSONObject(i);
	                    product.id = jsonBeansSet.optInt("id"); //套餐ID
	                    product.name = jsonBeansSet.optString("remark"); //套餐名
	                    product.price = jsonBeansSet.optInt("price"); //价格
	                    product.position = jsonBeansSet.optInt("sort"); //排序
	                    product.icon = jsonBeansSet.optString("icon"); //图标
	
	                    IndexMineApi.indexMine.beansSetList.add(product);

	                    goldInfoTable.addBeansSet(product);
	                }
	            }
	        }
        } catch (JSONException ex) {
        	Logger.logException(ex);
        }
        
        return result;
    }
}
