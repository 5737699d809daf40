// Part of the stand-in for the vivo ad SDK (see VivoAdManager).
package com.vivo.mobilead.model;

public class BackUrlInfo
{
    public BackUrlInfo(String url, String name)
    {
    }
}
