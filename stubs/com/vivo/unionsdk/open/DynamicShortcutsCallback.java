// Part of the stand-in for the vivo union SDK (see VivoUnionSDK).
package com.vivo.unionsdk.open;

public interface DynamicShortcutsCallback
{
    void onDynamicShortcutsStatus(int status);
}
