package com.torbevio.love.data.model;

/**
 * The common-info block of one user's home page (user_commom_info).
 */
public class MateProfile {
  public String qq = "";

  public String headUrlH;

  public String headUrlM;

  public String headUrl;

  public String preHeadUrlH;

  public String preHeadUrlM;

  public String preHeadUrl;

  public String online; // 是否在线

  public String loginTime;

  public String frozenStatus = "";

  public String vipTime = "";
  
  public String phone = "";
  
  public String nickname = "";
  
  public String email = "";
  
  public int sex = ProfileOptions.MALE;
  
  public String personality = "";
  
  /**
   * provinceId, cityId, townId and height start at -1. glamourShop, gold, glamour, loveVoiceTime
   * and headStatus start at 0, so a check for an unset value must test the matching default.
   */
  public int provinceId = -1;
  
  public int glamourShop;
  
  public int cityId = -1;
  
  public int townId = -1;

  public String birthday = "";
  
  public String age = "20";
  
  public int height = -1;
  
  public int vip = 2;

  public int gold;

  public int glamour;

  public String loveVoiceUrl = "";

  public String loveVoiceFlag = "";

  public int loveVoiceTime;

  public int headStatus;

  public int userId;
}
