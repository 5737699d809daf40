package com.vivo.mobilead.model;

/** Part of the stand-in for the vivo ad SDK (see VivoAdManager). */
public class BackUrlInfo
{
    public final String url;
    public final String name;

    public BackUrlInfo(String url, String name)
    {
        this.url = url;
        this.name = name;
    }
}
