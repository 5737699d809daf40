package com.vivo.mobilead.model;

/** Part of the stand-in for the vivo ad SDK (see VivoAdManager). */
public interface VCustomController
{
    boolean isCanUsePhoneState();

    String getImei();

    boolean isCanUseWriteExternal();

    boolean isCanUseLocation();

    VLocation getLocation();
}
