/*
 * Makes a click on its view act like the back action of the given pact screen.
 */
package com.torbevio.love.common.view;

import android.view.View;

class PactClickListener implements View.OnClickListener {
    final ActivityPact pact;

    PactClickListener(ActivityPact pact) {
        this.pact = pact;
    }

    @Override
    public void onClick(View v) {
        pact.handleBackPress();
    }
}
