/*
 * Relabels the message tab's delete button with the delete or cancel text, reading the button
 * field on each call.
 */
package com.torbevio.love.container.main;

public class EditModeController {

    final MessageTabFragment owner;

    public EditModeController(final MessageTabFragment owner) {
        this.owner = owner;
    }

    public void showDeleteLabel() {
        owner.deleteButton.setText("删除");
    }

    public void showCancelLabel() {
        owner.deleteButton.setText("取消");
    }

}
