package com.torbevio.love.data.model;

/**
 * One person of a search or nearby list, with the cached UserInfo it was read into.
 */
public class AttentionTarget {
  public int id;

  public String nickname;

  public int sex;

  public int vip;

  public String age;

  public int height;

  public int cityId;

  public String personality;

  public String headUrl;

  public int headStatus;

  public double distance;

  public int friendStatus;

  public UserInfo user;
}
