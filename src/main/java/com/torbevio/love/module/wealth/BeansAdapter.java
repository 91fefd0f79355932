/*
 * List adapter for the bean packages on ActivityBeans. The constructor copies each element of the
 * given list into ArrayAdapter's own item list, so later changes go through add and clear. getView
 * fills a row from a Product, loads its icon with the activity's imageLoader, and binds a purchase
 * listener to the row and the price.
 */
package com.torbevio.love.module.wealth;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevio.love.R;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.data.model.Product;

import java.util.ArrayList;
import java.util.Iterator;

class BeansAdapter extends ArrayAdapter {

    final ActivityBeans beansActivity;

    public BeansAdapter(ActivityBeans activityBeans, Context context, int i, ArrayList products) {
        super(context, i);
        beansActivity = activityBeans;
        Logger.debug(ActivityBeans.TAG, "AdapterBeans, size = " + products.size());
        // Each element is cast to Product, so any other type in the list throws ClassCastException
        // here.
        for(Iterator iterator = products.iterator(); iterator.hasNext(); add((Product)iterator.next()));
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        Logger.debug(ActivityBeans.TAG, "getView, position = " + i);
        Product product = (Product)getItem(i);
        View row = view;
        // A recycled row is reused as is, and the listener below is rebuilt on each call so a
        // reused row buys its current product.
        if(row == null)
            row = beansActivity.getLayoutInflater().inflate(R.layout.view_beans, null);
        ImageView iconView = (ImageView)row.findViewById(R.id.beans_icon);
        TextView nameView = (TextView)row.findViewById(R.id.beans_name);
        TextView priceView = (TextView)row.findViewById(R.id.beans_price);
        beansActivity.imageLoader.displayByUrl(product.icon, iconView);
        nameView.setText(product.name);
        priceView.setText("\uFFE5" + product.price);
        BeanPurchaseClickListener beanPurchaseClickListener = new BeanPurchaseClickListener(this, product);
        row.setOnClickListener(beanPurchaseClickListener);
        priceView.setOnClickListener(beanPurchaseClickListener);
        return row;
    }
}
