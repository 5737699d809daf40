/*
 * Base for one ad unit. It guards loading with an in-flight flag, a load timeout and a cool-down
 * after failure, and runs a periodic state check driven by the caller's time ticks. Subclasses
 * start the request in AdUnitLoad, report the result through OnAdLoadRst and do periodic work in
 * OnStateCheck. CheckState must be called regularly or a stuck load is never released.
 */
package com.dortedex.advert;

import android.view.ViewGroup;

import com.dortedex.app.AxisApp;
import com.dortedex.app.AxisBridge;

public abstract class AdBase
{
    /// <summary>
    /// 场景
    /// </summary>
    protected String scene = "";

    protected ViewGroup m_AdContainer;

    protected boolean mIsLoading = false;

    protected boolean mIsReady = false;

    protected final String mAdUnit;

    public AdBase(String unit)
    {
        mAdUnit = unit;
    }

    public void OnCreate(ViewGroup container)
    {
        m_AdContainer = container;
        OnCreate();
    }

    public void OnCreate() { }

    /**
     * Skips while a load is pending or within TimeLoadFailInter seconds of the last failure;
     * mLoadFailTime starts at 0, so the first call passes. With the default 10, a call 4000 ms
     * after a failure returns early, since 4000 < 10000.
     */
    public void AdLoad()
    {
        if (mIsLoading) return;
        long ts = System.currentTimeMillis();

        if (ts - mLoadFailTime < TimeLoadFailInter * 1000L) return;
        mIsLoading = true;
        mLoadingTime = ts;
        AdUnitLoad();
    }

    protected abstract void AdUnitLoad();

    protected long mLoadingTime;

    protected long mLoadFailTime;

    protected int timeSpan;

    public int TimeShowInters = 10;

    public int TimeoutLoading = 8;

    public int TimeStateCheck = 18;

    public int TimeLoadFailInter = 10;

    protected boolean m_IsShowing = false;

    /**
     * timeSpan grows by delta until it reaches TimeStateCheck (18 by default), then resets to
     * zero, so any surplus above the threshold is dropped.
     */
    public void CheckState(int delta)
    {
        timeSpan += delta;

        if (timeSpan >= TimeStateCheck)
        {
            timeSpan = 0;
            OnStateCheck();
        }

        // A load that has not reported within TimeoutLoading seconds (8000 ms by default) is
        // released so AdLoad can retry; this path does not set mLoadFailTime, so no cool-down
        // follows.
        if (mIsLoading && System.currentTimeMillis() - mLoadingTime > TimeoutLoading*1000L)
        {
            mIsLoading = false;
        }
    }

    protected void OnAdLoadRst(boolean suc)
    {
        mIsLoading = false;
        // mIsReady is set on success but not cleared here.
        if (suc) mIsReady = true;
        else mLoadFailTime = System.currentTimeMillis();
    }

    protected abstract void OnStateCheck();

    /// <summary>
    /// 最近一次显示时间
    /// </summary>
    protected long mLastShowTime = 0;

    public ViewGroup GetAdLayout() { return m_AdContainer; }

    public enum OpType
    {
        NotFill(-1),


        LoadFail(0), LoadOk(1),


        Show(10), Click(20), Finish(30), Close (31);

        private final int value;

        OpType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum AdType
    {
        Banner(0), Interstitial(1), Reward(2), Native(3), Splash(4);


        private final int value;

        AdType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private int _layoutWidth;

    private int _layoutHeight;

    public final int[] nativeDelay = new int[]{10, 100, 200};

    public void SendNativeSizeToGame()
    {
        // Clearing the cached size lets the first positive measurement report even if it equals
        // the previous call's.
        _layoutWidth = _layoutHeight = 0;
        // Checks at 10, 100 and 200 ms on the app's main-looper handler catch the layout as it
        // settles; each reports only a positive size that differs from the last one sent.
        // m_AdContainer must be set by OnCreate(ViewGroup) before the first check runs.
        for (int delay : nativeDelay)
        {
            AxisApp.Ins().handler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {

                    int w = m_AdContainer.getWidth();
                    int h = m_AdContainer.getHeight();

                    if (w > 0 && h > 0 && (_layoutWidth != w || _layoutHeight != h))
                    {
                        _layoutWidth = w;
                        _layoutHeight = h;
                        AxisBridge.OnAdEvent(scene, AdType.Native, OpType.Show, w, h);
                    }
                }
            }, delay);

        }
    }
}
