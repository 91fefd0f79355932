/*
 * Fetches one page of gifts for the user held by the owning UserInfoService. fillParams sends that
 * user's id, the viewer's id, the page number and a fixed type of 1, and parseGiftList turns the
 * reply into a PagedResult of IndexPersonGift entries. Unlike UserDetailTask, a non-zero result
 * yields null rather than an object holding the code.
 */
package com.torbevio.love.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.torbevio.love.network.constants.ApiUrls;
import com.torbevio.love.data.model.IndexPersonGift;
import com.torbevio.love.data.model.PagedResult;

class UserGiftListTask extends ObjectRequest {
	
	final UserInfoService service;
	final int page;
	
	UserGiftListTask(UserInfoService service, int page) {
		this.service = service;
		this.page = page;
	}

	@Override
	public Object parseResponse(String response) throws JSONException {
		return parseGiftList(response);
	}
	
	@Override
	public String getUrl() {
		return ApiUrls.getUserGiftListByPageUrl;
	}
	
	 @Override
	 public void fillParams(JSONObject jsonObject) throws JSONException {
        jsonObject.put("user_id", service.user.userId);
        jsonObject.put("self_user_id", IndexMineApi.getIndexMine().userId);
        jsonObject.put("page", page);
        jsonObject.put("type", 1);
	 }
	
	//getUserGiftListByPageUrl
	public PagedResult parseGiftList(String response) throws JSONException {
        JSONObject jsonResp = new JSONObject(response);
        int statusCode = jsonResp.optInt("result");
        if (statusCode != 0)
        	return null;
        
        PagedResult giftList = new PagedResult();
        // total is the server's gift_num, not the number of entries parsed on this page.
        giftList.total = jsonResp.optInt("gift_num");;
        JSONArray jsonGifts = jsonResp.optJSONArray("user_gift_list");
        if (jsonGifts != null) {
            for (int i = 0; i < jsonGifts.length(); i++) {
                JSONObject jsonGift = jsonGifts.optJSONObject(i);
                // Array elements that are not JSON objects are skipped, so items can be shorter
                // than the array.
                if (jsonGift != null) { 
                	IndexPersonGift gift = new IndexPersonGift();
                    gift.giftId = jsonGift.optInt("gift_id");
                    gift.name = jsonGift.optString("name");
                    gift.icon = jsonGift.optString("icon");
                    gift.meaning = jsonGift.optString("meaning");
                    gift.gold = jsonGift.optInt("gold");
                    gift.glamour = jsonGift.optInt("glamour");
                    gift.count = jsonGift.optInt("count"); //礼物数量
                    
                    // The user fields come from the same entry as the gift fields; missing ones
                    // read as 0 or an empty string.
                    gift.userId = jsonGift.optInt("user_id");
                    gift.headUrl = jsonGift.optString("head_url");
                    gift.sex = jsonGift.optInt("sex");
                    giftList.items.add(gift);
                }
            }
        }
        
        return giftList;
    }
}
