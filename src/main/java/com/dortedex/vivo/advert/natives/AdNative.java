/*
 * Shows a vivo native express ad in a container together with a caller-supplied list of extra
 * views that are made visible and hidden alongside it. Show places a loaded view, calls
 * SendNativeSizeToGame and sets timeSpan to 0; without a view it asks for a load. Hide empties the
 * container, reloads when something was on screen or the ad was closed, and hides the extra views.
 * The static listener stores each delivered view; a close hides with a reload, and a click hides
 * 100 ms later on the app handler.
 */
package com.dortedex.vivo.advert.natives;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dortedex.app.AxisApp;
import com.dortedex.vivo.advert.AdBaseVivo;
import com.dortedex.vivo.advert.ViVoAdvert;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import java.util.ArrayList;
import java.util.List;

public class AdNative extends AdBaseVivo {

    /**
     * Starts empty so Show and Hide can loop before the two-argument OnCreate; that call stores
     * the caller's list itself, which must not be null.
     */
    private List<View> fakes = new ArrayList<>();

    private VivoNativeExpressView nativeExpressView;

    private final MNativeAdLsr expressListener = new MNativeAdLsr(this);

    public AdNative(ViVoAdvert advert, String adId) {
        super(advert, adId);
    }


    public void OnCreate(ViewGroup container, List<View> views) {

        OnCreate(container);

        fakes = views;
    }

    @Override
    public void OnCreate(ViewGroup container) {
        super.OnCreate(container);
    }

    public void Show(String s) {

        scene = s;

        // Without a loaded view, the loading flag is cleared and a load requested; the extra views
        // stay hidden.
        if (null == nativeExpressView) {
            //没有
            mIsLoading = false;
            AdLoad();
            return;
        }

        //显示广告
        m_AdContainer.removeAllViews();
        m_AdContainer.addView(nativeExpressView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        SendNativeSizeToGame();

        //显示假广
        for (View view : fakes) {
            view.setVisibility(View.VISIBLE);
        }

        //复位计时
        timeSpan = 0;
    }

    public void Hide() {
        Hide(false);
    }

    /**
     * Example: after Show the container has one child, so Hide() reloads; a second Hide() finds
     * zero children and does not. The count is read before removeAllViews, which would otherwise
     * always leave zero.
     */
    public void Hide(boolean isClose) {

        //关闭或正在显示时才重新加载
        final boolean reload = isClose || m_AdContainer.getChildCount() > 0;

        //全部移除
        m_AdContainer.removeAllViews();

        //加载新的
        if (reload) {
            AdLoad();
        }

        //移除假广
        for (View view : fakes) {
            view.setVisibility(View.GONE);
        }
    }


    @Override
    protected void AdUnitLoad() {


        //销毁
        if (null != nativeExpressView) {
            nativeExpressView.destroy();

            //全部移除
            m_AdContainer.removeAllViews();
            nativeExpressView = null;
        }

        // OnStateCheck does not look at mIsLoading, so it calls AdLoad on each check until
        // onAdReady sets mIsReady again.
        mIsReady = false;

        //视频播放策略
        final AdParams.Builder builder = new AdParams.Builder(mAdUnit);
        builder.setVideoPolicy(0);

        //加载
        new UnifiedVivoNativeExpressAd(mAdvert.ctx, builder.build(), expressListener).loadAd();
    }

    @Override
    protected void OnStateCheck() {

        if (!mIsReady) {
            AdLoad();
        }

    }

    //广告事件响应
    private static class MNativeAdLsr implements UnifiedVivoNativeExpressAdListener {

        private final AdNative mAd;

        public MNativeAdLsr(AdNative ad) {
            mAd = ad;
        }

        @Override
        public void onAdReady(VivoNativeExpressView nativeExpressView) {

            Log.i(TAG, "Native onAdReady................");
            mAd.mIsLoading = false;

            // A null view leaves mIsReady false, as AdUnitLoad cleared it, so the next check
            // retries.
            if (null != nativeExpressView) {
                mAd.mIsReady = true;
                mAd.nativeExpressView = nativeExpressView;

                //设置监听器
                mAd.nativeExpressView.setMediaListener(mAd.mediaListener);
            }
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.i(TAG, mAd.mAdUnit + " Native onAdFailed................" + vivoAdError);
            mAd.mIsLoading = false;
        }

        @Override
        public void onAdClose(VivoNativeExpressView nativeExpressView) {

            Log.i(TAG, "Native onAdClose................");
            // Passing true reloads even if the container was already empty.
            mAd.Hide(true);
        }

        @Override
        public void onAdClick(VivoNativeExpressView nativeExpressView) {

            Log.i(TAG, "Native onAdClick................");

            //延迟
            mAd.OnAdClick();
        }

        @Override
        public void onAdShow(VivoNativeExpressView nativeExpressView) {

            Log.i(TAG, "Native onAdShow................");
        }


    }

    /**
     * 延迟隐藏广告
     */
    private void OnAdClick() {
        // Hide() runs on the app handler 100 ms after the click; it reloads only if the ad is
        // still in the container.
        AxisApp.Ins().handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Hide();
            }
        }, 100);
    }


    /**
     * Callbacks only log; the listener is attached to each view as it arrives.
     */
    private final MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.i(TAG, "Native Media onVideoStart................");
        }

        @Override
        public void onVideoPause() {
            Log.i(TAG, "Native Media onVideoPause................");
        }

        @Override
        public void onVideoPlay() {
            Log.i(TAG, "Native Media onVideoPlay................");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.i(TAG, "Native Media onVideoError:" + vivoAdError.getCode() + "  " + vivoAdError.toString());
        }

        @Override
        public void onVideoCompletion() {
            Log.i(TAG, "Native Media onVideoCompletion................");
        }

        @Override
        public void onVideoCached() {
            Log.i(TAG, "Native Media onVideoCached................");
        }
    };
}
