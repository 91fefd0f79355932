/*
 * Caches the views of one search result row so SearchPersonItemAdapter can rebind recycled rows
 * without looking the views up again. That adapter fills every field except subtitle.
 */
package com.torbevio.love.common.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SearchPersonViewHolder {

    public ImageView icon;// 头像
    public TextView nickname;// 昵称
    public ImageView vipBadge;// VIP标识
    public TextView basicInfo;// 基本资料

    public TextView subtitle;// 子标题
    public RelativeLayout middleLayout;// 中间布局
    public LinearLayout interest;
    public TextView attentionButton;// 添加关注

}
