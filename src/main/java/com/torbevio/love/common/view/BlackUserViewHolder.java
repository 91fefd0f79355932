package com.torbevio.love.common.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one black-list row, kept in the row's tag.
 */
class BlackUserViewHolder {
    final ActivityBlackUser activity;

    ImageView iconView;// 头像
    ImageView vipView;// VIP标识
    TextView nicknameView;// 昵称
    Button pullBackButton;// 移出黑名单
    View middleLayout;
    LinearLayout interestLayout;

    BlackUserViewHolder(ActivityBlackUser activity) {
        this.activity = activity;
    }
}
