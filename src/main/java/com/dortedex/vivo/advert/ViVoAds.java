/*
 * Creates the vivo ad units once the activity exists and routes Unity's show, hide and readiness
 * calls to them. OnCreate must run before anything else here. It reads each unit's position id,
 * adds the layers to the content frame in order, gives each unit its layer and then starts a load
 * on every unit except the splash. The splash loads only when AdShow asks for it, after Unity's
 * logo hides. The inherited isRemoveAD flag blocks banner, interstitial, native and splash shows,
 * but not rewarded ones. OnTimeSpan passes the elapsed seconds to each unit's CheckState.
 */
package com.dortedex.vivo.advert;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dortedex.advert.AdBase;
import com.dortedex.app.AxisBridge;
import com.dortedex.vivo.advert.banner.AdBanner;
import com.dortedex.vivo.advert.icon.AdInterIcon;
import com.dortedex.vivo.advert.interval.AdInterstitial;
import com.dortedex.vivo.advert.natives.AdInterNive;
import com.dortedex.vivo.advert.natives.AdNative;
import com.dortedex.vivo.advert.natives.AdNativeRS;
import com.dortedex.vivo.advert.reward.AdReward;
import com.dortedex.vivo.advert.splash.AdSplash;

/**
 * Every vivo ad unit, each with its position id from the manifest's meta-data and its container
 * laid over the Unity view.
 */
public class ViVoAds extends ViVoAdvert
{
    private AdBanner banner;
    private AdInterstitial interstitial;
    private AdInterNive interNative;
    private AdReward reward;
    private AdNative nativeAd;
    private AdNativeRS nativeFeed;
    private AdInterIcon icon;
    private AdSplash splash;
    /**
     * Holds all eight units for OnTimeSpan to walk; it is null until OnCreate reaches its end.
     */
    private AdBase[] units;

    @Override
    public void OnCreate(Activity a)
    {
        super.OnCreate(a);

        banner = new AdBanner(this, AxisBridge.AppReadMeta("VivoBannerId"));
        interstitial = new AdInterstitial(this, AxisBridge.AppReadMeta("VivoIntervalId"));
        interNative = new AdInterNive(this, AxisBridge.AppReadMeta("VivoInterNativeId"));
        reward = new AdReward(this, AxisBridge.AppReadMeta("VivoRewardId"));
        nativeAd = new AdNative(this, AxisBridge.AppReadMeta("VivoNativeId"));
        nativeFeed = new AdNativeRS(this, AxisBridge.AppReadMeta("VivoNativeFeedId"));
        icon = new AdInterIcon(this, AxisBridge.AppReadMeta("VivoIconId"));
        splash = new AdSplash(this, AxisBridge.AppReadMeta("VivoSplashId"));

        // The banner strip stays hidden until BannerShow.
        FrameLayout bannerLayout = AddLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        bannerLayout.setVisibility(View.INVISIBLE);
        // Both native units share this bottom layer, and NativeShow relies on it staying empty
        // when the express unit has nothing to show.
        FrameLayout nativeLayout = AddLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        // A full-screen parent for the native interstitial, with the ad centred in an inner
        // wrap-content frame; interNative gets both.
        FrameLayout interParent = AddLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY);
        FrameLayout interLayout = new FrameLayout(ctx);
        interParent.addView(interLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        banner.OnCreate(bannerLayout);
        // The interstitial, reward and icon units get no layer of ours.
        interstitial.OnCreate(null);
        interNative.OnCreate(interParent, interLayout);
        reward.OnCreate(null);
        nativeAd.OnCreate(nativeLayout);
        nativeFeed.OnCreate(nativeLayout);
        icon.OnCreate(null);
        // The splash layer is added last, so it is drawn above every other layer.
        splash.OnCreate(AddLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY));

        units = new AdBase[]{banner, interstitial, interNative, reward, nativeAd, nativeFeed, icon, splash};
        for (AdBase unit : units)
        {
            // The splash is skipped here because it loads only when AdShow asks for it.
            if (unit != splash) unit.AdLoad();
        }
    }

    private FrameLayout AddLayout(int width, int height, int gravity)
    {
        FrameLayout layout = new FrameLayout(ctx);
        // Each call stacks the new layer above the views already in the content frame, so the
        // order of AddLayout calls sets the drawing order.
        ctx.addContentView(layout, new FrameLayout.LayoutParams(width, height, gravity));
        return layout;
    }

    @Override
    public void BannerShow(String scene)
    {
        if (isRemoveAD) return;
        banner.Show();
        banner.AdLoad();
    }

    @Override
    public void BannerHide(String scene)
    {
        banner.Hide();
    }

    @Override
    public void InterstitialShow(String scene)
    {
        if (isRemoveAD) return;
        // The native interstitial goes first. Only when its Show returns false does the plain
        // interstitial show.
        if (!interNative.Show(scene)) interstitial.Show();
    }

    @Override
    public boolean InterstitialIsReady(String scene)
    {
        // Readiness checks only the plain interstitial, even though InterstitialShow may show the
        // native one.
        return interstitial.IsReady();
    }

    @Override
    public boolean RewardIsReady(String scene)
    {
        return reward.IsReady();
    }

    @Override
    public void RewardShow(String scene)
    {
        // There is no isRemoveAD check, so rewarded ads stay available after ads are removed.
        reward.Show(scene);
    }

    /**
     * The express unit first; when it has nothing to show, the feed unit in the same container.
     */
    @Override
    public void NativeShow(String scene)
    {
        if (isRemoveAD) return;
        nativeAd.Show(scene);
        // If the shared layer has no children, the express unit added no view, so the feed unit
        // tries to show in the same layer.
        if (nativeAd.GetAdLayout().getChildCount() == 0) nativeFeed.Show(scene);
    }

    @Override
    public void NativeHide(String scene)
    {
        nativeAd.Hide();
        // Both units are hidden because either one may be the one showing.
        nativeFeed.Hide();
    }

    @Override
    public void RemoveAD(boolean flag)
    {
        super.RemoveAD(flag);
        // Turning removal on hides the banner at once. Turning it off shows nothing until the next
        // BannerShow.
        if (flag) banner.Hide();
    }

    /**
     * Only the splash is shown through here (ViVoSdk.OnHideLogo): it loads and shows itself.
     */
    @Override
    public void AdShow(AdBase.AdType type, String name)
    {
        // Any type other than Splash, and any name, does nothing here.
        if (type == AdBase.AdType.Splash && !isRemoveAD) splash.AdLoad();
    }

    /** The activity's pause and resume reach the splash, which then leaves for the game. */
    public void OnPause()
    {
        splash.OnPause();
    }

    public void OnResume()
    {
        splash.OnResume();
    }

    @Override
    public void OnTimeSpan(int delta)
    {
        for (AdBase unit : units)
        {
            // Every unit gets the same figure, e.g. a 2-second tick becomes CheckState(2) on all
            // eight.
            unit.CheckState(delta);
        }
    }

    @Override
    public void OnAdEvent(AdBase.AdType type, AdBase.OpType op, String scene)
    {
        AxisBridge.OnAdEvent(scene, type, op);
    }
}
