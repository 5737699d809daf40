package com.dortedex.vivo.union.util;

import android.app.Activity;
import android.content.Context;

import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.VivoUnionSDK;

/**
 * The vivo union calls that ViVoGame makes, handed on to VivoUnionSDK.
 */
public class VivoUnionHelper
{
    /**
     * These wrappers add no checks, so their arguments go unchanged to VivoUnionSDK.
     */
    public static void login(Activity activity)
    {
        VivoUnionSDK.login(activity);
    }

    public static void registerMissOrderEventHandler(Context context, MissOrderEventHandler handler)
    {
        VivoUnionSDK.registerMissOrderEventHandler(context, handler);
    }
}
