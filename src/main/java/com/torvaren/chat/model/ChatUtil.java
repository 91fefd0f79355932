/*
 * Static helpers that format voice durations, turn a message type into preview text, build the
 * outgoing JSON message line and derive a chat image path.
 */
package com.torvaren.chat.model;

import android.annotation.SuppressLint;

import com.torvaren.chat.model.Param.SMSG;
import com.torvaren.chat.model.Param.SYS;
import com.torvaren.chat.model.ProtoIds.CTS;

import java.io.File;

import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public class ChatUtil
{

	/**
	 * 毫秒转化为时间字符串
	 */
	public static String countVoiceTime(int time)
	{
		int sec = time / 1000;
		int min = sec / 60;
		int hour = min / 60;
		// Up to 70 whole seconds the result is the seconds plus one, e.g. 65000 ms gives "66";
		// 125000 ms gives "2:05" and 3725000 ms gives "1:02:05".
		if (sec <= 70)
		{
			sec += 1;
			return sec + "";
		}
		else if (min > 0 && hour <= 0)
		{
			return min + ":" + String.format("%02d", sec % 60);
		}
		else if (hour > 0)
		{
			return hour + ":" + String.format("%02d", min % 60) + ":" + String.format("%02d", sec - hour * 3600 - (min % 60) * 60);
		}
		else
		{
			sec += 1;
			return sec + "";
		}
	}

	
	/**
	 * 判断消息类型
	 */
	public static String checkMsg(int type, String msg)
	{
		// Text keeps its own content, pictures and voice get fixed labels, and any other type
		// yields null.
		switch (type)
		{
		case SMSG.TEXT_MSG:
			break;
		case SMSG.PIC_MSG:
			msg =  "图片信息";
			break;
		case SMSG.VOICE_MSG:
			msg =  "语音信息";
			break;
		default:
			msg = null;
			break;
		}
		return msg;
	}

	/**
	 * 拼装发消息的json数据
	 */
	public static String returnSendMsg(String userId, int msgType, String msg)
	{
		// userId goes in unquoted, so it must already be valid JSON; msg is escaped and quoted by
		// quote, and the trailing newline ends the line.
		return "{\"msgID\":" + CTS.ONLINE_MSG + ",\"userID\":" + userId
				+ ",\"type\":" + msgType + ",\"msg\":" + JSONObject.quote(msg) + "}" + "\n";
	}

	/**
	 * 读取聊天图片地址
	 * 
	 * @param filepath
	 * @param name
	 * @return
	 */
	public static String getChatImgName(String filepath, String name)
	{
		int pixLength = SYS.PIX_POSTFIX.length();
		// Drops the last four characters and adds ".jpg", e.g. "a.png" becomes "a.jpg"; names
		// shorter than the suffix throw.
		return filepath +File.separator + name.substring(0, name.length() - pixLength) + SYS.PIX_POSTFIX;
	}
}
