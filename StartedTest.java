package com.dortedex.vivo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dortedex.app.AxisBridge;
import com.unity3d.player.UnityPlayer;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android does: the manifest's application (TestApp), then its launcher
 * activity. The stand-ins' switches and Unity's messages are static, so each test clears them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public abstract class StartedTest
{
    protected ActivityController<ViVoActivity> controller;
    protected ViVoActivity activity;

    protected void start()
    {
        controller = Robolectric.buildActivity(ViVoActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void reset()
    {
        UnityPlayer.messages.clear();
        VivoAdManager.failingPositions.clear();
        VivoUnionSDK.cancelLogin = false;
        VivoUnionSDK.payAnswersPaid = false;
        VivoUnionSDK.completedOrders.clear();
        AxisBridge.AxisVoid.clear();
        AxisBridge.AxisBool.clear();
    }

    protected static void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void call(String method, String... data)
    {
        AxisBridge.VoidOnCall(0, method, data);
        idle();
    }

    /** Unity's messages through OnMsgByNative with the given Method. */
    protected static List<String> messages(String method)
    {
        List<String> found = new ArrayList<>();
        for (String msg : UnityPlayer.messages)
        {
            if (msg.contains("\"Method\":\"" + method + "\"")) found.add(msg);
        }
        return found;
    }
}
