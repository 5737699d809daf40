// Part of the stand-in for the vivo ad SDK (see VivoAdManager).
package com.vivo.mobilead.unified.base;

public class VivoAdError
{
    private final int code;
    private final String msg;

    public VivoAdError(int code, String msg)
    {
        this.code = code;
        this.msg = msg;
    }

    public int getCode()
    {
        return code;
    }

    @Override
    public String toString()
    {
        return "VivoAdError{code=" + code + ", msg=" + msg + "}";
    }
}
