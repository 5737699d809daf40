// Part of the stand-in for the vivo union SDK (see VivoUnionSDK).
package com.vivo.unionsdk.open;

public interface VivoPayCallback
{
    int CODE_PAY_SUCCESS = 0;
    int CODE_PAY_CANCEL = -1;

    void onVivoPayResult(int code, OrderResultInfo info);
}
