/*
 * Runs a vivo interstitial that is either an image or a video ad, fixed by the constructor.
 * OnCreate builds params with back-URL info, AdUnitLoad creates a new SDK object and loads the
 * matching kind, and the listener turns SDK callbacks into the shared mIsReady and mIsLoading
 * flags. Show displays a ready ad once and otherwise asks for a load. Closing an ad immediately
 * loads the next one, and OnStateCheck reloads whenever nothing is ready or loading.
 */
package com.dortedex.vivo.advert.interval;

import android.util.Log;
import android.view.ViewGroup;

import com.dortedex.vivo.advert.AdBaseVivo;
import com.dortedex.vivo.advert.ViVoAdvert;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

/**
 * 插屏广告 可播放视频
 */
public class AdInterstitial extends AdBaseVivo {

    // 是否视频插屏
    private boolean isVideo = false;

    //广告
    private UnifiedVivoInterstitialAd vivoInterstitialAd;
    private AdParams imageAdParams;


    public AdInterstitial(ViVoAdvert advert, String adId) {
        super(advert, adId);
    }

    /**
     * With isVideo true, loading uses loadVideoAd with mediaListener and Show uses showVideoAd;
     * the two-argument form keeps the image path.
     */
    public AdInterstitial(ViVoAdvert advert, String adId, boolean isVideo) {
        this(advert, adId);
        this.isVideo = isVideo;
    }

    @Override
    public void OnCreate(ViewGroup container) {
        AdParams.Builder builder = new AdParams.Builder(mAdUnit);

        // 设置返回地址信息
        BackUrlInfo backUrlInfo = new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst");
        builder.setBackUrlInfo(backUrlInfo);
        imageAdParams = builder.build();
    }

    public void Show() {

        if (null != vivoInterstitialAd && mIsReady) {

            if (isVideo) {
                vivoInterstitialAd.showVideoAd(mAdvert.ctx);
            } else {
                vivoInterstitialAd.showAd();
            }

            // Dropping the reference makes IsReady false and stops a second Show of the same ad;
            // mIsReady stays true until onAdClose, so OnStateCheck does not reload in between.
            vivoInterstitialAd = null;

        } else {

            // With no ready ad, the loading flag is cleared and a new load is requested, so
            // calling Show doubles as a retry.
            mIsLoading = false;
            AdLoad();
        }

    }

    public boolean IsReady() {
        return null != vivoInterstitialAd && mIsReady;
    }

    @Override
    protected void AdUnitLoad() {

        vivoInterstitialAd = new UnifiedVivoInterstitialAd(mAdvert.ctx, imageAdParams, interstitialAdListener);

        if (isVideo) {

            // Only video loads get the media listener, whose callbacks just log.
            vivoInterstitialAd.setMediaListener(mediaListener);
            vivoInterstitialAd.loadVideoAd();

        } else {
            vivoInterstitialAd.loadAd();
        }

    }

    @Override
    protected void OnStateCheck() {
        if (mIsLoading) {
            return;
        }
        if (!mIsReady) {
            AdLoad();
        }
    }

    //广告监听器
    private final UnifiedVivoInterstitialAdListener interstitialAdListener = new UnifiedVivoInterstitialAdListener() {

        @Override
        public void onAdReady() {
            Log.d(TAG, "Interstitial onAdReady");
            mIsLoading = false;
            mIsReady = true;

        }

        @Override
        public void onAdShow() {

            Log.d(TAG, "Interstitial  onAdShow");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(TAG, "Interstitial onAdFailed: " + vivoAdError.toString());

            // Failure clears only the loading flag; with mIsReady still false the next
            // OnStateCheck retries.
            mIsLoading = false;
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "Interstitial  onAdClick");
        }

        @Override
        public void onAdClose() {

            Log.d(TAG, "Interstitial  onAdClose");
            mIsReady = false;
            mIsLoading = false;

            // Loading right after a close keeps the next interstitial prepared without waiting for
            // a state check.
            AdLoad();
        }
    };

    //视频相关监听
    private final MediaListener mediaListener = new MediaListener() {

        @Override
        public void onVideoStart() {
            Log.d(TAG, "Interstitial onVideoStart");
        }

        @Override
        public void onVideoPause() {

            Log.d(TAG, "Interstitial onVideoPause");
        }

        @Override
        public void onVideoPlay() {

            Log.d(TAG, "Interstitial onVideoPlay");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {

            Log.d(TAG, "Interstitial onVideoError: " + vivoAdError.toString());
        }

        @Override
        public void onVideoCompletion() {

            Log.d(TAG, "Interstitial onVideoCompletion");
        }

        @Override
        public void onVideoCached() {

            Log.d(TAG, "Interstitial onVideoCached");
        }
    };

}
