package com.dortedex.vivo;

import android.app.Application;
import android.util.Log;

import com.dortedex.advert.AdBase;
import com.dortedex.app.AxisActivity;
import com.dortedex.app.AxisAnaly;
import com.dortedex.app.AxisApp;
import com.dortedex.app.AxisSdkBase;
import com.dortedex.app.AxisTimer;
import com.dortedex.vivo.advert.ViVoAds;
import com.dortedex.vivo.union.VivoConfig;
import com.dortedex.vivo.union.VivoPay;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.json.JSONObject;

/**
 * The vivo platform: sign-in (ViVoGame), ads (ViVoAds), pay (VivoPay) and the day-of-install
 * analytics, each handed the lifecycle calls.
 */
public class ViVoSdk extends AxisSdkBase
{
    public static final String TAG = "ViVoSdk";

    private final ViVoGame game = new ViVoGame();

    private final AxisAnaly analy = new AxisAnaly();

    private final ViVoAds ads = new ViVoAds();

    /**
     * The one ViVoAds instance serves as iAdvert and also receives OnResume and OnPause, so both
     * uses must stay the same object.
     */
    public ViVoSdk()
    {
        iAdvert = ads;
        iPay = new VivoPay(game);
    }

    @Override
    public void OnApplication(Application app)
    {
        // vivo wants its SDK set up before any other of its calls.
        VivoUnionSDK.initSdk(app, VivoConfig.APP_ID, AxisApp.DEBUG);
        game.OnApplication(app);
        iAdvert.OnApplication(app);
        analy.OnApplication(app);
    }

    @Override
    public void OnCreate(AxisActivity c)
    {
        super.OnCreate(c);
        game.OnCreate(c, true);
        analy.OnCreate(c);
        iAdvert.OnCreate(c);
        iPay.OnCreate(c);
        // The timer starts after every ad unit exists. Its ticks reach OnTimeSpan, which walks
        // ViVoAds.units, and units is null until ViVoAds.OnCreate runs.
        AxisTimer.Start(c);
        // vivo has no advertising id.
        AxisApp.SendAppInfoToUnity(null);
    }

    /**
     * Unity's logo is gone: the splash ad may show.
     */
    @Override
    public void OnHideLogo()
    {
        iAdvert.AdShow(AdBase.AdType.Splash, "");
    }

    @Override
    protected void OnResume()
    {
        super.OnResume();
        // This goes through the ViVoAds field because OnResume and OnPause are its own methods.
        ads.OnResume();
    }

    @Override
    protected void OnPause()
    {
        super.OnPause();
        ads.OnPause();
    }

    @Override
    public void OnTimeSpan(int seconds)
    {
        // seconds is the whole-second span since the last timer tick.
        iAdvert.OnTimeSpan(seconds);
    }

    /**
     * This build has no analytics service: the event goes to the log.
     */
    @Override
    public void AnalysisLog(String name, JSONObject args)
    {
        Log.i(TAG, "AnalysisLog " + name + " " + args);
    }
}
