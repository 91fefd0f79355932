/*
 * Receives the picker's result as a JSON array string of interest ids and stores it as
 * profile.interest. It shows the matching names joined by commas, then dismisses the dialog that
 * InterestClickListener cached.
 */
package com.torbevio.love.module.personhome;

import org.json.JSONArray;
import org.json.JSONException;

import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.view.SubmitCallback;
import com.torbevio.love.data.model.DictEntry;

class InterestSelectListener implements SubmitCallback {
    final InterestClickListener parent;

    InterestSelectListener(InterestClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSubmit(Object obj) {
        parent.fragment.profile.interest = (String) obj;
        // Seeding with one space keeps the later substring from failing when no ids are added: ids
        // naming A and B give " A,B," and then " A,B", while an empty array gives " " and then "".
        String str = " ";
        try {
            JSONArray array = new JSONArray(parent.fragment.profile.interest);
            for (int i = 0; i < array.length(); i++) {
                str = str + DictEntry.interestName(array.getInt(i)) + ",";
            }
        } catch (JSONException e) {
            // On a JSON error, names appended before the error are still shown.
            Logger.logException(e);
        }
        // Drop the trailing separator (or the leading placeholder when nothing was added)
        String substring = str.substring(0, str.length() - 1);
        parent.fragment.interestValue.setText(PersonInfoFragment.textOrDefault(substring));
        parent.fragment.infoDialog.dismiss();
    }
}
