package com.torvaren.chat.model;

/**
 * A chat message to send: its receiver, its type (Param.SMSG) and its text.
 */
public class ChatMsg {
	public String toUserID;
	public int msgType = Param.SMSG.TEXT_MSG;
	public String msg;
}
