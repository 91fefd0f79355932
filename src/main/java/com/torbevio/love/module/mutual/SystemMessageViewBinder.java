/*
 * Renders system message rows through ItemRenderer. createView inflates the row layout, getItem
 * makes an empty SystemViewHolder, bindItem(View, Object) fills the holder's view fields from a
 * row, and bindView writes one SystemMessageItem's data into those views. bindView therefore needs
 * a holder already filled from a row of this layout.
 */
package com.torbevio.love.module.mutual;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbevio.love.R;
import com.torbevio.love.common.util.ItemRenderer;

public class SystemMessageViewBinder implements ItemRenderer {

    final SystemMessageFragment fragment;

    public SystemMessageViewBinder(SystemMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object getItem() {
        return newHolder();
    }

    @Override
    public void bindView(int position, View convertView, Object holder, Object item) {
        bindItem(position, convertView, (SystemViewHolder) holder,
                (SystemMessageItem) item);

    }

    @Override
    public void bindItem(View view, Object item) {
        bindHolderViews(view, (SystemViewHolder) item);
    }


    public SystemViewHolder newHolder() {
        return new SystemViewHolder(fragment);
    }
    @Override
    public View createView() {
        // The layout is inflated with a null parent, so the root's layout params are not applied.
        return fragment.getActivity().getLayoutInflater()
                .inflate(R.layout.view_item_message_system, null);
    }


    public void bindHolderViews(View view, SystemViewHolder item) {
        item.userIcon = (ImageView) view.findViewById(R.id.icon);
        item.nickname = (TextView) view.findViewById(R.id.title);
        item.basicInfo = (TextView) view.findViewById(R.id.text);
        item.goChatView = (TextView) view.findViewById(R.id.num);
        item.middleLayout = (RelativeLayout) view.findViewById(R.id.layout_num);
    }

    public void bindItem(int position, View view, SystemViewHolder item,
                         SystemMessageItem data) {
        // The count is always written, but its container is hidden when the count is zero.
        // getUnreadCount runs twice here, each a separate query.
        item.goChatView.setText( data.getUnreadCount() +"");
        if (data.getUnreadCount() > 0) {
            item.middleLayout.setVisibility(View.VISIBLE);
        } else {
            item.middleLayout.setVisibility(View.GONE);
        }
        item.userIcon.setBackgroundResource(data.getIcon());
        item.nickname.setText(data.getTitle());
        item.basicInfo.setText(data.getContent());
        // Each bind attaches a new click listener, replacing the one left from the row's previous
        // item.
        view.setOnClickListener(new SystemMessageClickListener(this,data));
    }
}
