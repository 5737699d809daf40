/*
 * Requests one Vivo native ad and draws the first returned response into the inherited
 * m_AdContainer as either a large-image or a video layout. OnCreate must run first because it
 * creates the builder that AdUnitLoad reads to build the request. The listener stores the returned
 * responses and sets mIsReady. Show then renders the first response, reports the size to the game
 * and reveals the extra views in fakes. Hide clears the container, asks for a new load when an ad
 * was shown or unload is set, and hides those extra views; a click runs Hide 100 ms later.
 */
package com.dortedex.vivo.advert.natives;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortedex.app.AxisApp;
import com.dortedex.vivo.advert.AdBaseVivo;
import com.dortedex.vivo.advert.R;
import com.dortedex.vivo.advert.ViVoAdvert;
import com.squareup.picasso.Picasso;
import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AppElement;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.ArrayList;
import java.util.List;

public class AdNativeRS extends AdBaseVivo {
    private VivoNativeAd vivoNativeAd;
    private FrameLayout.LayoutParams mLogoLayout = null;
    private LinearLayout mFiveLayout = null;
    private NativeVideoView videoView;
    /**
     * Extra views that are made visible by Show and gone by Hide; the empty default makes both
     * loops do nothing until OnCreate(contain, views) replaces the list.
     */
    private List<View> fakes = new ArrayList<>();
    private NativeAdParams adParams;
    /**
     * Created once in OnCreate and reused by every AdUnitLoad, so each request gets the same
     * settings.
     */
    private NativeAdParams.Builder builder;
    /**
     * Set only when a load returns a non-empty list with a non-null first item, and never cleared
     * here, so Show keeps rendering the last good result.
     */
    private List<NativeResponse> nativeResponseList;
    /**
     * Static nested listener that holds its owner explicitly and writes the owner's load flags and
     * response list.
     */
    private static class MNativeAdLsr implements NativeAdListener {
        private final AdNativeRS mAd;

        public MNativeAdLsr(AdNativeRS ad) {
            mAd = ad;
        }

        @Override
        public void onADLoaded(List<NativeResponse> nativeResponseList) {
            // The loading flag is cleared before the empty check, so an empty result still allows
            // a new request while mIsReady stays false.
            mAd.mIsLoading = false;
            if (nativeResponseList == null || nativeResponseList.size() <= 0 || nativeResponseList.get(0) == null) {
                return;
            }
            mAd.nativeResponseList = nativeResponseList;
            Log.d(TAG, "onADLoaded -- size :  " + nativeResponseList.size());
            mAd.mIsReady = true;

            // Every response with a positive price or a non-empty price level goes to
            // handlerBidding, not just the first one that is rendered.
            for (NativeResponse response : nativeResponseList) {
                // 你可以在这拿到信息流广告的ECPM价格信息，进行竞价
                if (response.getPrice() > 0 || !TextUtils.isEmpty(response.getPriceLevel())) {
                    mAd.handlerBidding(response);
                }
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            Log.i(TAG, "onNoAD:" + adError);
            // mIsReady stays false here, so the next OnStateCheck asks for another load.
            mAd.mIsLoading = false;
        }

        @Override
        public void onClick(NativeResponse adItem) {
            Log.d(TAG, "onClick" + adItem);
            mAd.OnAdClick();
        }

        @Override
        public void onAdShow(NativeResponse adItem) {
            Log.i(TAG, "onAdShow");
        }
    }

    private final MNativeAdLsr nativeAdListener = new MNativeAdLsr(this);

    public AdNativeRS(ViVoAdvert advert, String adPosId) {
        super(advert, adPosId);
    }

    /**
     * Base setup runs before fakes is replaced, so the builder exists before any load.
     */
    public void OnCreate(ViewGroup contain, List<View> views) {
        OnCreate(contain);
        fakes = views;
    }

    @Override
    public void OnCreate(ViewGroup contain) {
        super.OnCreate(contain);
         builder = new NativeAdParams.Builder(mAdUnit);
    }

