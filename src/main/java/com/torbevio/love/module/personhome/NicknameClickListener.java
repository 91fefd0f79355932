/*
 * Opens a text-input dialog prefilled with the current profile.nickname. The confirm button hands
 * the EditText to NicknameDialogListener, which validates and stores the new name, while cancel
 * leaves profile untouched.
 */
package com.torbevio.love.module.personhome;

import android.app.AlertDialog;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

 class NicknameClickListener implements View.OnClickListener {
	PersonInfoFragment fragment;

	NicknameClickListener(PersonInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// A new EditText is created on each tap, so text typed into an earlier dialog is not
		// carried over; each opening starts from profile.nickname.
		final EditText nickname = new EditText(fragment.activity); 
		 nickname.setGravity(Gravity.CENTER); 
		 nickname.setText(fragment.profile.nickname);
         nickname.setInputType(InputType.TYPE_CLASS_TEXT);
         new AlertDialog.Builder(fragment.activity)
                 .setTitle("请输入您的昵称").setIcon(android.R.drawable.ic_dialog_info)
                 .setView(nickname)
                 .setPositiveButton("确定", new NicknameDialogListener(this,nickname))
                 .setNegativeButton("取消", null).show();	
	}

}
