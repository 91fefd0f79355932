/*
 * A PullListController for the system-message page. It only adds a reference to its owning page
 * and passes the context and data provider to the base class.
 */
package com.torbevio.love.module.mutual;

import android.content.Context;

import com.torbevio.love.common.util.ListProvider;
import com.torbevio.love.common.util.PullListController;

public class MessageSystemListView extends PullListController {

   final ActivityMessageSystemPage page;

   public MessageSystemListView(ActivityMessageSystemPage page, Context context,
                                ListProvider loader) {
      super(context, loader);
      this.page = page;
   }

}
