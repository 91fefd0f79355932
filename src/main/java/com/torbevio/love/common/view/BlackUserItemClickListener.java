/*
 * Click handler for a blacklist row: opens the home page of the UserInfo bound in
 * BlackUserAdapter.getView, with the adapter's activity as context.
 */
package com.torbevio.love.common.view;

import android.view.View;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.data.model.UserInfo;

/**
 * 点击黑名单条目时打开该用户的主页
 */
class BlackUserItemClickListener implements View.OnClickListener {
    final BlackUserAdapter adapter;
    final UserInfo item;

    BlackUserItemClickListener(BlackUserAdapter a, UserInfo i) {
        adapter = a;
        item = i;
    }

    @Override
    public void onClick(View v) {
        AppHelper.openPersonHome(adapter.activity, item.userId);
    }
}
