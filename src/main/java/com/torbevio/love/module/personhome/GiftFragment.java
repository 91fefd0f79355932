/*
 * Built like the other person-home sections through newInstance. refreshView asks indexPerson to
 * load the first page of gifts, with this fragment as the LoadCallback, and onLoaded rebuilds the
 * header and the icon row. The header uses giftTotal while the icons come from the loaded gifts
 * list, so the count can exceed the icons shown. The whole section view is the click target.
 */
package com.torbevio.love.module.personhome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbevio.love.R;
import com.torbevio.love.api.ImageLoaderHelper;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.data.model.IndexPersonGift;
import com.torbevio.love.data.model.LoadCallback;

/**
 * Gift section of a person home page: the number of gifts received and their icons. A tap on
 * another person's section opens the gift screen for that person.
 */
public class GiftFragment extends BasePersonHomeFragment implements View.OnClickListener, LoadCallback {

    private TextView giftInfoText;
    private LinearLayout giftList;
    private ImageLoaderHelper imageLoader;

    public static GiftFragment newInstance(PersonHomeFragment fragment, int personIndex) {
        GiftFragment f = new GiftFragment();
        f.personIndex = personIndex;
        f.personHomeFragment = fragment;
        f.loadPerson();
        return f;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.module_personhome_fragment_gift, container, false);
        giftInfoText = (TextView) view.findViewById(R.id.layout_gift_info);
        giftList = (LinearLayout) view.findViewById(R.id.layout_gift_list);
        imageLoader = new ImageLoaderHelper(getActivity());
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void refreshView() {
        // This fragment is passed for both arguments, one of them as the LoadCallback.
        indexPerson.loadGiftFirstPage(this, this);
    }

    @Override
    public void onLoaded() {
        // A load that finishes without a view is ignored.
        if (!hasView()) {
            return;
        }
        // giftTotal 7 gives "礼物（7）".
        giftInfoText.setText(String.format("礼物（%d）", indexPerson.giftTotal));
        // Cleared first so a repeated load replaces the icons instead of appending to them.
        giftList.removeAllViews();
        for (Object item : indexPerson.gifts) {
            // giftList supplies the layout params, but attachToRoot is false, so addView below
            // attaches the icon.
            ImageView icon = (ImageView) LayoutInflater.from(getActivity())
                    .inflate(R.layout.module_personhome_gift_item, giftList, false);
            imageLoader.displayByUrl(((IndexPersonGift) item).icon, icon);
            giftList.addView(icon);
        }
    }

    @Override
    public void onClick(View v) {
        // On the viewer's own page the tap does nothing.
        if (userInfo.userId != indexPerson.userId) {
            AppHelper.openPersonGift(getActivity(), indexPerson.userId, indexPerson.nickname);
        }
    }
}
