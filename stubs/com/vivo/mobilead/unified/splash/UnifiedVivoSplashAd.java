// Part of the stand-in for the vivo ad SDK (see VivoAdManager): a full-screen purple view whose
// time is over after 5 s.
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoSplashAd
{
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoSplashAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params)
    {
        this.params = params;
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd()
    {
        VivoAdManager.Load(params.positionId, listener::onAdFailed, () -> {
            View view = new View(activity);
            view.setBackgroundColor(Color.rgb(0x6A, 0x1B, 0x9A));
            listener.onAdReady(view);
            handler.postDelayed(listener::onAdTimeOver, 5000);
        });
    }

    public void destroy()
    {
        handler.removeCallbacksAndMessages(null);
    }
}
