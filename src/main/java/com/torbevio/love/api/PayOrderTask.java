/*
 * Fetches signed Alipay order info for an order from the server and hands it to the Alipay SDK.
 * The background step posts user, order and session data to the pay-order URL and keeps the
 * order_info string. onPostExecute then either reports -1 to the callback when none came back or
 * starts AlipayThread. The final outcome is reported later by AlipayResultHandler, which writes
 * back into result.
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

final class PayOrderTask extends ContainerAsyncTask<Void, Void, Void> {

    final Activity activity;
    final ActionCallback callback;
    final int orderId;
    final int payType;

    /**
     * Holds the server's result field during parsing, then 1 for no order info or 2 for order
     * info, and finally 0 or -1 once the callback has been told.
     */
    int result = -1;

    private String orderInfo = "";

    final int busyCode;
    final int readyCode;

    Handler handler;

    private ProgressDialog progressDialog;

    PayOrderTask(Object host,
                 Activity activity,
                 ActionCallback callback,
                 int orderId,
                 int payType) {
        super(host);
        this.activity = activity;
        this.callback = callback;
        this.orderId = orderId;
        this.payType = payType;

        busyCode = 1;
        readyCode = 2;
        // The handler must exist before AlipayThread runs, because that thread both passes it to
        // the SDK and posts its result to it. It is bound to the thread constructing this task.
        handler = new AlipayResultHandler(this);
    }

    @Override
    protected void onPreExecute() {
        progressDialog = AppHelper.createProgress(activity, "订单请求进行中...", true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    @Override
    protected Void doInBackground(final Void... params) {
        final String httpUrl = ApiUrls.getPayOrderUrl;
        String data = buildRequestData();
        Logger.d(IndexMineApi.TAG, "payOrder, httpUrl = " + httpUrl);

        //向服务器请求，获取将要支付的订单信息
        HttpClient client = new HttpClient();
        String response = client.post(httpUrl, data);
        //解析返回的订单信息
        orderInfo = parseOrderInfo(response);
        // A non-zero server result, a parse failure or a missing order_info field all yield an
        // empty string and so lead to the busy path.
        if (StringUtil.isEmpty(orderInfo)) {
            result = 1;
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
                new AlipayThread(this, orderInfo).start();
            }
            break;

            default: {}
        }

    }


    private String buildRequestData() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("user_id", IndexMineApi.indexMine.userId);
            jsonObject.put("id", orderId);
            jsonObject.put("type", payType);
            jsonObject.put("session_key", IndexMineApi.indexMine.sessionKey);
        } catch (JSONException e) {
            Logger.error(e);
        }
        return jsonObject.toString();
    }


    /**
     * Starts from an empty string so that every failure path returns empty rather than null.
     */
    private String parseOrderInfo(String response) {
        String orderInfo = "";
        Logger.d(IndexMineApi.TAG, "getPayOrder, response = " + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            result = jsonObject.optInt("result");

            if (result == 0) {
                orderInfo = jsonObject.optString("order_info");
            }

        } catch (JSONException e) {
            Logger.error(e);
        }
        return orderInfo;
    }

}
