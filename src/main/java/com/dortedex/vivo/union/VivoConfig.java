/*
 * Static vivo union credentials that VivoSign reads when it signs and builds orders.
 */
package com.dortedex.vivo.union;

public class VivoConfig
{
    public static String APP_ID;
    public static String APP_KEY;
    public static String CP_ID;
}
