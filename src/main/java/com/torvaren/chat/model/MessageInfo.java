/*
 * Carries one message's id and send state across a Parcel so it can ride in a Bundle.
 */
package com.torvaren.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The send state of a message, handed to the chat screen in a Bundle.
 */
public class MessageInfo implements Parcelable {
	public String msgID;
	public int sendState;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(msgID);
		dest.writeInt(sendState);
	}

	public static final Parcelable.Creator<MessageInfo> CREATOR = new Parcelable.Creator<MessageInfo>() {
		public MessageInfo createFromParcel(Parcel in) {
			MessageInfo info = new MessageInfo();
			// Reads the fields in the same order writeToParcel writes them, string then int;
			// changing either order alone would misread the parcel.
			info.msgID = in.readString();
			info.sendState = in.readInt();
			return info;
		}

		public MessageInfo[] newArray(int size) {
			return new MessageInfo[size];
		}
	};
}
