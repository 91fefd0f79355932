/*
 * Orders chat messages newest first by sortTime.
 */
package com.torbevio.love.data.model;

public class ChatTimeComparator extends BaseComparator
{
  @Override
  public int compare(Object object1, Object object2)
  {
    return compareItems((ChatMessage) object1, (ChatMessage) object2);
  }

  public int compareItems(ChatMessage field1, ChatMessage field2)
  {
    int result = 0;
    // Comparing directly instead of subtracting avoids narrowing a long difference to int. With
    // sortTime 200 against 100 the result is -1, so 200 sorts first.
    if (field1.sortTime > field2.sortTime)
    {
      result = -1;
    }
    else if (field1.sortTime < field2.sortTime)
    {
      result = 1;
    }
    return result;
  }
}
