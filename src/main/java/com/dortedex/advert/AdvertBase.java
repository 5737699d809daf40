/*
 * Abstract ad manager that game code drives per scene to show, hide and query banner,
 * interstitial, reward and native ads, with per-type hooks that default to no-ops. It keeps the
 * Application, the current Activity and a Handler, and orders SDK initialisation against activity
 * creation so OnInitOk runs only once an activity is known.
 */
package com.dortedex.advert;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;

import com.dortedex.app.AxisBridge;

import java.util.ArrayList;
import java.util.List;

public abstract class AdvertBase
{
    /// <summary>
    /// 显示Banner广告
    /// </summary>
    public abstract void BannerShow(String scene);

    public abstract void BannerHide(String scene);

    /// <summary>
    /// 显示插屏广告
    /// </summary>
    public abstract void InterstitialShow(String scene);

    public abstract boolean InterstitialIsReady(String scene);

    public abstract boolean RewardIsReady(String scene);

    /// <summary>
    /// 显示奖励
    /// </summary>
    public abstract void RewardShow(String scene);


    /// <summary>
    /// 原生广告
    /// </summary>
    public abstract void NativeShow(String scene);

    /// <summary>
    /// 关闭原生广告
    /// </summary>
    public abstract void NativeHide(String scene);

    protected Application app;

    public Activity ctx;

    public Handler handler;

    public void OnApplication(Application _app)
    {
        app = _app;
        // new Handler() binds to the calling thread's Looper, so OnApplication must run on a
        // thread that has one.
        handler = new Handler();
    }

    public void OnCreate(Activity _ctx)
    {
        // Only the first activity finds a deferred OnInitOk; later ones find it already run.
        boolean deferred = isInitOk && ctx == null;
        ctx = _ctx;
        if (deferred) OnInitOk();
    }

    protected boolean isInitOk = false;

    /**
     * If the SDK finishes before any activity exists, only the flag is set and OnCreate runs
     * OnInitOk later; overrides of OnInitOk should call this base version so the flag is set when
     * an activity already exists.
     */
    protected void OnInitCallback()
    {
        if (ctx != null) OnInitOk();
        else isInitOk = true;
    }

    protected void OnInitOk() { isInitOk = true; }

    public boolean IsInitOk() { return isInitOk; }

    public final List<String> ignore = new ArrayList<>();

    protected boolean isRemoveAD = false;

    public abstract void OnTimeSpan(int delta);

    public void OnAdRewardNoFill(String scene)
    {
        AxisBridge.OnAdEvent( scene, AdBase.AdType.Reward, AdBase.OpType.NotFill);
    }

    public void OnAdEvent(AdBase.AdType type, AdBase.OpType op, String scene){}

    public void RemoveAD(boolean flag) { isRemoveAD = flag; }

    public void AdHide(AdBase.AdType type, String name){}

    /**
     * Defaults to true, so types a subclass does not handle count as ready.
     */
    public boolean AdIsReady(AdBase.AdType type, String name){ return true; }

    public void AdShow(AdBase.AdType type, String name){}
}
