/*
 * A PullListController for the love-confession page. It only adds a reference to its owning page
 * and passes the context and data provider to the base class.
 */
package com.torbevio.love.module.mutual;

import android.content.Context;

import com.torbevio.love.common.util.ListProvider;
import com.torbevio.love.common.util.PullListController;

public class MineLoveProfessListView extends PullListController {
    final ActivityMineLoveProfess page;

    public MineLoveProfessListView(ActivityMineLoveProfess page, Context context,
                                   ListProvider loader) {
        super(context, loader);
        this.page = page;
    }

}
