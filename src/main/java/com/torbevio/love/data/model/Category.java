/*
 * Serializable record for one category: numeric id, display name, code and sort order.
 */
package com.torbevio.love.data.model;

import java.io.Serializable;

public class Category implements Serializable {
	public int id;
	//分类名称
	public String name;
	//分类代码
	public String code;
	public int sortOrder;
}
