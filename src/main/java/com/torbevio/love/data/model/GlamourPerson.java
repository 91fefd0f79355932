package com.torbevio.love.data.model;

/**
 * One entry of a glamour ranking board.
 */
public class GlamourPerson {
  public int userId;

  public int sex;

  public int glamour;

  public String headUrlH;

  public String headUrlM;

  public String headUrl;

  public String nickname;

  public String age;

  public int vip;
}
