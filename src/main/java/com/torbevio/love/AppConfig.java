/*
 * Mutable static settings; pushEnabled gates the push metadata step at application start.
 */
package com.torbevio.love;

public class AppConfig
{
    public static boolean pushEnabled = false;
    public static int maxRetry = 5;
    public static int timeoutSeconds = 60;
}
