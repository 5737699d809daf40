package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.manager.VivoAdManager;

import java.util.ArrayList;
import java.util.List;

/** Part of the stand-in for the vivo ad SDK (see VivoAdManager): answers adCount large-image responses. */
public class VivoNativeAd
{
    private final NativeAdParams params;
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener)
    {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd()
    {
        VivoAdManager.Answer(() -> {
            if (VivoAdManager.Fails(params.positionId))
            {
                listener.onNoAD(new AdError(40218, "no ad fill (stand-in)"));
                return;
            }
            List<NativeResponse> responses = new ArrayList<>();
            for (int i = 0; i < params.adCount; i++)
            {
                responses.add(new NativeResponse(2, "Stand-in feed ad " + params.positionId));
            }
            listener.onADLoaded(responses);
        });
    }
}
