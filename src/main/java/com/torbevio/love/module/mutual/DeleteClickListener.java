/*
 * Handles taps on the delete-selected button of the message system page. A tap does nothing unless
 * the page is in selection mode. If nothing is selected (pendingCount, kept by the selection
 * listener, is zero), it shows a toast instead of acting.
 */
package com.torbevio.love.module.mutual;

import android.view.View;
import android.widget.Toast;

class DeleteClickListener implements View.OnClickListener {

    final ActivityMessageSystemPage page;

    DeleteClickListener(ActivityMessageSystemPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        // Taps outside selection mode are ignored, so the button is inert until the page enters
        // that mode.
        if (!page.selectionMode) {
            return;
        }

        // pendingCount is the count last reported by MessageSystemSelectionListener; a zero means
        // the toast "no data selected" is shown.
        if (page.pendingCount == 0) {
            Toast.makeText(page, "未选中任何数据！", Toast.LENGTH_SHORT).show();
        } else {
            // listView is static on ActivityMessageSystemPage, so it is reached through the class
            // and the page's mutualHelper is passed in.
            ActivityMessageSystemPage.listView.deselectItem(page.mutualHelper);
        }
    }
}
