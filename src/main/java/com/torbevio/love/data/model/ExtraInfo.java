/*
 * Holds the plain fields of one user's secret info. Id fields start at -1. accessPermission starts
 * at ProfileOptions.ON until the data says otherwise.
 */
package com.torbevio.love.data.model;

/**
 * The secret-info block of one user's home page (user_secret_info).
 */
public class ExtraInfo {
  public int premaritalSexId = -1;

  public int parentsId = -1;

  public int longLove = -1;

  public int childrenId = -1;

  public int maritalId = -1;

  public int familyId = -1;

  public int worktimeId = -1;

  public int religionId = -1;

  public int houseId = -1;

  public int carId = -1;

  public int loverNatureId = -1;

  public int accessPermission = ProfileOptions.ON;
}
