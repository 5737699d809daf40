/*
 * Drives the started app with Unity-style calls and checks what the host then shows: toasts,
 * started intents, vibration, dialogs, log lines and messages to Unity. setUp calls start before
 * each test, so every test begins with a launched activity and the app-info message already sent.
 * Some tests write static state directly, such as the AxisBridge interceptor maps, the sdk field
 * and VivoUnionSDK.cancelLogin.
 */
package com.dortedex.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.widget.Toast;

import android.app.Dialog;

import com.dortedex.app.AxisAnaly;
import com.dortedex.app.AxisApp;
import com.dortedex.app.AxisBridge;
import com.dortedex.app.AxisTimer;
import com.dortedex.app.IUnityMsgIntercept;
import com.unity3d.player.UnityPlayer;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Before;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class AppStartTest extends StartedTest
{
    @Before
    public void setUp()
    {
        start();
    }

    @Test
    public void startSendsAppInfoToUnity()
    {
        // The first message to Unity is the app info, with AxisId from the meta-data and the
        // country and language from the US locale.
        String info = UnityPlayer.messages.get(0);
        assertTrue(info, info.startsWith("Axis.OnAppInfoByNative {"));
        assertTrue(info, info.contains("\"AxisId\":1001"));
        assertTrue(info, info.contains("\"Country\":\"US\"") && info.contains("\"Language\":\"en\""));
    }

    @Test
    public void toastShowsItsTextAndNothingForABadLength()
    {
        // A length of "1" gives a long toast.
        call("AppToast", "hello", "1");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

        // A length that is not numeric, such as "long", shows nothing, so the count stays at 1.
        call("AppToast", "again", "long");
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void shareStartsAChooserWithTheText()
    {
        call("AppShare", "Share with", "play with me");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent, and that inner intent carries the text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("play with me", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensTheMarketOrFallsBackToTheWebPage()
    {
        call("AppRate");
        // With intent resolution unchecked, the market URI starts as is.
        assertEquals("market://details?id=com.dortedex.vivo", shadowOf(activity).getNextStartedActivity().getDataString());

        // Nothing handles market: now; only the web page does.
        String web = "https://play.google.com/store/apps/details?id=com.dortedex.vivo";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
        // With activity checks on, starting an intent that no activity resolves throws. The market
        // intent therefore fails and AppRate falls back to the web page registered above.
        shadowOf((Application) activity.getApplicationContext()).checkActivities(true);
        call("AppRate");
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void vibrateLastsTheGivenMilliseconds()
    {
        call("AppVibrate", "250");
        assertEquals(250, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
    }

    @Test
    public void gameExitGoesHomeAndFinishesAfter15sUnlessResumed()
    {
        call("AppGameExit");
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        // Resuming before the delay runs out cancels the pending finish, so the activity is still
        // alive 16 seconds later.
        controller.pause().resume();
        idleFor(16);
        assertFalse(activity.isFinishing());

        call("AppGameExit");
        // At 14 seconds the activity is still alive; one more second passes the 15-second mark and
        // it finishes.
        idleFor(14);
        assertFalse(activity.isFinishing());
        idleFor(1);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void analyticsReachAnalysisLogUnlessTheJsonIsMalformed()
    {
        ShadowLog.clear();
        call("AppAnaly", "level_up", "{\"level\":3}");
        // The malformed JSON never reaches AnalysisLog, which leaves exactly one log line.
        call("AppAnaly", "broken", "{level");
        assertEquals(1, ShadowLog.getLogsForTag("ViVoSdk").size());
        assertEquals("AnalysisLog level_up {\"level\":3}", ShadowLog.getLogsForTag("ViVoSdk").get(0).msg);
    }

    /** Answers every call with its own values, so the tests see which path ran. */
    private static class Intercept implements IUnityMsgIntercept
    {
        /**
         * Records the method name joined to the first argument, e.g. AppToast with hello gives
         * AppToasthello.
         */
        final List<String> calls = new ArrayList<>();

        public void OnMsgByUnity(int sequence, String method, String... data) { calls.add(method + data[0]); }
        public String OnMsgByUnityString(int sequence, String method, String... data) { return "s"; }
        public int OnMsgByUnityInt(int sequence, String method, String... data) { return 7; }
        public boolean OnMsgByUnityBool(int sequence, String method, String... data) { return false; }
        public float OnMsgByUnityFloat(int sequence, String method, String... data) { return 0.5f; }
    }

    @Test
    public void interceptorsReplaceOrBlockTheBuiltInCases()
    {
        Intercept cb = new Intercept();
        // An AxisVoid entry replaces the built-in toast, so no toast is shown.
        AxisBridge.AxisVoid.put("AppToast", cb);
        call("AppToast", "hello", "1");
        assertEquals("[AppToasthello]", cb.calls.toString());
        assertEquals(0, ShadowToast.shownToastCount());

        // A null entry blocks the void path, but the bool path falls through to the built-in case.
        AxisBridge.AxisVoid.put("AppVibrate", null);
        call("AppVibrate", "250");
        assertEquals(0, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
        AxisBridge.AxisBool.put("AdRewardIsReady", null);
        // With the null entry, the built-in reward check runs and answers true. The interceptor
        // below answers false instead.
        assertTrue(AxisBridge.BoolOnCall(1, "AdRewardIsReady", ""));
        AxisBridge.AxisBool.put("AdRewardIsReady", cb);
        assertFalse(AxisBridge.BoolOnCall(1, "AdRewardIsReady", ""));

        // Without an interceptor, an unknown name gives the defaults: -1, -1f and the empty
        // string.
        assertEquals(-1, AxisBridge.IntOnCall(1, "Any"));
        assertEquals(-1f, AxisBridge.FloatOnCall(1, "Any"), 0f);
        assertEquals("", AxisBridge.StringOnCall(1, "Any"));
        AxisBridge.AxisInt.put("Any", cb);
        AxisBridge.AxisFloat.put("Any", cb);
        AxisBridge.AxisString.put("Any", cb);
        assertEquals(7, AxisBridge.IntOnCall(1, "Any"));
        assertEquals(0.5f, AxisBridge.FloatOnCall(1, "Any"), 0f);
        assertEquals("s", AxisBridge.StringOnCall(1, "Any"));
    }

    @Test
    public void metaDataIsReadAsStringOrInt()
    {
        assertEquals("a3895f4053959f0fb2658c0e1d9cbe7e", AxisBridge.AppReadMeta("VivoAppKey"));
        assertEquals("105512345", AxisBridge.AppReadMeta("VivoAppId"));
        assertEquals(1001, AxisBridge.AppReadMetaInt("AxisId"));
        // An absent key reads as null when read as a string and as 0 when read as an int.
        assertEquals(null, AxisBridge.AppReadMeta("Absent"));
        assertEquals(0, AxisBridge.AppReadMetaInt("Absent"));
    }

    @Test
    public void resumeAfterHomeIsToldOnce()
    {
        // The close-system-dialogs broadcast with reason homekey marks a Home press. Only the
        // first resume after it sends CbAppResumeByHome.
        activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idle();
        controller.pause().resume();
        controller.pause().resume();
        assertEquals(1, messages("CbAppResumeByHome").size());
    }

    @Test
    public void cancelledLoginAsksAgainAndRetryLogsIn()
    {
        // With cancelLogin set, sign-in after the restart is cancelled and the retry dialog
        // appears.
        VivoUnionSDK.cancelLogin = true;
        start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        VivoUnionSDK.cancelLogin = false;
        ShadowLog.clear();
        // Clicking sure retries sign-in. Now that cancel is cleared, sign-in succeeds and the
        // dialog closes.
        dialog.findViewById(R.id.dialog_btn_sure).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // The open id alone: the tokens stay out of the log.
        String msg = ShadowLog.getLogsForTag("ViVoGame").get(0).msg;
        // 36 characters of hex digits and dashes, the shape of a UUID string.
        assertTrue(msg, msg.matches("onVivoAccountLogin: [0-9a-f-]{36}"));
    }

    @Test
    public void dayOfInstallEventsAreLoggedOnce() throws Exception
    {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        AxisApp.Ins().AxisPref.edit().putString("KeyRegister", "20260101").apply();
        ShadowLog.clear();
        AxisAnaly analy = new AxisAnaly();
        // Repeated days add nothing: five opens over three distinct days give three events, each
        // logged with null arguments.
        for (String day : new String[]{"20260102", "20260102", "20260103", "20260103", "20260110"})
        {
            analy.AdjustDayOpenApp(f.parse(day));
        }
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ViVoSdk")) events.add(item.msg);
        assertEquals("[AnalysisLog login_day2 null, AnalysisLog login_day3 null, AnalysisLog login_3days null]", events.toString());
    }

    @Test
    public void timerTicksReachOnTimeSpanInWholeSeconds() throws Exception
    {
        List<Integer> ticks = new ArrayList<>();
        AxisApp.Ins().sdk = new ViVoSdk()
        {
            @Override
            public void OnTimeSpan(int seconds)
            {
                ticks.add(seconds);
            }
        };
        // Starts with no delay and a 2500 ms period; each tick must reach OnTimeSpan as 2 whole
        // seconds.
        AxisTimer.Start(activity, 0, 2500);
        // Gives the timer real time to fire before idle runs what is queued on the main looper.
        Thread.sleep(200);
        idle();
        assertTrue(ticks.size() > 0);
        for (int seconds : ticks) assertEquals(2, seconds);
    }
}
