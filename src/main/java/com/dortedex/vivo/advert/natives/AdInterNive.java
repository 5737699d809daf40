/*
 * Shows a vivo native express ad as an overlay: the loaded view goes into the container and the
 * parent behind it is tinted semi-transparent black. Hiding, a click or a close all restore a
 * transparent parent, empty the container and start the next load. AdUnitLoad destroys the
 * previous view before each load, and the static nested listener writes the outer object's view
 * and its shared mIsReady and mIsLoading flags. mAdParent is set only by the two-argument
 * OnCreate, which must run before Show, Hide or a close.
 */
package com.dortedex.vivo.advert.natives;

import android.graphics.Color;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dortedex.vivo.advert.AdBaseVivo;
import com.dortedex.vivo.advert.ViVoAdvert;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public class AdInterNive extends AdBaseVivo {

    /**
     * Set by Show and passed back to Hide when the ad is clicked.
     */
    private String scene = "";

    private MNativeAdLsr expressListener;

    public ViewGroup mAdParent;

    private UnifiedVivoNativeExpressAd nativeExpressAd;

    private VivoNativeExpressView nativeExpressView;


    public AdInterNive(ViVoAdvert advert, String adId) {
        super(advert, adId);

        // The listener exists before any load can start, since every load hands it to the SDK.
        expressListener = new MNativeAdLsr(this);
    }

    public void OnCreate(ViewGroup parent, ViewGroup container) {
        mAdParent = parent;
        OnCreate(container);
    }

    @Override
    public void OnCreate(ViewGroup container) {
        super.OnCreate(container);
    }

    /**
     * Returns true only when a loaded view was put on screen; otherwise it starts a load and
     * returns false, so the caller can try again later.
     */
    public boolean Show(String s) {

        scene = s;

        if (null != nativeExpressView) {

            //先移除
            m_AdContainer.removeAllViews();

            //重新添加
            m_AdContainer.addView(nativeExpressView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            // 0x88000000 is ARGB: alpha 0x88 (136 of 255, about 53%) over black, dimming what lies
            // behind the ad.
            mAdParent.setBackgroundColor(0x88000000);
            return true;
        } else {

            //先加载
            mIsLoading = false;
            AdLoad();
        }

        return false;
    }

    /**
     * Does nothing before OnCreate has set the container. The shown view stays referenced here;
     * the reload's AdUnitLoad destroys it.
     */
    public void Hide(String s) {

        //先从父节点上删除
        if (null != m_AdContainer) {

            //取消加载中状态
            mIsLoading = false;

            //恢复透明背景
            mAdParent.setBackgroundColor(Color.TRANSPARENT);

            //移除
            m_AdContainer.removeAllViews();

            //加载新的广告(可能存在失败的情况)
            AdLoad();
        }
    }


    @Override
    protected void AdUnitLoad() {

        //销毁
        if (null != nativeExpressView) {
            nativeExpressView.destroy();
            // With the view nulled, a Show before the next onAdReady returns false and requests
            // yet another load.
            nativeExpressView = null;

            //全部移除
            m_AdContainer.removeAllViews();
        }

        //视频播放策略
        final AdParams.Builder builder = new AdParams.Builder(mAdUnit);
        builder.setVideoPolicy(0);
        final AdParams nativeAdParams = builder.build();

        //加载
        nativeExpressAd = new UnifiedVivoNativeExpressAd(mAdvert.ctx, nativeAdParams, expressListener);
        nativeExpressAd.loadAd();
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

    /**
     * Static, so it reaches the ad only through the explicit mAd reference.
     */
    private static class MNativeAdLsr implements UnifiedVivoNativeExpressAdListener {

        private AdInterNive mAd;

        public MNativeAdLsr(AdInterNive ad) {
            mAd = ad;
        }

        @Override
        public void onAdReady(VivoNativeExpressView nativeExpressView) {

            Log.i(TAG, "Inter Native onAdReady................");

            mAd.mIsLoading = false;

            // A null view only ends loading and leaves mIsReady as it was.
            if (null != nativeExpressView) {
                mAd.mIsReady = true;
                mAd.nativeExpressView = nativeExpressView;

                // Each new view gets the logging media listener.
                mAd.nativeExpressView.setMediaListener(mAd.mediaListener);
            }
        }

        @Override
        public void onAdShow(VivoNativeExpressView nativeExpressView) {
            Log.i(TAG, "Inter Native onAdShow................");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.i(TAG, "Inter Native onAdFailed................" + vivoAdError);
            mAd.mIsLoading = false;
        }

        @Override
        public void onAdClick(VivoNativeExpressView nativeExpressView) {
            // A click goes through Hide, so it also restores the background and loads a
            // replacement.
            Log.i(TAG, "Inter Native onAdClick................");

            //点击后关闭
            mAd.Hide(mAd.scene);
        }

        @Override
        public void onAdClose(VivoNativeExpressView vivoNativeExpressView) {

            // Repeats Hide's steps directly, without its check that the container is set.
            Log.i(TAG, "Inter Native onAdClose................");

            //取消加载中状态
            mAd.mIsLoading = false;

            //恢复透明背景
            mAd.mAdParent.setBackgroundColor(Color.TRANSPARENT);

            //移除
            mAd.m_AdContainer.removeAllViews();

            //加载新的广告(可能存在失败的情况)
            mAd.AdLoad();
        }

        public void OnDismiss() {

        }
    }

    /**
     * Only logs playback events for whichever view is current.
     */
    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.i(TAG, "onVideoStart................");
        }

        @Override
        public void onVideoPause() {
            Log.i(TAG, "onVideoPause................");
        }

        @Override
        public void onVideoPlay() {
            Log.i(TAG, "onVideoPlay................");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.i(TAG, "Inter onVideoError:" + vivoAdError.getCode() + "  " + vivoAdError.toString());
        }

        @Override
        public void onVideoCompletion() {
            Log.i(TAG, "Inter onVideoCompletion................");
        }

        @Override
        public void onVideoCached() {
            Log.i(TAG, "Inter onVideoCached................");
        }
    };

}
