/*
 * A holder for one row's views. The view fields start null and are assigned by the code that
 * inflates the row, while page is fixed at construction so row handlers can reach the owning
 * screen.
 */
package com.torbevio.love.module.mutual;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevio.love.common.util.MyProgressBar;

/**
 * Row views of one received voice confession; MineLoveProfessListAdapter.bindViews fills them.
 */
class MineLoveProfessItemHolder {
    /**
     * Set once in the constructor and never reassigned.
     */
    final ActivityMineLoveProfess page;
    public TextView nicknameView;
    public TextView timeView;
    public TextView voiceTimeView;
    public TextView voiceCreateView;
    public View myInfoView;
    public ImageView userIconView;
    public ImageView playView;
    public ImageView stopView;
    public MyProgressBar progressBar;
    public ImageView vipFlagView;

    MineLoveProfessItemHolder(ActivityMineLoveProfess page) {
        this.page = page;
    }
}