    @Override
    protected void AdUnitLoad() {
        // Cleared at each request and set again only in onADLoaded, which makes OnStateCheck retry
        // until a usable result arrives.
        mIsReady = false;
        // 设置底价
        builder.setFloorPrice(-1);
        // 设置需要的广告素材数量
        builder.setAdCount(1);
        // 设置是否使用隐私与权限
        builder.setUsePrivacyAndPermission(false);
        // 设置微信ID
        builder.setWxAppId("");
        // 构造广告请求参数bean
        adParams = builder.build();
        // 声明VivoNativeAd
        vivoNativeAd = new VivoNativeAd(mAdvert.ctx, adParams, nativeAdListener);
        vivoNativeAd.loadAd();
    }

    @Override
    protected void OnStateCheck() {
        if (!mIsReady)
        {
            AdLoad();
        }
    }

    public void Show(String scene) {
        // A null or empty list counts as not loaded; the loading flag is reset and a load is
        // requested instead of showing anything.
        boolean loaded = (nativeResponseList != null && nativeResponseList.size() != 0);
        if (!loaded) {
            mIsLoading=false;
            AdLoad();
            return;
        }
        // Clearing first keeps a single ad view in the container across repeated Show calls.
        m_AdContainer.removeAllViews();
        // Only the first response is drawn, which matches the count of 1 set on the builder.
        doShowAd(nativeResponseList.get(0));
        SendNativeSizeToGame();
        for (View view : fakes) {
            view.setVisibility(View.VISIBLE);
        }
        timeSpan = 0;
    }

    public void Hide() {
        Hide(false);
    }

    public void Hide(boolean unload) {
        // Hide() on an empty container neither reloads nor discards the cached response; with one
        // ad view present it reloads. Hide(true) always reloads.
        boolean reload = unload || m_AdContainer.getChildCount() > 0;
        m_AdContainer.removeAllViews();//移除VivoNativeAdContainer
        if (reload)
            AdLoad();
        for (View view : fakes) {
            view.setVisibility(View.GONE);
        }
    }

