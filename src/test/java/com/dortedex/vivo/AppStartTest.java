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

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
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
        String info = UnityPlayer.messages.get(0);
        assertTrue(info, info.startsWith("Axis.OnAppInfoByNative {"));
        assertTrue(info, info.contains("\"AxisId\":1001"));
        assertTrue(info, info.contains("\"Country\":\"US\"") && info.contains("\"Language\":\"en\""));
    }

    @Test
    public void toastShowsItsTextAndNothingForABadLength()
    {
        call("AppToast", "hello", "1");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

        call("AppToast", "again", "long");
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void shareStartsAChooserWithTheText()
    {
        call("AppShare", "Share with", "play with me");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("play with me", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensTheMarketOrFallsBackToTheWebPage()
    {
        call("AppRate");
        assertEquals("market://details?id=com.dortedex.vivo", shadowOf(activity).getNextStartedActivity().getDataString());

        // Nothing handles market: now; only the web page does.
        String web = "https://play.google.com/store/apps/details?id=com.dortedex.vivo";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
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
        controller.pause().resume();
        idleFor(16);
        assertFalse(activity.isFinishing());

        call("AppGameExit");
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
        call("AppAnaly", "broken", "{level");
        assertEquals(1, ShadowLog.getLogsForTag("ViVoSdk").size());
        assertEquals("AnalysisLog level_up {\"level\":3}", ShadowLog.getLogsForTag("ViVoSdk").get(0).msg);
    }
}
