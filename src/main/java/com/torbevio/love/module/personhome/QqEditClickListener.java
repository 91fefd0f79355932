/*
 * Attached by ContactInfoFragment.showEditControls to the QQ box, so it exists only on the owner's
 * page. Each tap builds a new Intent carrying the QQ type constant, whose value is 2.
 */
package com.torbevio.love.module.personhome;

import android.content.Intent;
import android.view.View;

import com.torbevio.love.common.view.ActivityAccount;

/**
 * Opens ActivityAccount with MUTUAL_TYPE_QQ through the fragment's startActivity.
 */
class QqEditClickListener implements View.OnClickListener {
    final ContactInfoFragment owner;

    QqEditClickListener(ContactInfoFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.getActivity(), ActivityAccount.class);
        intent.putExtra("mutual_type", ContactInfoFragment.MUTUAL_TYPE_QQ);
        owner.startActivity(intent);
    }

}
