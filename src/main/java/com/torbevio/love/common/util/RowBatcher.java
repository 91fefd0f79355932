/*
 * Groups a paged list of items into fixed rows of three. Calls are made page by page: offset 1
 * starts over, and each later page first fills the null slots left in the previous page's last row
 * before forming new rows. The returned list holds only new rows, because the top-up writes into
 * an array returned earlier. Items used for the top-up are removed from the input list.
 */
package com.torbevio.love.common.util;

import java.util.ArrayList;

public class RowBatcher {
    /**
     * Number of null slots at the end of lastRow, from 0 to 2.
     */
    private int pendingCount = 0;

    /**
     * The most recently built row array, kept so a later page can fill its empty slots in place.
     */
    private Object[] lastRow = null;
    private Object[] rowTemplate = null;

    public RowBatcher(Object[] template) {
        this.rowTemplate = template;
    }

    public ArrayList groupByThree(ArrayList items, int offset) {
        ArrayList rows = null;
        // A null items list returns null and leaves the state untouched.
        if (null != items) {
            // Offset 1 marks a first page and discards any leftover row from a previous sequence.
            if (1 == offset) {
                this.pendingCount = 0;
                this.lastRow = null;
            } else {
                if (null != this.lastRow && this.pendingCount > 0) {
                    int i = 0;
                    while (i < this.pendingCount) {
                        if (items.size() <= 0) {
                            break;
                        }

                        // add to last row
                        Object obj = items.remove(0);
                        // Slots are filled from the first empty one: with pendingCount 2 the free
                        // slots are 1 and 2, and i runs 0 and 1 into them.
                        this.lastRow[(3 - this.pendingCount) + i] = obj;

                        i++;
                    }
                    // If the page runs out first, the remaining empty slots stay counted.
                    this.pendingCount -= i;
                }
            }

            rows = new ArrayList();

            int cnt = 0;
            ArrayList row = null;
            for (Object obj : items) {
                if (0 == cnt) {
                    row = new ArrayList(3);
                }

                row.add(obj);
                cnt += 1;

                if (3 == cnt) {
                    addRow(rows, row);
                    cnt = 0;
                }

            }
            // A trailing partial row is padded with nulls. For example, 5 items give [a, b, c] and
            // [d, e, null] with pendingCount 1, and a next page of [f, g, h, i] puts f into slot 2
            // of that row and returns only [g, h, i].
            if (0 != cnt) {
                this.pendingCount = 3 - cnt;
                for (int i = 0; i < this.pendingCount; i++) {
                    row.add(null);
                }
                addRow(rows, row);
            } else if (!rows.isEmpty()) {
                this.pendingCount = 0;
            }
        }

        return rows;
    }

    private void addRow(ArrayList rows, ArrayList row) {
        // toArray with rowTemplate fixes the element type of each row array.
        Object[] data = row.toArray(rowTemplate);
        rows.add(data);
        this.lastRow = data;
    }
}
