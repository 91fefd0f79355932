/*
 * Holds one audit entry with its display fields and a state code, and maps that code to a Chinese
 * status label.
 */
package com.torbevio.love.data.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AuditItem implements Serializable {
    public int id;

    public int sortOrder;

    public String remark;

    public String name;

    public boolean visible = true;

    public String title;

    public String description;

    public String imageUrl;

    public int priority = -1;

    public String auditState;

    public int count;

    public ArrayList items = new ArrayList();

    public AuditItem() {
        // sortOrder starts at -1, like priority, so -1 rather than 0 marks a value that was never
        // set.
        sortOrder = -1;
    }

    public String auditStatusText() {
        String string = "未审核";
        // auditState must be non-null, because equalsIgnoreCase is called on it. Codes 0, 1 and 2
        // give under review, approved and failed. Any other code, such as "3", keeps the
        // not-reviewed default.
        if (auditState.equalsIgnoreCase("0"))
            string = "审核中";
        else if (auditState.equalsIgnoreCase("1"))
            string = "审核通过";
        else if (auditState.equalsIgnoreCase("2"))
            string = "审核失败";
        return string;
    }
}
