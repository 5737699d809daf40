// Part of the stand-in for the vivo ad SDK (see VivoAdManager): a blue strip 150 px high, whose
// show is reported once, when its view is first shown on screen, unless the ad is destroyed by then.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoBannerAd
{
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoBannerAdListener listener;
    private boolean destroyed;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener)
    {
        this.params = params;
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd()
    {
        VivoAdManager.Load(params.positionId, listener::onAdFailed, () -> {
            FrameLayout view = new FrameLayout(activity);
            view.setMinimumHeight(150);
            view.setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
            {
                @Override
                public boolean onPreDraw()
                {
                    if (view.isShown())
                    {
                        view.getViewTreeObserver().removeOnPreDrawListener(this);
                        if (!destroyed) listener.onAdShow();
                    }
                    return true;
                }
            });
            listener.onAdReady(view);
        });
    }

    public void destroy()
    {
        destroyed = true;
    }
}
