/*
 * Applies a date picked for the host's fragment. It formats the date as yyyy-MM-dd, stores the
 * derived age and the birthday string in the fragment's profile, and shows the string. It then
 * pushes the profile to the parent PersonHomeFragment's show area and derives the constellation id
 * from the stored birthday.
 */
package com.torbevio.love.module.personhome;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.DateUtil;
import com.torbevio.love.common.util.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
    final BirthdayClickListener host;

    BirthdayDateSetListener(BirthdayClickListener host) {
        this.host = host;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        // DatePicker months are zero-based, hence i2 + 1: year 1990, month index 4 and day 7 give
        // "1990-05-07".
        String format = String.format("%d-%02d-%02d", new Object[]{Integer.valueOf(i), Integer.valueOf(i2 + 1), Integer.valueOf(i3)});
        try {
            Date parse = new SimpleDateFormat("yyyy-MM-dd").parse(format);
            this.host.fragment.profile.age = DateUtil.getAgeFromBirthday(parse);
            this.host.fragment.profile.birthday = format;
            this.host.fragment.birthdayValue.setText(this.host.fragment.profile.birthday);
        } catch (Exception e) {
            AppHelper.showToast("\u65e5\u671f\u8d85\u8fc7\u5f53\u524d\u65f6\u95f4");
            Logger.logException(e);
        }
        ((PersonHomeFragment) this.host.fragment.getParentFragment()).updateShowInfo(this.host.fragment.profile);
        try {
            // Reads profile.birthday rather than format, so the constellation follows the new date
            // only if the first block succeeded.
            Date parse = new SimpleDateFormat("yyyy-MM-dd").parse(this.host.fragment.profile.birthday);
            this.host.fragment.profile.constellationId = DateUtil.getConstellationIndex(parse);
            Logger.d(PersonInfoFragment.TAG, "mIndexMineTemp.constellation_id = " + this.host.fragment.profile.constellationId);
        } catch (ParseException e2) {
            Logger.logException(e2);
        }
    }
}