    private void OnAdClick() {
        // The short delay posts Hide to the app handler instead of tearing down the ad view inside
        // the click callback.
        AxisApp.Ins().handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Hide();
            }
        }, 100);
    }

    private void doShowAd(NativeResponse adItem) {
        if (adItem == null)
            return;
        // Modes 2 and 6 use the large-image layout and 4 and 5 use video. Any other mode draws
        // nothing, yet Show still reveals the fakes views.
        switch (adItem.getMaterialMode()) {
            case 2:
            case 6:
                showLargeImageAd(adItem, m_AdContainer);//大图
                break;
            case 4:
            case 5:
                showVideo(adItem, m_AdContainer);//横版视频/竖版视频
                break;
        }
    }

    private void showVideo(NativeResponse nativeResponse, final ViewGroup mViewGroup) {
        final VivoNativeAdContainer adView = (VivoNativeAdContainer) LayoutInflater.from(mAdvert.ctx)
                .inflate(R.layout.layout_stream_video, null);

        // Mode 5 uses the vertical video view; mode 4 uses the horizontal one.
        if (nativeResponse.getMaterialMode() == 5) {
            videoView = adView.findViewById(R.id.nvv_video_vertical);
        } else {
            videoView = adView.findViewById(R.id.nvv_video);
        }

        videoView.setVisibility(View.VISIBLE);
        Button button = adView.findViewById(R.id.btn_install);
        TextView titleView = adView.findViewById(R.id.tv_title);
        titleView.setText(nativeResponse.getTitle());

        renderAdLogoAndTag(nativeResponse, adView);
        // The container is attached before the privacy and logo views are bound and the views are
        // registered with the response.
        mViewGroup.addView(adView);

        nativeResponse.bindPrivacyView(createPrivacyLayout());
        nativeResponse.bindLogoView(createLogoLayout());
        nativeResponse.registerView(adView, button, videoView);

        videoView.start();
        videoView.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {
                Log.v(TAG, "onVideoStart");
            }

            @Override
            public void onVideoPause() {
                Log.v(TAG, "onVideoPause");
            }

            @Override
            public void onVideoPlay() {
                Log.v(TAG, "onVideoPlay");
            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                Log.v(TAG, "onVideoError");
            }

            @Override
            public void onVideoCompletion() {
                Log.v(TAG, "onVideoCompletion");
            }

            @Override
            public void onVideoCached() {
                Log.v(TAG, "onVideoCached");
            }
        });
    }

    private void showLargeImageAd(final NativeResponse nativeResponse, ViewGroup mViewGroup) {
        final VivoNativeAdContainer adView = (VivoNativeAdContainer) LayoutInflater.from(mAdvert.ctx)
                .inflate(R.layout.layout_stream_large_image, null);

        ImageView imageView = adView.findViewById(R.id.iv_image);
        ImageView iconView = adView.findViewById(R.id.iv_icon);
        LinearLayout adLayout = adView.findViewById(R.id.ll_app_info);
        TextView appTitle = adView.findViewById(R.id.tv_app_title);
        Button button = adView.findViewById(R.id.btn_install);
        TextView titleView = adView.findViewById(R.id.tv_title);
        RelativeLayout mediaViewContainer = adView.findViewById(R.id.iv_Container);
        // The image view's measured width is only known after layout, so the height is set in a
        // one-shot global layout callback that removes itself at once.
        adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //通过广告的宽高计算比例
                int width = nativeResponse.getImgDimensions()[0];
                int height = nativeResponse.getImgDimensions()[1];
                // Keeps the creative's aspect ratio at the laid-out width, e.g. a 1280x720 image
                // in a 1080 px wide view gives round(1080 / 1280 × 720) = round(607.5) = 608 px.
                int imgHeight = Math.round(imageView.getMeasuredWidth() / (float) width * height);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                params.height = imgHeight;
                imageView.setLayoutParams(params);
                if (!nativeResponse.getImgUrl().isEmpty()) {
                    // Only the first image URL is loaded.
                    Picasso.with(mAdvert.ctx).load(nativeResponse.getImgUrl().get(0)).noFade().into(imageView);
                }
            }
        });

        if (!TextUtils.isEmpty(nativeResponse.getIconUrl())) {
            Picasso.with(mAdvert.ctx).load(nativeResponse.getIconUrl()).into(iconView);
        }
        // app广告类型
        if (nativeResponse.getAdType() != VAdType.AD_WEBSITE) {
            titleView.setVisibility(View.GONE);
            appTitle.setText(nativeResponse.getTitle());
            if (nativeResponse.getAdType() == VAdType.AD_RPK) {
                button.setVisibility(View.GONE);
            } else {
                setButton(nativeResponse, button);
            }
        } else {//web广告类型
            adLayout.setVisibility(View.GONE);
            titleView.setText(nativeResponse.getTitle());
        }

        // Only app-download ads get the privacy view and the app info overlay on the media area.
        if (nativeResponse.getAdType() == VAdType.AD_APP_DOWNLOADER) {
            nativeResponse.bindPrivacyView(createPrivacyLayout());
            addFiveElement(nativeResponse, mediaViewContainer);
        }

        renderAdLogoAndTag(nativeResponse, adView);

        mViewGroup.addView(adView);

        nativeResponse.bindLogoView(createLogoLayout());
        nativeResponse.registerView(adView, button);
    }

    /**
     * The result is cast to int, so it is truncated: 10 dp at density 2.75 gives 27.5, which
     * becomes 27 px.
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    private void setButton(NativeResponse adModel, Button button) {
        // Status 0 uses the install background, 1 uses open, and any other value uses detail.
        switch (adModel.getAPPStatus()) {
            case 0: {
                button.setBackgroundDrawable(mAdvert.ctx.getResources().getDrawable(R.drawable.bg_install_btn));
                break;
            }
            case 1: {
                button.setBackgroundDrawable(mAdvert.ctx.getResources().getDrawable(R.drawable.bg_open_btn));
                break;
            }
            default: {
                button.setBackgroundDrawable(mAdvert.ctx.getResources().getDrawable(R.drawable.bg_detail_btn));
                break;
            }
        }
    }

    /**
     * Exactly one of the logo image and the text tag is left visible. The order tried is the logo
     * bitmap, then the mark URL, then text from the mark text, the ad tag or the fixed "广告".
     */
    private void renderAdLogoAndTag(NativeResponse nativeResponse, View adView) {
        ImageView adLogoView = adView.findViewById(R.id.iv_ad_mark_logo);
        TextView adTextView = adView.findViewById(R.id.tv_ad_mark_text);
        if (nativeResponse.getAdLogo() != null) {
            adLogoView.setVisibility(View.VISIBLE);
            adTextView.setVisibility(View.GONE);
            adLogoView.setImageBitmap(nativeResponse.getAdLogo());
        } else if (!TextUtils.isEmpty(nativeResponse.getAdMarkUrl())) {
            adLogoView.setVisibility(View.VISIBLE);
            adTextView.setVisibility(View.GONE);
            Picasso.with(mAdvert.ctx).load(nativeResponse.getAdMarkUrl()).into(adLogoView);
        } else {
            String adTag = "";
            if (!TextUtils.isEmpty(nativeResponse.getAdMarkText())) {
                adTag = nativeResponse.getAdMarkText();
            } else if (!TextUtils.isEmpty(nativeResponse.getAdTag())) {
                adTag = nativeResponse.getAdTag();
            } else {
                adTag = "广告";
            }
            adTextView.setVisibility(View.VISIBLE);
            adLogoView.setVisibility(View.GONE);
            adTextView.setText(adTag);
        }
    }

    /**
     * New params each call, placing the privacy view 75 dp below the top-left corner with no left
     * margin.
     */
    private FrameLayout.LayoutParams createPrivacyLayout() {
        FrameLayout.LayoutParams privacyLayoutParams = new FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        privacyLayoutParams.topMargin = dp2px(mAdvert.ctx, 75);
        privacyLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        return privacyLayoutParams;
    }

    /**
     * Builds the logo position, 10 dp from the top-left; the field is overwritten on every call.
     */
    private FrameLayout.LayoutParams createLogoLayout() {
        mLogoLayout = new FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mLogoLayout.topMargin = dp2px(mAdvert.ctx, 10);
        mLogoLayout.leftMargin = dp2px(mAdvert.ctx, 10);
        mLogoLayout.gravity = Gravity.LEFT | Gravity.TOP;
        return mLogoLayout;
    }

    /**
     * Builds a two-line white text block 35 dp down and 10 dp in, between the 10 dp logo and the
     * 75 dp privacy view. When app info is absent both lines stay empty but the block is still
     * added.
     */
    private void addFiveElement(NativeResponse nativeResponse, ViewGroup mViewGroup) {
        mFiveLayout = new LinearLayout(mAdvert.ctx);
        mFiveLayout.setOrientation(LinearLayout.VERTICAL);
        // 应用名称,版本号,包大小
        TextView appInfoTv = new TextView(mAdvert.ctx);
        appInfoTv.setTextColor(Color.WHITE);
        // 开发者名称
        TextView textView = new TextView(mAdvert.ctx);
        textView.setTextColor(Color.WHITE);
        mFiveLayout.addView(appInfoTv);
        mFiveLayout.addView(textView);
        if (nativeResponse != null && nativeResponse.getAppMiitInfo() != null) {
            AppElement appElement = nativeResponse.getAppMiitInfo();
            // The size is divided by 1024 before the MB label; a size of 20480 shows as 20MB.
            appInfoTv.setText(appElement.getName() + " V" + appElement.getVersionName() + " "
                    + appElement.getSize() / 1024 + "MB");
            textView.setText(appElement.getDeveloper());
        }
        FrameLayout.LayoutParams fiveLayoutParams = new FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        fiveLayoutParams.topMargin = dp2px(mAdvert.ctx, 35);
        fiveLayoutParams.leftMargin = dp2px(mAdvert.ctx, 10);
        fiveLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        mViewGroup.addView(mFiveLayout, fiveLayoutParams);
    }


    private void handlerBidding(NativeResponse response){ }

}
