/*
 * Row view for the purchase history list, built on LoadMoreAdapter. Each Order fills the subject,
 * order number, creation time and a status line. The filled row is then handed to
 * LoadMoreAdapter.getView, and its returned view is what the list shows.
 */
package com.torbevio.love.module.wealth;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbevio.love.R;
import com.torbevio.love.common.util.LoadMoreAdapter;
import com.torbevio.love.common.util.LoadMoreListener;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.data.model.Order;

import java.text.SimpleDateFormat;
import java.util.Date;

class HistoryAdapter extends LoadMoreAdapter {

    final ActivityHistory historyActivity;
    public HistoryAdapter(ActivityHistory activityHistory, Context context, LoadMoreListener loadmorelistener) {
        super(context, loadmorelistener);
        historyActivity = activityHistory;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        Logger.debug(ActivityHistory.TAG, "getView, position = " + i);
        Order order = (Order)getItem(i);
        View row = view;
        if(row == null)
            row = historyActivity.getLayoutInflater().inflate(R.layout.view_history, null);
        TextView subjectView = (TextView)row.findViewById(R.id.history_subject);
        TextView orderNoView = (TextView)row.findViewById(R.id.history_no);
        TextView timeView = (TextView)row.findViewById(R.id.history_time);
        TextView statusView = (TextView)row.findViewById(R.id.history_status);
        // Concatenating with "" means a null subject is shown as the text null rather than passed
        // to setText as null.
        subjectView.setText("" + order.subject);
        orderNoView.setText("\u8BA2\u5355\u53F7\uFF1A" + order.outTradeNo);
        // A new formatter is built for each row and uses the device's default time zone, showing
        // year-month-day hour:minute.
        timeView.setText((new SimpleDateFormat("yyyy-MM-dd HH:mm")).format(new Date(order.createTime)));
        // Only status 1 gets the success text; every other value, including 0, shows the failure
        // text.
        if(1 == order.status)
            statusView.setText("\u8D2D\u4E70\u6210\u529F");
        else
            statusView.setText("\u8D2D\u4E70\u5931\u8D25");
        return super.getView(i, row, parent);
    }
}
