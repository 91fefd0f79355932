package com.torbevio.love.data.model;

/**
 * Groups the parts of one profile. Object fields stay null until filled.
 */
public class UserProfileBundle {
  public BasicInfo baseInfo; // 个人信息
  public ExtraInfo extraInfo; // 个性信息选项
  public GeoPoint location; // 坐标
  public int  status;
  public int level; // 等级
  public int rank; // 排名
  public int score; // 积分
  public int flags;
  public MateProfile profile; // 要求条件项选项
}
