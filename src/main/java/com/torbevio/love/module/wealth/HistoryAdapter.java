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

/**
 * Binds Order rows for ActivityHistory, on top of LoadMoreAdapter paging.
 */
class HistoryAdapter extends LoadMoreAdapter {

    final ActivityHistory historyActivity;
    public HistoryAdapter(ActivityHistory activityHistory, Context context, LoadMoreListener loadmorelistener) {
        super(context, loadmorelistener);
        historyActivity = activityHistory;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        Logger.debug(ActivityHistory.TAG, (new StringBuilder("getView, position = ")).append(i).toString());
        Order order = (Order)getItem(i);
        View view1 = view;
        if(view1 == null)
            view1 = historyActivity.getLayoutInflater().inflate(R.layout.view_history, null);
        TextView textview = (TextView)view1.findViewById(R.id.history_subject);
        TextView textview1 = (TextView)view1.findViewById(R.id.history_no);
        TextView textview2 = (TextView)view1.findViewById(R.id.history_time);
        TextView textview3 = (TextView)view1.findViewById(R.id.history_status);
        textview.setText((new StringBuilder()).append(order.subject).toString());
        textview1.setText((new StringBuilder("\u8BA2\u5355\u53F7\uFF1A")).append(order.outTradeNo).toString());
        // createTime is epoch milliseconds, formatted in the device's default time zone.
        textview2.setText((new SimpleDateFormat("yyyy-MM-dd HH:mm")).format(new Date(order.createTime)));
        // Only status 1 counts as a success; every other status shows the failure text.
        if(1 == order.status)
            textview3.setText("\u8D2D\u4E70\u6210\u529F");
        else
            textview3.setText("\u8D2D\u4E70\u5931\u8D25");
        // The bound row is passed to LoadMoreAdapter.getView, and what that returns is shown.
        return super.getView(i, view1, viewgroup);
    }
}
