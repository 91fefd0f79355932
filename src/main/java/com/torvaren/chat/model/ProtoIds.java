package com.torvaren.chat.model;

/**
 * 用数字来判断包的类型
 * 
 */
public class ProtoIds
{
	
public static	boolean isSocketConn = false;

	/**
	 * CTS: Client to Server 客户端给服务器发送的请求id
	 * 
	 */
	public class CTS
	{
		public static final int LIVE = 0;
		// 用户登录发送登录名
		public static final int LOGIN = 1;
		// 发送在线消息
		public static final int ONLINE_MSG = 2;
		// 发送消息返回状态
		public static final int MSG_BACK_STATE=4;
		// 发送驾驶员id
		public static final int SEND_DRIVER_ID=6;
		// 发送用户已读消息 id
		public static final int READ_MESSAGE=7;
	}

	/**
	 * STS: Server to Client 服务器端发送给客户端的请求的id
	 * 
	 */
	public class STS
	{
		/**离线消息**/
		public static final int OFFLINE_MSG = 103;	
		public static final int OFFLINE_READ_BACK = 104;	
		/**重新登入**/
		public static final int RELOGIN = 105;	
	}

	/**
	 * 系统UserID最大值
	 */
	public class UID
	{
		public static final int MAX_SYS_ID = 100000;
	}
}
