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

/**
 * Adapter over bean packs; each row opens payment for its own pack.
 */
class BeansAdapter extends ArrayAdapter {

    final ActivityBeans beansActivity;

    public BeansAdapter(ActivityBeans activityBeans, Context context, int i, ArrayList arraylist) {
        super(context, i);
        beansActivity = activityBeans;
        Logger.debug(ActivityBeans.TAG, (new StringBuilder("AdapterBeans, size = ")).append(arraylist.size()).toString());
        // Copies the given list in; later changes go through ActivityBeans.updateBeanList.
        for(Iterator iterator = arraylist.iterator(); iterator.hasNext(); add((Product)iterator.next()));
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        Logger.debug(ActivityBeans.TAG, (new StringBuilder("getView, position = ")).append(i).toString());
        Product product = (Product)getItem(i);
        View view1 = view;
        // Reuses the recycled row when given, inflating only when there is none.
        if(view1 == null)
            view1 = beansActivity.getLayoutInflater().inflate(R.layout.view_beans, null);
        ImageView imageview = (ImageView)view1.findViewById(R.id.beans_icon);
        TextView textview = (TextView)view1.findViewById(R.id.beans_name);
        TextView textview1 = (TextView)view1.findViewById(R.id.beans_price);
        beansActivity.imageLoader.displayByUrl(product.icon, imageview);
        textview.setText(product.name);
        // The price is prefixed with the fullwidth yen sign.
        textview1.setText((new StringBuilder("\uFFE5")).append(product.price).toString());
        // A fresh listener per bind, so a recycled row pays for the pack it now shows.
        BeanPurchaseClickListener beanPurchaseClickListener = new BeanPurchaseClickListener(this, product);
        view1.setOnClickListener(beanPurchaseClickListener);
        textview1.setOnClickListener(beanPurchaseClickListener);
        return view1;
    }
}
