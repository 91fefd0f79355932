/*
 * Forwards clicks on the greeting view to GreetingFragment.sendGreeting, which checks the rate
 * limit before sending.
 */
package com.torbevio.love.module.personhome;

import android.view.View;

class GreetingClickListener implements View.OnClickListener {
    final GreetingFragment fragment;

    GreetingClickListener(GreetingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.sendGreeting();
    }
}
