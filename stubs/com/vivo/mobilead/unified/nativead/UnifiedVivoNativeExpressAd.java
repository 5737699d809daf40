// Part of the stand-in for the vivo ad SDK (see VivoAdManager).
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoNativeExpressAd
{
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener)
    {
        this.params = params;
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd()
    {
        VivoAdManager.Load(params.positionId, listener::onAdFailed, () -> listener.onAdReady(new VivoNativeExpressView(activity)));
    }
}
