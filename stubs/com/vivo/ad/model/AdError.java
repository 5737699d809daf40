// Part of the stand-in for the vivo ad SDK (see VivoAdManager).
package com.vivo.ad.model;

public class AdError
{
    private final int code;
    private final String msg;

    public AdError(int code, String msg)
    {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString()
    {
        return "AdError{code=" + code + ", msg=" + msg + "}";
    }
}
