package com.torbevio.love.data.model;

import java.io.Serializable;

/**
 * The filter of a detailed person search; -1 leaves an item open.
 */
public class SearchCondition implements Serializable {
  public int sex = -1;

  public int ageLow = -1;

  public int ageUp = -1;

  public int heightLow = -1;

  public int heightUp = -1;

  public int provinceId = -1;

  public int cityId = -1;

  public int monthlyIncomeId = -1;

  public int educationId = -1;

  public int jobId = -1;

  public int constellationId = -1;

  public String bloodType = "";

  public String headFlag = "";
}
