/*
 * Shows a person's QQ and phone values in a contact section. For the profile owner it also adds
 * edit icons and click handlers that open the account editor. createView inflates the layout and
 * builds the ProfileHintHelper, and refreshView later fills both text views through it, so
 * refreshView must only run after createView. newInstance sets the page index and parent fragment,
 * then calls loadPerson.
 */
package com.torbevio.love.module.personhome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevio.common.PageFragment;
import com.torbevio.love.R;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.util.ProfileHintHelper;

public class ContactInfoFragment extends BasePersonHomeFragment {
    private static final String TAG = ContactInfoFragment.class.getSimpleName();
    /**
     * Values for the mutual_type extra sent to ActivityAccount: 1 from the phone box listener and
     * 2 from the QQ box listener.
     */
    public static int MUTUAL_TYPE_PHONE = 1;
    public static int MUTUAL_TYPE_QQ = 2;

    private TextView qqValueText;
    private TextView phoneValueText;
    private ProfileHintHelper contactFormatter;
    private View phoneBox;
    private View qqBox;
    private ImageView qqModifyIcon;
    private ImageView phoneModifyIcon;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup group, Bundle state) {
        View contactInfoView = inflater.inflate(R.layout.module_personhome_fragment_contact_info, group, false);
        qqValueText = (TextView) contactInfoView.findViewById(R.id.tv_qq_value);
        phoneValueText = (TextView) contactInfoView.findViewById(R.id.tv_phone_value);
        phoneBox = contactInfoView.findViewById(R.id.tv_phone_box);
        qqBox = contactInfoView.findViewById(R.id.tv_qq_box);
        qqModifyIcon = (ImageView) contactInfoView.findViewById(R.id.tv_qq_modify);
        phoneModifyIcon = (ImageView) contactInfoView.findViewById(R.id.tv_phone_modify);
        // Built from indexPerson and userInfo when the view is created. refreshView relies on it
        // already existing.
        contactFormatter = new ProfileHintHelper(indexPerson, userInfo);
        // Unless isOwner is true, the icons keep their layout visibility and the two boxes get no
        // click handlers.
        if (contactFormatter.isOwner())
            showEditControls();
        return contactInfoView;
    }

    @Override
    public void refreshView() {
        Logger.d(TAG, "refreshView, mIndexPerson.qq = " + indexPerson.qq);
        Logger.d(TAG, "refreshView, mIndexPerson.phone = " + indexPerson.phone);
        // bindField gets the activity, the target view and the raw value, and its return value
        // becomes the shown text. Anything it does to the view itself happens before this setText.
        qqValueText.setText(contactFormatter.bindField(getActivity(), qqValueText, indexPerson.qq));
        phoneValueText.setText(contactFormatter.bindField(getActivity(), phoneValueText, indexPerson.phone));
    }

   /**
    * Needs createView to have assigned both icons and both boxes first, or these calls hit null
    * fields. Each call attaches new listener objects that replace the earlier ones.
    */
   public void showEditControls() {
        qqModifyIcon.setVisibility(View.VISIBLE);
        phoneModifyIcon.setVisibility(View.VISIBLE);
        phoneBox.setOnClickListener(new PhoneEditClickListener(this));
        qqBox.setOnClickListener(new QqEditClickListener(this));
    }

    public static PageFragment newInstance(PersonHomeFragment personHomeFragment, int index) {
        ContactInfoFragment fragment = new ContactInfoFragment();
        // Fields are set before loadPerson runs, so it sees personIndex and personHomeFragment.
        fragment.personIndex = index;
        fragment.personHomeFragment = personHomeFragment;
        fragment.loadPerson();
        return fragment;
    }


}
