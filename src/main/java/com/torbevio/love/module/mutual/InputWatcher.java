/*
 * Keeps the send button bound to the current input. After every text change it replaces the
 * button's listener with a new SendClickListener that holds a snapshot of the whole text.
 */
package com.torbevio.love.module.mutual;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入文字的监听, 监听之后自动将发送按钮的点击的内容改变
 */
class InputWatcher implements TextWatcher {

    InputWatcher(ActivityChat activity) {
        this.activity = activity;
    }

    final ActivityChat activity;

    @Override
    public void beforeTextChanged(CharSequence s,
                                  int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
        String message = activity.chatInput.getText().toString();
        // The snapshot comes from chatInput.toString(), so emoji spans appended by
        // EmojiItemClickListener arrive as their text codes.
        activity.sendButton.setOnClickListener(new SendClickListener(this, message));
    }

    @Override
    public void afterTextChanged(Editable et) {

    }
}
