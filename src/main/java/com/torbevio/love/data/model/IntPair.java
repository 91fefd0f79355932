/*
 * Serializable holder for two int values, first and second.
 */
package com.torbevio.love.data.model;

import java.io.Serializable;

// 整数对
public class IntPair implements Serializable{

	public int first;
	public int second;
}
