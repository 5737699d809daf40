package com.vivo.unionsdk.open;

/** Part of the stand-in for the vivo union SDK (see VivoUnionSDK). */
public interface DynamicShortcutsCallback
{
    void onDynamicShortcutsStatus(int status);
}
