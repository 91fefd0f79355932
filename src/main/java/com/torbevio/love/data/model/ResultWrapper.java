/*
 * Outer response holder whose data field carries a ListData payload.
 */
package com.torbevio.love.data.model;

public class ResultWrapper
{
    public ListData data;

    public ResultWrapper()
    {
    }
}
