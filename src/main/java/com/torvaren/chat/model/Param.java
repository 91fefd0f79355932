/*
 * Holds shared static UI state for chat, such as the handler, voice and animation flags and the
 * map of views playing animations, plus nested classes that only group int and String constants.
 */
package com.torvaren.chat.model;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/**
 * 公共属性类
 * 
 */
@SuppressWarnings({"unchecked","rawtypes"})
public class Param
{
	// Null until some caller assigns it.
	public static  Handler handler;
	public static boolean onMessageUi = false;

	// These flags are plain static fields with no synchronization, so reads and writes from
	// different threads need their own ordering.
	public static boolean ANIM_PLAYING = false;// 聊天播放动画
	public static boolean CLICK_VOICE = false;
	public static boolean VOICE_PLAYING = false;
	// Raw static HashMap shared by every caller and not synchronized.
	public static Map playingMap = new HashMap();// 正在播放动画的视图map

	// The codes are all distinct, so a switch over them can tell each case apart; the group skips
	// 1 and 9.
	public class ChatWhat
	{
		/**录音超时提示**/
		public static final int   RECORD_OUT_OF_TIME = 13;
		/** 更新获取不到数据 提示 **/
		public static final int   REFRESH_KEY_STATE = 2;
		/** 更新整个界面 **/
		public static final int   REFRESH_UI = 3;
		/** 更新图片消息发送状态  **/
		public static final int   REFRESH_PIC = 4;
		/** 更新录音音频  **/
		public static final int   REFRESH_VOICE = 5;
		/** 上拉刷新更多聊天信息  **/
		public static final int   REFRESH_MORE_MSG = 6;
		/** 更新接收信息顺序  **/
		public static final int   REFRESH_RECEIVE_MSG = 7;
		/** 更新网络状态 **/
		public static final int   REFRESH_NETWORK = 8;
		/**更新聊天对象消息**/
		public static final int   REFRESH_OTHER_MSG = 10;	
		/**更新发送消息状态**/
		public static final int   REFRESH_SEND_MSG_STATE = 11;
		/**更新离线消息**/
		public static final int   REFRESH_OFFLINE_MSG = 12;
		/**显示底部功能**/
		public static final int   SHOW_BOTTOM_VIEW = 14;
		/**更新聊天对象状态**/
		public static final int   UPDATE_CHAT_STATE = 15;
	}

	/**聊天消息相关常量**/
	public class SMSG {

		//=================消息类型==========================
		//文本
		public static final int TEXT_MSG = 1;
		//图片
		public static final int PIC_MSG = 2;
		//语音
		public static final int VOICE_MSG = 3;
		
		
		//=================信息消息是否发送成功==========================
		//发送成功
		public static final int  SEND_MSG_SUCCESS = 0 ;
		//未发送成功
		public static final int  SEND_MSG_ERROR = 1 ;

		
		//=================更新文件状态==========================
		//文件上传中
		public static final int  FILEMSG_SEND_PER = 0 ;
		//文件上传成功
		public static final int  FILEMSG_SEND_OK = 1 ;
		//文件上传失败
		public static final int  FILEMSG_SEND_ERROR = 2 ;
	}

	// PIX_POSTFIX is the suffix that ChatUtil.getChatImgName puts in place of an image name's last
	// four characters.
	public class SYS {
		
		//===================系统编码==========================
		public static final  String CHARENCODER="UTF-8";
		//===================文件==========================
		public static final  String PIX_POSTFIX=".jpg";//压缩后的图片后缀
		public static final  String PIX_MY_EXPEND="_s";//自定义拓展后缀名
		/**
		 * Voice recordings use the AMR extension.
		 */
		public static final  String VOICE_POSTFIX=".amr";
	}

}
