/*
 * Runs one vivo reward video ad unit. OnCreate builds the AdParams once. AdUnitLoad creates a new
 * UnifiedVivoRewardVideoAd from those params, attaches both listeners and starts loading, and the
 * listener callbacks then set the shared mIsReady and mIsLoading flags. Show plays the ad only
 * after onAdReady has set mIsReady; otherwise it asks for a load and reports no fill for the
 * scene. When the ad closes, the flags are cleared and AdLoad is called again, while
 * onRewardVerify reports a finished reward to AxisBridge under the scene from the last Show call.
 */
package com.dortedex.vivo.advert.reward;

import android.util.Log;
import android.view.ViewGroup;

import com.dortedex.advert.AdBase;
import com.dortedex.app.AxisBridge;
import com.dortedex.vivo.advert.AdBaseVivo;
import com.dortedex.vivo.advert.ViVoAdvert;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

public class AdReward extends AdBaseVivo {
    /**
     * Built once in OnCreate and reused by every AdUnitLoad, so OnCreate must run before the first
     * load.
     */
    private AdParams adParams;
    /**
     * Replaced by a new instance on each AdUnitLoad; Show calls it only when mIsReady is true,
     * which only the ad's own onAdReady callback sets.
     */
    private UnifiedVivoRewardVideoAd vivoRewardVideoAd;

    public AdReward(final ViVoAdvert advert, final String adunit) {
        super(advert, adunit);
    }

    @Override
    public void OnCreate(final ViewGroup layout) {
        final AdParams.Builder builder = new AdParams.Builder(mAdUnit);
        //设置广告背景 URL 信息，广告被打开后，左上角"<"可返回
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com","testabcdteststststststtsst"));
        adParams = builder.build();
    }

    /**
     * The scene is stored first because onRewardVerify fires later and uses this field to tag the
     * reward event.
     */
    public void Show(final String scene) {
        this.scene = scene;
        if (mIsReady) {
            mIsLoading = false;
            vivoRewardVideoAd.showAd(mAdvert.ctx);
        }
        else {
            mIsLoading = false;
            // A load is requested before the caller hears of the missing ad, so a later Show can
            // find one ready.
            AdLoad();
            mAdvert.OnAdRewardNoFill(scene);
        }
    }

    public boolean IsReady() {
        return mIsReady;
    }

    @Override
    protected void AdUnitLoad() {
        // Each load builds a fresh ad object bound to the two listener fields below, replacing the
        // previous instance.
        vivoRewardVideoAd  = new UnifiedVivoRewardVideoAd(mAdvert.ctx, adParams, rewardVideoAdListener);
        vivoRewardVideoAd.setMediaListener(mediaListener);
        vivoRewardVideoAd.loadAd();
    }

    @Override
    protected void OnStateCheck() {
        if (!mIsReady) AdLoad();
    }

    private final UnifiedVivoRewardVideoAdListener rewardVideoAdListener = new UnifiedVivoRewardVideoAdListener() {

        /**
         * 广告加载失败
         */
        @Override
        public void onAdFailed(VivoAdError error) {
            Log.d(TAG, "Reward onAdFailed: " + error.toString());
            // Only mIsLoading is cleared; mIsReady stays false, so the next OnStateCheck calls
            // AdLoad again.
            mIsLoading = false;
        }

        /**
         * 广告展示
         */
        @Override
        public void onAdShow() {
            Log.d(TAG, "Reward onAdShow");
        }

        /**
         * 广告点击
         */
        @Override
        public void onAdClick() {
            Log.d(TAG, "Reward onAdClick");
        }

        /**
         * 广告关闭，重新加载下一条广告
         */
        @Override
        public void onAdClose() {
            Log.d(TAG, "Reward onAdClose");
            // Clearing mIsReady keeps Show from reusing the closed ad until onAdReady fires for
            // the next load.
            mIsLoading = false;
            mIsReady = false;
            AdLoad();
        }

        /**
         * 广告加载成功
         */
        @Override
        public void onAdReady() {
            Log.d(TAG, "Reward onAdReady");
            mIsReady = true;
            mIsLoading = false;
        }

        /**
         * 激励广告播放奖励
         */
        @Override
        public void onRewardVerify() {
            // The scene sent here is whatever the most recent Show stored, not a value captured
            // when this ad was loaded.
            AxisBridge.OnAdEvent(scene, AdBase.AdType.Reward, AdBase.OpType.Finish);
            Log.d(TAG, "Reward onRewardVerify");
        }
    };

    /**
     * Media callbacks are only logged and never change the ready or loading flags.
     */
    private final MediaListener mediaListener = new MediaListener() {
        /**
         * 视频开始播放
         */
        @Override
        public void onVideoStart() {
            Log.d(TAG, "Reward Media onVideoStart");
        }

        /**
         * 视频暂停
         */
        @Override
        public void onVideoPause() {
            Log.d(TAG, "Reward Media onVideoPause");
        }

        /**
         * 视频从暂停中恢复播放
         */
        @Override
        public void onVideoPlay() {
            Log.d(TAG, "Reward Media onVideoPlay");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.d(TAG, "Reward Media onVideoError: " + vivoAdError.toString());
        }

        /**
         * 视频播放完成
         */
        @Override
        public void onVideoCompletion() {
            Log.d(TAG, "Reward Media onVideoCompletion");
        }

        /**
         * 视频缓存成功
         */
        @Override
        public void onVideoCached() {
            Log.d(TAG, "Reward Media onVideoCached");
        }
    };
}
