/*
 * Popup offering block, block-and-report and cancel actions for the person shown on a title
 * fragment. The constructor inflates the layout and wires each button to its listener. It also
 * sets the popup's size, focus, animation and background. The listeners reach the fragment through
 * the popup's owner field, and the block and report tasks read the viewed person from it.
 */
package com.torbevio.love.module.personhome;

import android.app.Service;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.torbevio.love.R;

public class PullBlackPopup extends PopupWindow {
    final TitleFragment owner;
    /**
     * Package-visible so OutsideTouchListener can find the action area inside it.
     */
    View popupView;
    private Button pullBlackButton;
    private Button reportButton;
    private Button cancelButton;

    public PullBlackPopup(final TitleFragment fragment, int redirect) {
        super(fragment.activity);
        owner = fragment;                
        LayoutInflater inflater = (LayoutInflater) fragment.activity.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(R.layout.view_pull_black, null);
        pullBlackButton = (Button) popupView.findViewById(R.id.btn_pull_black);
        reportButton = (Button) popupView.findViewById(R.id.btn_pull_black_report);
        cancelButton = (Button) popupView.findViewById(R.id.btn_cancel);
        
        cancelButton.setOnClickListener(new CancelClickListener(this, fragment));
        
        pullBlackButton.setOnClickListener(new PullBlackClickListener(this, fragment));
        
        reportButton.setOnClickListener(new ReportSubmitClickListener(this, fragment));

        setContentView(popupView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        // Making the popup focusable lets it take input while shown.
        setFocusable(true);
        
        setAnimationStyle(R.style.PopupAnimation);
        
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        
        // Touches on the content view go to OutsideTouchListener, which closes the popup on
        // releases above the button area.
        popupView.setOnTouchListener(new OutsideTouchListener(this, fragment));
    }

}
