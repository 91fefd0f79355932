/*
 * Orders a payment in three steps that share the status, payTn and progressDialog fields.
 * onPreExecute shows a spinner, doInBackground calls requestPayOrder to post the order and read
 * the transaction number, and onPostExecute calls handlePayOrderResult. That last step dismisses
 * the spinner and then either reports failure through callback or starts UnionPayLauncher.
 */
package com.torbevio.love.api;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;

import com.torbevio.love.common.http.HttpClient;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.ContainerAsyncTask;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.util.StringUtil;
import com.torbevio.love.network.constants.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server for a UnionPay transaction number, then starts the payment on a separate thread.
 * The status field goes from -1 to STATE_BUSY or STATE_PAY; the payment's own answer reaches
 * ActivityPay.onActivityResult.
 */
final class UnionPayTask extends ContainerAsyncTask {
	
	final Activity activity;
	final ActionCallback callback;
	final int itemId;
	final int payType;
	
	/**
	 * -1 means idle; requestPayOrder ends with STATE_BUSY or STATE_PAY, a busy outcome is reset to
	 * -1, and PayResultHandler sets 0 on message 4.
	 */
	int status = -1;
    private String orderNumber = "";
    final int STATE_BUSY = 1;
	final int STATE_PAY = 2;
	final int MSG_PAY_SUCCESS = 4;
	String payTn = "";
	Handler handler;
	private ProgressDialog progressDialog;
	
	UnionPayTask(Object ownerRef, Activity activity, ActionCallback callback, int itemId, int payType) {
		super(ownerRef);
		
		this.activity = activity;
		this.callback = callback;
		this.itemId = itemId;
		this.payType = payType;
		// Handler's no-argument constructor binds to the looper of the thread that constructs this
		// task.
		this.handler = new PayResultHandler(this);
	}
	
	@Override
	protected Object doInBackground(Object ... params) {
		return requestPayOrder((Void[]) params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		handlePayOrderResult((Void) result);
	}
	
	@Override
	protected void onPreExecute() {
		progressDialog = AppHelper.createProgress(activity, "订单请求进行中...", true);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.show();
	}
	
	protected Void requestPayOrder(Void ... params) {
		String httpUrl = ApiUrls.getUpmpPayOrderUrl;
		String data = buildPayOrderJson(); 
		Logger.debug(IndexMineApi.TAG, "payOrder, httpUrl = " + httpUrl);
		String response = new HttpClient().post(httpUrl, data);
		payTn = parsePayOrder(response);
        // Only whether payTn is empty decides here, overwriting the server result that
        // parsePayOrder stored in status; for example result 0 with an empty tn still gives
        // STATE_BUSY.
        if (StringUtil.isEmpty(payTn)) {
        	status = STATE_BUSY;
        } else
        	status = STATE_PAY;
        
        return null;
	}
	
	protected void handlePayOrderResult(Void result) {
		// Dismissed before the switch, so neither branch leaves the spinner showing.
		progressDialog.dismiss();
		
		switch (status) {
			case STATE_BUSY :
	        	AppHelper.showToast("服务器繁忙，请稍候");
	        	
	        	this.status = -1;
	        	// status was just reset, so the callback receives -1 as the result, with action
	        	// type 28 and extra 0.
	        	callback.onResult(status, 28, 0);
				break;
			case STATE_PAY:
	        	progressDialog.setMessage("付费请求进行中");
	        	new UnionPayLauncher(this).start();
				break;
			default:
				break;
		}
	}
	
	private String buildPayOrderJson() {
        JSONObject jsonObject = new JSONObject();
        try {
	        jsonObject.put("user_id", IndexMineApi.indexMine.userId);
	        jsonObject.put("id", itemId);
	        jsonObject.put("type", payType);
	        // A JSONException here is only logged, so the body may lack the keys after the one
	        // that failed.
	        jsonObject.put("session_key", IndexMineApi.indexMine.sessionKey);
        } catch (JSONException ex) {
        	Logger.logException(ex);
        }
        
        return jsonObject.toString();
	}
	
	 /**
     * 设置订单信息
     */
    private String parsePayOrder(String response) {
        Logger.debug(IndexMineApi.TAG, "getPayOrder, response = " + response);
        try {
        	JSONObject jsonResp = new JSONObject(response);
        	int payStatus = jsonResp.optInt("result");
        	this.status  = payStatus;
	        if (payStatus == 0) {
	        	payTn = jsonResp.optString("tn");
	        }
        } catch (JSONException ex) {
        	Logger.logException(ex);
        }
        
        // On a non-zero result or a parse failure payTn keeps its previous value, which is the
        // empty initial string on a fresh task.
        return payTn;
    }
}
