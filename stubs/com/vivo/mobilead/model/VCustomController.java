// Part of the stand-in for the vivo ad SDK (see VivoAdManager).
package com.vivo.mobilead.model;

public interface VCustomController
{
    boolean isCanUsePhoneState();

    String getImei();

    boolean isCanUseWriteExternal();

    boolean isCanUseLocation();

    VLocation getLocation();
}
