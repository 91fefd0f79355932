/*
 * Per-user rate limiter that allows one acquisition per user id every 60 seconds. It is held in a
 * singleton that is created lazily on first use.
 */
package com.torbevio.love.module.personhome;

import java.util.HashMap;

public class ThrottleGuard
{
  private static ThrottleGuard instance = null;
  private HashMap lastTimes = null;

  private ThrottleGuard()
  {
    this.lastTimes = new HashMap();
  }

  public static ThrottleGuard getInstance()
  {
    if (instance == null) {
      instance = new ThrottleGuard();
    }
    return instance;
  }

  public boolean tryAcquire(int userId)
  {
    long now = System.currentTimeMillis();
    Long last = (Long)this.lastTimes.get(Integer.valueOf(userId));
    if (last == null) {
      this.lastTimes.put(Integer.valueOf(userId), Long.valueOf(now));
      return true;
    }
    // For example, calls at 0 ms and 60000 ms succeed while a call at 30000 ms fails. A denied
    // call leaves the stored time unchanged.
    if (now - last.longValue() >= 60000L) {
      this.lastTimes.put(Integer.valueOf(userId), Long.valueOf(now));
      return true;
    }
    return false;
  }
}
