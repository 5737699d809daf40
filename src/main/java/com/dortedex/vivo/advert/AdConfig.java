/*
 * Static vivo ad settings; ViVoAdvert passes MEDIA_ID to the SDK at init.
 */
package com.dortedex.vivo.advert;

public class AdConfig
{
    public static String MEDIA_ID = "";
    // 桌面悬浮窗口位置
    public static int AdFloatX = 0, AdFloatY = 120;
    public static String AppName = "";

    public static void SetDebug()
    {
    }
}
