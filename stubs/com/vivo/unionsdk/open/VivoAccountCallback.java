// Part of the stand-in for the vivo union SDK (see VivoUnionSDK).
package com.vivo.unionsdk.open;

public interface VivoAccountCallback
{
    void onVivoAccountLogin(String openid, String authtoken, String token);

    void onVivoAccountLogout(int reason);

    void onVivoAccountLoginCancel();
}
