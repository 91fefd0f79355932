/*
 * Handles a tap on a system message row. In the fragment's delete mode it deletes the item;
 * otherwise it opens a page chosen by the item's type.
 */
package com.torbevio.love.module.mutual;

import android.content.Intent;
import android.view.View;

class SystemMessageClickListener implements View.OnClickListener {

    final SystemMessageViewBinder binder;
    final SystemMessageItem item;

    SystemMessageClickListener(SystemMessageViewBinder binder,
                               SystemMessageItem item) {
        this.binder = binder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (binder.fragment.deleteMode) {
            binder.fragment.deleteItem(item);
        } else if (this.item.type == 2) {
            Intent i = new Intent(binder.fragment.activity,
                    ActivityMineLoveProfess.class);
            binder.fragment.startActivity(i);
        } else {
            Intent intent = new Intent(binder.fragment.activity,
                    ActivityMessageSystemPage.class);
            intent.putExtra("mutual_type",
                    this.item.type);
            binder.fragment.startActivity(intent);
        }
    }
}
