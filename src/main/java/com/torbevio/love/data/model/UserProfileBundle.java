package com.torbevio.love.data.model;

/**
 * Groups the parts of one profile. Object fields stay null until filled.
 */
public class UserProfileBundle {
  public BasicInfo basicInfo; // 个人信息
  public ExtraInfo secretInfo; // 个性信息选项
  public GeoPoint location; // 坐标
  public int followStatus; // 关注状态
  public int accessCount; // 访问次数
  public int fansNum; // 粉丝数
  public int praiseAll; // 声望数
  public int result;
  public MateProfile commonInfo; // 基本信息
}
