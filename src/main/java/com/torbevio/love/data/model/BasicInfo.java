/*
 * Holds the plain fields of one user's basic info. Numeric fields start at -1 and text fields at
 * "", so a field the data never sets keeps a default that callers can test for.
 */
package com.torbevio.love.data.model;

/**
 * The basic-info block of one user's home page (user_basic_info).
 */
public class BasicInfo {
  public int jobId = -1;

  public int monthlyIncomeId = -1;

  public int weight = -1;

  public int educationId = -1;

  public String blood = "";

  public int selfEvaluationId = -1;

  public String interest = "";

  public int exerciseId = -1;

  public int smokingId = -1;

  public int drinkingId = -1;

  public int constellationId = -1;

  public int bodyShapeId = -1;

  public int firstKissId = -1;

  public String sensitivePart = "";
}
