/*
 * Binds one row of the send-gift grid, where each item from the loader is an array of gifts and a
 * null entry marks an empty slot. Each filled slot shows its price, name, icon and glamour bonus,
 * and sends that gift when tapped. Empty slots stay invisible. The bound row is then passed to
 * LoadMoreAdapter.getView, whose return value is what the list displays.
 */
package com.torbevio.love.module.gift;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbevio.love.R;
import com.torbevio.love.common.util.LoadMoreAdapter;
import com.torbevio.love.common.util.LoadMoreListener;
import com.torbevio.love.data.model.IndexPersonGift;

/**
 * 赠送礼物（宫格）
 */
public class PersonGiftGridAdapter extends LoadMoreAdapter {

    final ActivityPersonGift activity;

    public PersonGiftGridAdapter(ActivityPersonGift personGift, Context context, LoadMoreListener loader) {

        super(context, loader);

        activity = personGift;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        new PersonGiftGridHolder(activity);

        // Each item is read as an array whose indexes 0, 1 and 2 are the row's three slots.
        final IndexPersonGift[] triplet = (IndexPersonGift[])getItem(position);

        PersonGiftGridHolder holder = new PersonGiftGridHolder(activity);

        LinearLayout boxLayout;

        // The holder is stored as the tag only when a row is inflated. On reuse the views are
        // still looked up again below, so every bind performs the full set of findViewById calls.
        if (view == null) {

            boxLayout = (LinearLayout)activity.getLayoutInflater().inflate(R.layout.view_mine_gift, null);
            boxLayout.setTag(holder);
        } else {

            boxLayout = (LinearLayout)view;
        }

        holder.box1 = (RelativeLayout)boxLayout.findViewById(R.id.gift_box1);
        holder.icon1 = (ImageView)boxLayout.findViewById(R.id.gift_icon_01);
        holder.bean1 = (TextView)boxLayout.findViewById(R.id.gift_bean_01);
        holder.name1 = (TextView)boxLayout.findViewById(R.id.gift_name_01);
        holder.glamour1 = (TextView)boxLayout.findViewById(R.id.gift_glamour_01);

        holder.box2 = (RelativeLayout)boxLayout.findViewById(R.id.gift_box2);
        holder.icon2 = (ImageView)boxLayout.findViewById(R.id.gift_icon_02);
        holder.bean2 = (TextView)boxLayout.findViewById(R.id.gift_bean_02);
        holder.name2 = (TextView)boxLayout.findViewById(R.id.gift_name_02);
        holder.glamour2 = (TextView)boxLayout.findViewById(R.id.gift_glamour_02);

        holder.box3 = (RelativeLayout)boxLayout.findViewById(R.id.gift_box3);
        holder.icon3 = (ImageView)boxLayout.findViewById(R.id.gift_icon_03);
        holder.bean3 = (TextView)boxLayout.findViewById(R.id.gift_bean_03);
        holder.name3 = (TextView)boxLayout.findViewById(R.id.gift_name_03);
        holder.glamour3 = (TextView)boxLayout.findViewById(R.id.gift_glamour_03);

        // INVISIBLE rather than GONE keeps the empty slot's space, so the remaining boxes stay in
        // their columns.
        if (triplet[0] == null)
        {
            holder.box1.setVisibility(View.INVISIBLE);
        }
        else
        {
            // Visibility is set in both branches, because a recycled row may have had this slot
            // hidden.
            holder.box1.setVisibility(View.VISIBLE);

            holder.bean1.setText("" + triplet[0].gold);
            holder.name1.setText(triplet[0].name);
            // Icons load straight from the gift's URL, so this grid needs no position-based image
            // source.
            activity.imageLoader.displayByUrl(triplet[0].icon, holder.icon1);
            holder.glamour1.setText("魅力+" + triplet[0].glamour);

            // The listener receives the whole array and picks its own slot by index.
            holder.box1.setOnClickListener(new GiftSlot1ClickListener(this, triplet));
        }

        if (triplet[1] == null)
        {
            holder.box2.setVisibility(View.INVISIBLE);
        }
        else
        {
            holder.box2.setVisibility(View.VISIBLE);

            holder.bean2.setText("" + triplet[1].gold);
            holder.name2.setText(triplet[1].name);
            activity.imageLoader.displayByUrl(triplet[1].icon, holder.icon2);
            holder.glamour2.setText("魅力+" + triplet[1].glamour);

            holder.box2.setOnClickListener(new GiftSlot2ClickListener(this, triplet));
        }

        if (triplet[2] == null)
        {
            holder.box3.setVisibility(View.INVISIBLE);
        }
        else
        {
            holder.box3.setVisibility(View.VISIBLE);

            holder.bean3.setText("" + triplet[2].gold);
            holder.name3.setText(triplet[2].name);
            activity.imageLoader.displayByUrl(triplet[2].icon, holder.icon3);
            holder.glamour3.setText("魅力+" + triplet[2].glamour);

            holder.box3.setOnClickListener(new GiftSlot3ClickListener(this, triplet));
        }

        return super.getView(position, boxLayout, viewGroup);
    }
}
