/*
 * Application base that holds a static instance reachable through Ins(), a main-looper Handler,
 * the private preferences named Axis and the main activity set by AxisActivity. Its static helpers
 * send JSON strings to the Unity GameObject named Axis. When DEBUG is false at creation, it
 * installs itself as the default uncaught-exception handler and keeps the main thread looping
 * after errors.
 */
package com.dortedex.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.dortedex.util.AndroidUtility;

import java.util.Locale;

import org.json.JSONObject;

public abstract class AxisApp extends Application implements Thread.UncaughtExceptionHandler
{
    private static AxisApp _instance;

    public AxisSdkBase sdk;

    public Handler handler;

    public SharedPreferences AxisPref;

    public AxisActivity mainCtx;

    /**
     * The cast is unchecked, so a wrong type parameter fails at the caller's assignment, and the
     * result is null before onCreate runs.
     */
    public static <T extends AxisApp> T  Ins()
    {
        return (T)_instance;
    }

    public static boolean DEBUG;

    @Override
    public void onCreate()
    {
        super.onCreate();

        _instance = this;

        handler = new Handler(Looper.getMainLooper());

        AxisPref = Ins().getSharedPreferences("Axis", Context.MODE_PRIVATE);

        if (!DEBUG)
        {
            Thread.setDefaultUncaughtExceptionHandler(this);


            Handler mainHandle = new Handler(Looper.getMainLooper());

            // Re-enter the main looper after an uncaught exception, up to 6 times
            mainHandle.post(() -> {
                // iTime persists across passes; after the sixth the runnable returns and later
                // throwables on the main thread are no longer caught here.
                while (true)
                {
                    iTime++;
                    try
                    {
                        Looper.loop();
                    }
                    catch (Throwable e)
                    {
                        if (DEBUG) Log.e("AxisApp", "Catch Exception ", e);
                    }
                    if (iTime >= 6) break;
                }
            });
        }
    }

    private int iTime = 0;


    @Override
    public void uncaughtException(Thread t, Throwable e)
    {
        e.printStackTrace();
    }

    public static void SendMsgToUnity(String method, JSONObject json)
    {
        try
        {
            // The Method key is written into the caller's object. Failures, including a null
            // mainCtx or json, are printed and swallowed.
            json.put("Method", method);

            AxisApp.Ins().mainCtx.SendMsgToUnity("Axis", "OnMsgByNative", json.toString());

            if (AxisApp.DEBUG) Log.d(AxisBridge.TAG, json.toString());
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public static void SendMsgToUnity(String go, String method, String json)
    {
        // A null json becomes an empty string; unlike the other helpers, exceptions here reach the
        // caller.
        AxisApp.Ins().mainCtx.SendMsgToUnity(go, method, json == null ? "" : json);
    }

    public static void SendAppInfoToUnity(String gaid)
    {
        try
        {
            JSONObject json = new JSONObject();

            if (!TextUtils.isEmpty(gaid)) json.put("GAId", gaid);

            json.put("AxisId", AxisBridge.AppReadMetaInt("AxisId"));

            Locale locale = AndroidUtility.LocaleGet(AxisApp.Ins());

            if (locale != null)
            {
                json.put("Country", locale.getCountry());
                json.put("Language", locale.getLanguage());
            }

            AxisApp.Ins().mainCtx.SendMsgToUnity("Axis", "OnAppInfoByNative", json.toString());
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

}
