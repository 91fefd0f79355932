/*
 * Click handler that clears the CenterShowFragment's action callback by passing null to
 * setActionCallback.
 */
package com.torbevio.love.module.personhome;

import android.view.View;

class ResetClickListener implements View.OnClickListener{

    final CenterShowFragment owner;

    ResetClickListener(CenterShowFragment personInfoFragment2) {
        owner = personInfoFragment2;
    }

    @Override
    public void onClick(View view) {
        owner.setActionCallback(null);
    }

}
