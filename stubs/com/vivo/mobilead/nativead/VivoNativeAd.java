// Part of the stand-in for the vivo ad SDK (see VivoAdManager): answers adCount large-image
// responses.
package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.manager.VivoAdManager;

import java.util.ArrayList;
import java.util.List;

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
        VivoAdManager.Load(params.positionId, error -> listener.onNoAD(new AdError(error.getCode(), error.toString())), () -> {
            List<NativeResponse> responses = new ArrayList<>();
            for (int i = 0; i < params.adCount; i++)
            {
                responses.add(new NativeResponse(2, "Stand-in feed ad " + params.positionId));
            }
            listener.onADLoaded(responses);
        });
    }
}
