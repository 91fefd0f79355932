/*
 * Submits a prepaid-card payment for an order and reports the outcome to an ActionCallback.
 * onPreExecute shows a cancelable spinner. doInBackground posts the user, device, order and card
 * fields as JSON to the non-bank pay URL and reduces the reply to its accept flag. onPostExecute
 * maps that flag to 0 for success or -1 for failure. The result and accept fields carry state from
 * the background step to the UI step.
 */
package com.torbevio.love.api;

import android.app.Activity;
import android.app.ProgressDialog;

import com.umeng.analytics.MobclickAgent;
import com.torbevio.love.common.http.HttpClient;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.ContainerAsyncTask;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.util.NetworkUtil;
import com.torbevio.love.common.util.StringUtil;
import com.torbevio.love.network.constants.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

final class CardPayTask extends ContainerAsyncTask<Void, Void, Void> {
	
	    final Activity activity;
	    final ActionCallback callback;
	    final int orderId;
	    final int payType;
	    final String cardAmount;
	    final String cardNumber;
	    final String cardPassword;
	    final String frpId;

	    /**
	     * Starts at -1. The background step overwrites it with the server's result field, then
	     * with 1 (no accept value) or 2 (accept present), which onPostExecute switches on.
	     */
	    int result = -1;
	    /**
	     * Set only when the server's result field is 0; otherwise it keeps its previous value.
	     */
	    String accept;

	    private String response = "";
	
	    final int busyCode;
	    final int readyCode;
	    
	    private ProgressDialog progressDialog;
	
	    CardPayTask(Object host,
	                Activity activity,
	                ActionCallback callback,
	                int orderId,
	                int payType,
	                String cardAmount,
	                String cardNumber,
	                String cardPassword,
	                String frpId) {
	        super(host);
	        this.activity = activity;
	        this.callback = callback;
	        this.orderId = orderId;
	        this.payType = payType;
	        this.cardAmount = cardAmount;
	        this.cardNumber = cardNumber;
	        this.cardPassword = cardPassword;
	        this.frpId = frpId;
	
	        // These values mirror the result values doInBackground assigns: 1 for an empty reply
	        // and 2 for an accept value to evaluate.
	        busyCode = 1;
	        readyCode = 2;
	    }


	    @Override
	    protected void onPreExecute() {
	    	progressDialog = new ProgressDialog(activity);
	    	progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage("订单支付请求进行中");
			progressDialog.setCancelable(true);
			progressDialog.show();
	    }

	
	    @Override
	    protected Void doInBackground(final Void... params) {
	    	final String httpUrl = ApiUrls.getYeeNonBankPayOrderUrl;
	    	String data = buildRequestData(activity);
	        Logger.d(IndexMineApi.TAG, "payOrder, httpUrl = " + httpUrl);
	
	        //向服务器请求，获取将要支付的订单信息
	        HttpClient client = new HttpClient();
	        response = client.post(httpUrl, data);
	        //解析返回的订单信息
	        response = parseOrderResponse(response);
	        if (StringUtil.isEmpty(response)) {
	            result = 1;
	        } else {
	            result = 2;
	        }
	        return null;
	    }
	
	    @Override
	    protected void onPostExecute(Void aVoid) {
	    	super.onPostExecute(aVoid);
	    	progressDialog.dismiss();
	    	
	    	switch (result) {
            case 1: {
                AppHelper.showToast("服务器繁忙，请稍候");
                result = -1;
                callback.onResult(result, 28, 0);
            }
            break;

            case 2: {
            	// Accept "1" is the only success value; anything else shows a failure toast and
            	// reports -1.
            	if (accept.equalsIgnoreCase("1")) {
            		result = 0;
            		MobclickAgent.onEvent(activity, "paySuccess");
				}else {
					result = -1;
					AppHelper.showToast("支付失败");
				}
                callback.onResult(result, 28, 0);
            }
            break;
            default: {

            }
	    	}
	        
	    }
	
	
	    /**
	     * Builds the JSON body from the shared login state in IndexMineApi, the device identifiers
	     * and the card details. A JSONException is logged, and the fields added before it are
	     * still sent.
	     */
	    private String buildRequestData(Activity activity) {
	        JSONObject jsonObject = new JSONObject();
	
	        try {
	        	jsonObject.put("user_id", IndexMineApi.indexMine.userId);
	            jsonObject.put("imei", NetworkUtil.getImei(activity));
	            jsonObject.put("mac_addr", NetworkUtil.getMacAddress(activity));
	            jsonObject.put("id", orderId);
	            jsonObject.put("type", payType);
	            jsonObject.put("pa7_cardAmt", cardAmount);
	            jsonObject.put("pa8_cardNo", cardNumber);
	            jsonObject.put("pa9_cardPwd", cardPassword);
	            jsonObject.put("pd_FrpId", frpId);
	            jsonObject.put("session_key", IndexMineApi.indexMine.sessionKey);
	        } catch (JSONException e) {
	            Logger.error(e);
	        }
	        return jsonObject.toString();
	    }
	
	
	    /**
	     * Reads the integer result field into the task's result and reads the accept string only
	     * when that result is 0. A reply that is not valid JSON is logged and leaves accept
	     * unchanged.
	     */
	    private String parseOrderResponse(String response) {
	        Logger.d(IndexMineApi.TAG, "getPayOrder, response = " + response);
	        try {
	            JSONObject jsonObject = new JSONObject(response);
	            result = jsonObject.optInt("result");
	
	            if (result == 0) {
	            	accept = jsonObject.optString("accept");
	            }
	        } catch (JSONException e) {
	            Logger.error(e);
	        }
	        return accept;
	    }

}
