/*
 * Serializable record for one gift entry. It holds the gift's name, icon, meaning, count, type and
 * gold and glamour values, together with a user id, head URL, sex, status, category and record id.
 */
package com.torbevio.love.data.model;

import java.io.Serializable;

public class IndexPersonGift implements Serializable {
    public int giftId;

    public String name;

    public String icon;

    public String meaning;

    public int count;

    public String photo;

    public int giftType;

    public int gold;

    public int glamour;

    public int glamourSelf;

    public int status;

    public int recordId;

    public int categoryId;

    public int userId;

    public String headUrl;
    
    public int sex;

    @Override
    public String toString() {
        // Fields are labelled in snake_case, such as gift_id and glamour_self, and recordId is
        // printed under the label id.
        return "IndexPersonGift [gift_id=" + giftId + ", name=" + name + ", icon=" + icon
                + ", meaning=" + meaning + ", count=" + count + ", photo=" + photo
                + ", gift_type=" + giftType + ", gold=" + gold + ", glamour=" + glamour
                + ", glamour_self=" + glamourSelf + ", status=" + status + ", id=" + recordId
                + ", category_id=" + categoryId + ", user_id=" + userId + ", head_url=" + headUrl
                + ", sex=" + sex + "]";
    }
}
