// Part of the stand-in for the vivo ad SDK (see VivoAdManager).
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoInterstitialAd
{
    private final AdParams params;
    private final UnifiedVivoInterstitialAdListener listener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener)
    {
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener)
    {
    }

    public void loadAd()
    {
        VivoAdManager.Load(params.positionId, listener::onAdFailed, listener::onAdReady);
    }

    public void loadVideoAd()
    {
        loadAd();
    }

    public void showAd()
    {
        VivoAdManager.Answer(listener::onAdShow);
    }

    public void showVideoAd(Activity activity)
    {
        showAd();
    }
}
