/*
 * Validates the text from the nickname dialog when its confirm button is pressed and, only if it
 * passes, copies it into profile.nickname and the row's label.
 */
package com.torbevio.love.module.personhome;

import android.content.DialogInterface;
import android.widget.EditText;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.StringUtil;

class NicknameDialogListener implements DialogInterface.OnClickListener{
	final NicknameClickListener mNicknameClickListener;
	final EditText nickname;
	
	NicknameDialogListener(NicknameClickListener NicknameClickListener,
			EditText nickname) {
		this.mNicknameClickListener = NicknameClickListener;
		this.nickname = nickname;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) { 
		// Lengths above 8 are rejected first, so a 9-character entry gets the length toast; an
		// empty entry passes this check and is caught by the next one.
		if(nickname.getEditableText().toString().length()>8){
			AppHelper.showToast("昵称不能超过8个字符，请重新输入！");
		} else if(StringUtil.isEmpty(nickname.getEditableText().toString())){
			AppHelper.showToast("昵称不能为空，请重新输入！");
		}else {
			// Reached only for 1 to 8 characters; on rejection the dialog is not reopened and
			// profile keeps its previous nickname.
			mNicknameClickListener.fragment.profile.nickname=nickname.getEditableText().toString();
			mNicknameClickListener.fragment.nicknameValue.setText(PersonInfoFragment
					.textOrDefault(mNicknameClickListener.fragment.profile.nickname));
		}
	} 
}
