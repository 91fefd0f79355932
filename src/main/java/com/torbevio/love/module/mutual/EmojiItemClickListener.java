/*
 * Inserts a tapped emoji into the chat input as an image span laid over its text code, so the
 * input text still carries the code while showing the picture.
 */
package com.torbevio.love.module.mutual;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

/**
 * 表情输入框的表情被点击的时候的监听
 */
class EmojiItemClickListener implements AdapterView.OnItemClickListener {

    final ActivityChat activity;
    final int[] resIds;
    final String[] codes;

    EmojiItemClickListener(ActivityChat activity, int[] resIds, String[] codes) {
        this.activity = activity;
        this.resIds = resIds;
        this.codes = codes;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bitmap b = BitmapFactory.decodeResource(activity.getResources(), resIds[position % resIds.length]);
        ImageSpan span = new ImageSpan(activity, b);
        // The code loses its first and last characters. For a six-character code, the four kept
        // characters are all covered by the span, whose end is the code length minus two.
        SpannableString spannableString = new SpannableString(codes[position].substring(1, codes[position].length() - 1));
        // EXCLUSIVE_EXCLUSIVE keeps text typed next to the emoji out of the image span.
        spannableString.setSpan(span, 0, codes[position].length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Appending changes the input text, which makes InputWatcher rebuild the send listener.
        activity.chatInput.append(spannableString);
    }

}
