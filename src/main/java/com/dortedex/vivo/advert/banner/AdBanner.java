/*
 * Keeps a vivo unified banner in a caller-supplied container. OnCreate stores the container once
 * and builds params. AdUnitLoad replaces any earlier banner with a freshly loaded one. The
 * listener puts the delivered view into the container, sets the shared mIsLoading and mIsReady
 * flags and reports shows to the advert object. OnStateCheck reloads after a close or while
 * nothing is ready; Show and Hide need OnCreate first.
 */
package com.dortedex.vivo.advert.banner;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.dortedex.advert.AdBase;
import com.dortedex.vivo.advert.AdBaseVivo;
import com.dortedex.vivo.advert.ViVoAdvert;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * 横幅广告
 */
public class AdBanner extends AdBaseVivo {

    private View adView;

    //广告
    private UnifiedVivoBannerAd vivoBannerAd;
    private AdParams adParams;

    //是否已经被关闭
    private boolean isBeClosed = false;


    public AdBanner(ViVoAdvert advert, String adId) {
        super(advert, adId);
    }

    @Override
    public void OnCreate(ViewGroup container) {
        // Only the first call takes effect; later containers are ignored and the params stay as
        // first built.
        if (null != m_AdContainer) {
            return;
        }
        m_AdContainer = container;
        AdParams.Builder builder = new AdParams.Builder(mAdUnit);
        builder.setRefreshIntervalSeconds(30);
        adParams = builder.build();
    }

    public void Show() {
        m_AdContainer.setVisibility(View.VISIBLE);
    }

    public void Hide() {
        m_AdContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void AdUnitLoad() {

        //销毁
        if (null != vivoBannerAd) {
            // The old banner is destroyed before a new one is created, so only one instance stays
            // live.
            vivoBannerAd.destroy();
        }

        //重新加载
        vivoBannerAd = new UnifiedVivoBannerAd(mAdvert.ctx, adParams, bannerAdListener);
        vivoBannerAd.loadAd();
    }

    @Override
    protected void OnStateCheck() {
        if (mIsLoading) {
            return;
        }
        if (isBeClosed || !mIsReady) {
            AdLoad();
        }
    }

    private final UnifiedVivoBannerAdListener bannerAdListener = new UnifiedVivoBannerAdListener() {

        @Override
        public void onAdReady(View view) {

            Log.d(TAG, "Banner onAdReady");
            mIsLoading = false;
            mIsReady = true;

            // Earlier views are removed before adding, so repeated ready callbacks don't stack
            // views; a null view leaves the container empty.
            adView = view;

            //先移除
            m_AdContainer.removeAllViews();

            //再添加
            if (null != adView) {
                isBeClosed = false;
                m_AdContainer.addView(view);
            }
        }

        @Override
        public void onAdShow() {

            Log.d(TAG, "Banner onAdShow");
            mAdvert.OnAdEvent(AdBase.AdType.Banner, AdBase.OpType.Show, scene);

        }

        @Override
        public void onAdClose() {

            Log.d(TAG, "Banner onAdClose");
            isBeClosed = true;
            mIsReady = false;
            // Closing clears readiness so the next OnStateCheck reloads, and restarts the
            // inherited timeSpan at 0.
            timeSpan = 0;

        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {

            Log.d(TAG, "Banner onAdFailed " + vivoAdError);

            // A failure only clears the loading flag; mIsReady keeps its old value, so a later
            // check retries only if the banner is closed or not ready.
            mIsLoading = false;
        }

        @Override
        public void onAdClick() {

            Log.d(TAG, "Banner onAdClick");

        }
    };

}
