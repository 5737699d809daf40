/*
 * Loads a vivo floating icon ad and shows it as soon as it is ready, at the AdConfig offsets.
 * OnCreate only builds params, AdUnitLoad swaps in a new SDK instance, and the listener's other
 * callbacks just log. This class never touches the shared loading or ready flags, and its state
 * check does nothing.
 */
package com.dortedex.vivo.advert.icon;

import android.util.Log;
import android.view.ViewGroup;

import com.dortedex.vivo.advert.AdBaseVivo;
import com.dortedex.vivo.advert.AdConfig;
import com.dortedex.vivo.advert.ViVoAdvert;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;

public class AdInterIcon extends AdBaseVivo {

    private UnifiedVivoFloatIconAd vivoFloatIconAd;
    private AdParams adParams;

    public AdInterIcon(ViVoAdvert advert, String adId) {
        super(advert, adId);
    }

    @Override
    public void OnCreate(ViewGroup container) {
        // The container argument is not kept; params must exist before AdUnitLoad runs.
        adParams = new AdParams.Builder(mAdUnit).build();
    }

    public void Show() {

        if (null != vivoFloatIconAd) {
            // Shows at the configured X and Y offsets; it does nothing until a load has created
            // the ad.
            vivoFloatIconAd.showAd(mAdvert.ctx, AdConfig.AdFloatX, AdConfig.AdFloatY);
        }
    }

    @Override
    protected void AdUnitLoad() {

        //销毁
        if (null != vivoFloatIconAd) {
            // Destroying the earlier icon first means only the newest instance can be shown.
            vivoFloatIconAd.destroy();
        }

        //重新加载
        vivoFloatIconAd = new UnifiedVivoFloatIconAd(mAdvert.ctx, adParams, floatIconAdListener);
        vivoFloatIconAd.loadAd();

    }

    private final UnifiedVivoFloatIconAdListener floatIconAdListener = new UnifiedVivoFloatIconAdListener() {

        @Override
        public void onAdReady() {
            Log.d(TAG, "Icon onAdReady");
            // Display is automatic, with no separate Show call needed after a load.
            Show();
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(TAG, "Icon onAdFailed: " + vivoAdError.toString());
        }

        @Override
        public void onAdShow() {

            Log.d(TAG, "Inter Icon onAdShow");
        }

        @Override
        public void onAdClick() {

            Log.d(TAG, "onAdClick");
        }

        @Override
        public void onAdClose() {

            Log.d(TAG, "onAdClose");
        }
    };

    @Override
    protected void OnStateCheck() {

    }
}
