/*
 * Relays selection changes from the message list to the system page. Each callback stores the
 * selected count in page.pendingCount, which DeleteClickListener reads. It also writes the count
 * into the delete button's label.
 */
package com.torbevio.love.module.mutual;

import com.torbevio.love.common.util.IndexedResultCallback;
import com.torbevio.love.data.model.ChatMessage2;

class MessageSystemSelectionListener implements IndexedResultCallback {

    final ActivityMessageSystemPage page;

    MessageSystemSelectionListener(ActivityMessageSystemPage page) {
        this.page = page;
    }

    @Override
    public void onResult(Object object, boolean selected, int selectedCount) {
        // The list reports items as plain Objects; they are cast to ChatMessage2, which throws
        // ClassCastException for any other type.
        final ChatMessage2 message = (ChatMessage2) object;
        updateSelectedCount(message, selected, selectedCount);
    }

    public void updateSelectedCount(final ChatMessage2 message, boolean selected,
                                    int selectedCount) {
        page.pendingCount = selectedCount;
        // For example, a count of 3 gives the label "删除选中（3）".
        page.deleteSelectedButton.setText("删除选中（" + selectedCount + "）");
    }
}
