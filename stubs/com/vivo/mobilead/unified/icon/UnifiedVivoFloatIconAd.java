// Part of the stand-in for the vivo ad SDK (see VivoAdManager).
package com.vivo.mobilead.unified.icon;

import android.app.Activity;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoFloatIconAd
{
    private final AdParams params;
    private final UnifiedVivoFloatIconAdListener listener;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener listener)
    {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd()
    {
        VivoAdManager.Load(params.positionId, listener::onAdFailed, listener::onAdReady);
    }

    public void showAd(Activity activity, int x, int y)
    {
        VivoAdManager.Answer(listener::onAdShow);
    }

    public void destroy()
    {
    }
}
