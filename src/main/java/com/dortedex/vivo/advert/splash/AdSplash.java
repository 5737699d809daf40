/*
 * Shows a vivo splash ad inside the layout passed to OnCreate, which also stores that layout and
 * builds the AdParams that AdUnitLoad uses. When the ad is ready, its view is added to the
 * container. Failure, timeout or skip all call GoToMain, which destroys the ad and empties the
 * container. A pause sets a flag, so the next OnResume also calls GoToMain.
 */
package com.dortedex.vivo.advert.splash;

import android.view.View;
import android.view.ViewGroup;

import com.dortedex.vivo.advert.AdBaseVivo;
import com.dortedex.vivo.advert.ViVoAdvert;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

public class AdSplash extends AdBaseVivo {
    private UnifiedVivoSplashAd vivoSplashAd;
    private AdParams adParams;
    /**
     * Set by OnPause and never cleared, so every OnResume after any pause calls GoToMain.
     */
    private boolean isForceMain = false;

    public AdSplash(final ViVoAdvert advert, final String adunit) {
        super(advert, adunit);
    }

    @Override
    public void OnCreate(final ViewGroup layout) {
        m_AdContainer = layout;
        final AdParams.Builder builder = new AdParams.Builder(mAdUnit);
        //设置开屏超时时间,单位ms
        builder.setFetchTimeout(35000);
        //设置广告背景URL信息，广告被打开后，左上角"<"可返回
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com","advert"));
        //设置开屏的横竖屏信息
        builder.setSplashOrientation(1);
        adParams = builder.build();
    }

    @Override
    protected void AdUnitLoad() {
        vivoSplashAd = new UnifiedVivoSplashAd(mAdvert.ctx, splashAdListener, adParams);
        vivoSplashAd.loadAd();
    }

    /**
     * Unlike the reward ad, no state check here triggers a reload.
     */
    @Override
    protected void OnStateCheck() {
        // do nothing
    }

    private final UnifiedVivoSplashAdListener splashAdListener = new UnifiedVivoSplashAdListener() {
        @Override
        public void onAdFailed(VivoAdError error) {
            GoToMain();
        }

        @Override
        public void onAdReady(View view) {
            // The container is the layout stored in OnCreate, so OnCreate must run before the ad
            // becomes ready.
            m_AdContainer.addView(view);
        }

        @Override
        public void onAdShow() {
        }

        @Override
        public void onAdClick() {
        }

        @Override
        public void onAdTimeOver() {
            GoToMain();
        }

        @Override
        public void onAdSkip() {
            GoToMain();
        }
    };

    private void GoToMain() {
        // The null check covers GoToMain being reached from OnResume before AdUnitLoad has created
        // the ad.
        if (vivoSplashAd != null) vivoSplashAd.destroy();
        m_AdContainer.removeAllViews();
    }

    public void OnResume() {
        if (isForceMain) GoToMain();
    }

    public void OnPause() {
        isForceMain = true;
    }
}
