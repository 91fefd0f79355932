/*
 * Pull-to-refresh list controller for the system message screen; it passes context and provider to
 * PullListController and keeps the owning fragment.
 */
package com.torbevio.love.module.mutual;

import android.content.Context;

import com.torbevio.love.common.util.ListProvider;
import com.torbevio.love.common.util.PullListController;

public class SystemMessageAdapter extends PullListController {


    public SystemMessageAdapter(SystemMessageFragment fragment,
                                Context context, ListProvider provider) {
        super(context, provider);
        this.fragment = fragment;
    }

    final SystemMessageFragment fragment;
}
