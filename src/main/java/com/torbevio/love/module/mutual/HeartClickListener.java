/*
 * Opens ActivityHeart from the message system page when the bound view is tapped, using the page
 * as the Intent's context and as the activity that starts it.
 */
package com.torbevio.love.module.mutual;

import android.content.Intent;
import android.view.View;

import com.torbevio.love.module.heart.ActivityHeart;

class HeartClickListener implements View.OnClickListener {

    final ActivityMessageSystemPage page;

    HeartClickListener(ActivityMessageSystemPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        page.startActivity(new Intent(page, ActivityHeart.class));
    }
}
