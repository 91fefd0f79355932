package com.torbevio.love.data.model;

public class MateProfile {
  public String location = "";

  public String provinceName;

  public String cityName;

  public String townName;

  public String birthdayText;

  public String jobText;

  public String heightText;

  public String maritalText; // 婚姻

  public String incomeText; // 月收入

  public String childrenText = ""; // 养育状况

  public String parentsText = ""; // 父母状况
  
  public String keyword = "";
  
  public String nickname = "";
  
  public String qqId = "";
  
  public String sinaId = "";
  
  public int sortType = ProfileOptions.MALE;
  
  public String workplace = "";
  
  public String hobby = "";

  public String personality = "";
  
  /**
   * maritalId, workTimeId, educationId, houseId and carId start at -1. incomeId, heightLow/Up and
   * ageLow/Up start at 0, so a check for an unset value must test the matching default.
   */
  public int maritalId = -1;
  
  public int incomeId;
  
  public int workTimeId = -1;
  
  public int educationId = -1;
  
  public int houseId = -1;

  public String sortOrder = "";
  
  public String ageRange = "20";
  
  public int carId = -1;
  
  public String remark = "";
  
  public int sortDirection = 2;

  public int heightLow;

  public int heightUp;

  public String loveTypeText = ""; // 恋爱性质

  public String religionText = ""; // 宗教信仰

  public int ageLow;

  public int ageUp;
}
