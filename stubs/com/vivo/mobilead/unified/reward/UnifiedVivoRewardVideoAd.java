// Part of the stand-in for the vivo ad SDK (see VivoAdManager): a shown video is watched to its end
// at once.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoRewardVideoAd
{
    private final AdParams params;
    private final UnifiedVivoRewardVideoAdListener listener;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener)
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

    public void showAd(Activity activity)
    {
        VivoAdManager.Answer(() -> {
            listener.onAdShow();
            listener.onRewardVerify();
            listener.onAdClose();
        });
    }
}
