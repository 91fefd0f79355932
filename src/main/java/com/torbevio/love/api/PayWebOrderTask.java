/*
 * Starts a bank-card payment for an order through the server, which either answers directly for a
 * bound card or returns signed form data for a web payment page. The background step posts user,
 * device and order data and reduces the reply to one string. onPostExecute then reports busy,
 * opens the web page via PayWebThread and PayWebHandler, or checks the direct payment's accept
 * flag. The result, payUrl, payData and accept fields are set in the background and read on the UI
 * thread.
 */
package com.torbevio.love.api;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;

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

final class PayWebOrderTask extends ContainerAsyncTask<Void, Void, Void> {

    final Activity activity;
    final ActionCallback callback;
    final int orderId;
    final int payType;

    /**
     * Overwritten in order: first the server's result field, then 1 (empty reply), 2 (web form
     * data) or 4 (bound card), and finally -1 or 0 when reported.
     */
    int result = -1;

    /**
     * Holds either the form-encoded data, encryptkey and merchantaccount string that is sent to
     * payUrl, or "1" when the card is bound.
     */
    String payData = "";
    String payUrl = "";
    private String isBind;
    private String accept;
    private String errorCode;
    private String errorMsg;

    final int busyCode;
    final int readyCode;
    final int bindRedirectCode;
    final int paySuccessCode;
    Handler handler;

    private ProgressDialog progressDialog;

    PayWebOrderTask(Object host,
                    Activity activity,
                    ActionCallback callback,
                    int orderId,
                    int payType) {
        super(host);
        this.activity = activity;
        this.callback = callback;
        this.orderId = orderId;
        this.payType = payType;

        // These values match the result codes switched on below; 3 is also the message what that
        // PayWebThread sends and PayWebHandler handles.
        busyCode = 1;
        readyCode = 2;
        bindRedirectCode = 3;
        paySuccessCode = 4;
        handler = new PayWebHandler(this);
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
        final String httpUrl = ApiUrls.getYeeBankPayOrderUrl;
        String data = buildRequestData(activity);
        Logger.d(IndexMineApi.TAG, "payOrder, httpUrl = " + httpUrl);

        //向服务器请求，获取将要支付的订单信息
        HttpClient client = new HttpClient();
        String response = client.post(httpUrl, data);
        //解析返回的订单信息
        payData = parseOrderResponse(response);
        // A value of "1" can only come from the bound-card branch of parseOrderResponse, because
        // the form-data string always starts with "data=".
        if (StringUtil.isEmpty(payData)) {
            result = 1;
        } else if (payData.equalsIgnoreCase("1")) {
            result = 4;
        } else {
            result = 2;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        progressDialog.dismiss();

        switch (result) {
            case 1: {
                AppHelper.showToast("服务器繁忙，请稍候");
                result = -1;
                callback.onResult(result, 28, 0);
            }
            break;

            case 2: {
                progressDialog.setMessage("付费请求进行中");
                // The web page is opened by the handler rather than here; PayWebThread only posts
                // message 3 to it.
                new PayWebThread(this).start();
            }
            break;
            case 4: {
                // For a bound card, accept "1" means the payment is processing and is reported as
                // success 0. Any other value shows a failure toast without calling the callback.
                if (accept.equalsIgnoreCase("1")) {
                    AppHelper.showToast("支付正在处理中，请稍候！");
                    result = 0;
                    MobclickAgent.onEvent(activity, "paySuccess");

                    callback.onResult(result, 28, 0);
                } else {
                    AppHelper.showToast("支付失败");
                }
            }

            default:

        }

    }


    private String buildRequestData(Activity activity) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("user_id", IndexMineApi.indexMine.userId);
            jsonObject.put("imei", NetworkUtil.getImei(activity));
            jsonObject.put("mac_addr", NetworkUtil.getMacAddress(activity));
            jsonObject.put("id", orderId);
            jsonObject.put("type", payType);
            jsonObject.put("session_key", IndexMineApi.indexMine.sessionKey);
        } catch (JSONException e) {
            Logger.error(e);
        }
        return jsonObject.toString();
    }


    /**
     * With result 0 and is_bind "1", it stores accept and the error fields and returns "1". With
     * result 0 and any other is_bind, it stores url and returns
     * "data=…&encryptkey=…&merchantaccount=…". Any other result or invalid JSON returns an empty
     * string.
     */
    private String parseOrderResponse(String response) {
        String orderInfo = "";
        Logger.d(IndexMineApi.TAG, "getPayOrder, response = " + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            result = jsonObject.optInt("result");

            if (result == 0) {
                isBind = jsonObject.optString("is_bind");
                if (isBind.equalsIgnoreCase("1")) {
                    accept = jsonObject.optString("accept");
                    errorCode = jsonObject.optString("error_code");
                    errorMsg = jsonObject.optString("error_msg");
                    return isBind;
                } else {
                    payUrl = jsonObject.optString("url");
                    orderInfo = "data=" + jsonObject.optString("data") + "&encryptkey=" + jsonObject.optString("encryptkey") +
                            "&merchantaccount=" + jsonObject.optString("merchantaccount");

                }
            }
        } catch (JSONException e) {
            Logger.error(e);
        }
        Logger.d("orderInfo", orderInfo);
        return orderInfo;
    }

}
