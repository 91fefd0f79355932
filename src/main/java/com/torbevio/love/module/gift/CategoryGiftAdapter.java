/*
 * Grid adapter for ActivityCategoryGift that reads the activity's gifts list by position on every
 * call, so the count and items follow any change to that list. Each cell shows one gift's name,
 * icon and price and opens the gift dialog when tapped. Padding entries are hidden.
 */
package com.torbevio.love.module.gift;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbevio.love.R;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.data.model.IndexPersonGift;

/**
 * 分类礼物列表适配器
 */
public class CategoryGiftAdapter extends BaseAdapter {

    final ActivityCategoryGift activity;

    public CategoryGiftAdapter(ActivityCategoryGift categoryGift) {

        activity = categoryGift;
    }

    @Override
    public int getCount() {

        return activity.gifts.size();
    }

    @Override
    public Object getItem(int i) {

        return activity.gifts.get(i);
    }

    @Override
    public long getItemId(int i) {

        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        CategoryGiftViewHolder mine;

        // A cell is inflated only when the grid has no view to recycle; otherwise the holder
        // stored as the view's tag is reused.
        if (view == null) {

            mine = new CategoryGiftViewHolder(activity);

            // The layout holds several gift boxes, but only the first box's views are bound here.
            LinearLayout layout = (LinearLayout)activity.getLayoutInflater().inflate(R.layout.view_mine_gift, null);

            Logger.d("position", "" + position);

            mine.box = (RelativeLayout)layout.findViewById(R.id.gift_box1);
            mine.name = (TextView)layout.findViewById(R.id.gift_name_01);
            mine.icon = (ImageView)layout.findViewById(R.id.gift_icon_01);
            mine.bean = (TextView)layout.findViewById(R.id.gift_bean_01);

            layout.setTag(mine);
            view = layout;
        } else {

            mine = (CategoryGiftViewHolder)view.getTag();
        }

        mine.name.setText(((IndexPersonGift)activity.gifts.get(position)).name);

        // The image loader turns the position into the gift's icon through
        // CategoryGiftImageSource.
        activity.imageLoader.displayByResId(position, mine.icon);

        mine.bean.setText(((IndexPersonGift)activity.gifts.get(position)).gold + "相思豆");

        // A fresh listener on each bind ties the box to the current position, since a recycled
        // cell can show a different position.
        mine.box.setOnClickListener(new CategoryGiftItemClickListener(this, position));

        // 补位用的空礼物不显示
        if (((IndexPersonGift)activity.gifts.get(position)).giftId == 0)
        {
            // Both branches set the visibility, because a recycled cell may previously have shown
            // the other kind of entry.
            mine.box.setVisibility(View.GONE);
        }
        else
        {
            mine.box.setVisibility(View.VISIBLE);
        }

        return view;
    }
}
