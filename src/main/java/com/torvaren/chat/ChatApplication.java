/*
 * Application subclass that publishes itself through a static instance set in its constructor and
 * keeps a static list of activities. Activities add and remove themselves through the instance.
 * exit resets the socket flag, finishes every listed activity and ends the process.
 */
package com.torvaren.chat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.torvaren.chat.model.ProtoIds;
import com.torvaren.chat.model.User;

import java.util.LinkedList;
import java.util.List;

public class ChatApplication extends Application{
	private static ChatApplication instance;
	private static Context mContext;
	private static User user;
	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	@Override
	public void onTerminate() {
		super.onTerminate();
	}
	
	public ChatApplication() {
		// getInstance returns null until the framework has constructed the application object.
		this.instance = this;
	}
	
	public static ChatApplication getInstance(){
		return ChatApplication.instance;
	}
	
	public User getChatUser() {
		return user;
	}
	
	/**
	 * 保存所有Acitity的引用
	 */
	private static List activityList = new LinkedList();
	
	/**
	 * 添加Activity到集合
	 * @param activity
	 */
	public void addActivity(Activity activity){
		activityList.add(activity);
	}
	
	/**
	 * 移除集合中的Activity
	 * @param activity
	 */
	public void removeActivity(Activity activity){
		activityList.remove(activity);
	}
	
	/**
	 * 获取Activity集合的大小
	 * @return int
	 */
	public int getActivityListSize(){
		return activityList.size();
	}
	
	/**
	 * 获取Activity集合
	 * @return List
	 */
	public List getActivityList(){
		return activityList;
	}
	
	/**
	 * 清空Activity集合
	 */
	public void clearActivityList(){
		// Finishes activities from the last added back to the first, then empties the list.
		for (int i = activityList.size() - 1; i >= 0; i--) {
			((Activity) activityList.get(i)).finish();
		}
		activityList.clear();
	}

	/**
	 * 清空集合，并退出程序
	 */
	public void exit(){
		// The socket flag is cleared and the activities are finished before System.exit(0),
		// because nothing after that call runs.
		destroyData();
		clearActivityList();
		System.exit(0);
	}
	
	/**
	 * 清空数据
	 */
	public void destroyData(){
		ProtoIds.isSocketConn = false;

	}
}
