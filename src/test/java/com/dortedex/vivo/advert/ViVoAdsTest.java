/*
 * Checks ViVoAds through the layers it adds over the Unity view and the CbAdEvent messages it
 * sends to Unity. A test can mark units as failing by reading their position ids from the manifest
 * meta-data before start. It then drives shows, hides, readiness checks, timer ticks and lifecycle
 * changes through AxisBridge, and advances the main looper so that posted load answers and delayed
 * work run. Layers are found by child index in the content view, so the order in which ViVoAds
 * adds them must match the constants.
 */
package com.dortedex.vivo.advert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortedex.app.AxisApp;
import com.dortedex.app.AxisBridge;
import com.dortedex.vivo.StartedTest;
import com.unity3d.player.UnityPlayer;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The ad layers over the Unity view, in ViVoAds' order: banner, native, interstitial, splash. */
public class ViVoAdsTest extends StartedTest
{
    /**
     * Index 0 of the content view is the UnityPlayer that UnityPlayerActivity sets as content, so
     * the ad layers start at 1.
     */
    private static final int BANNER = 1, NATIVE = 2, INTERSTITIAL = 3, SPLASH = 4;

    private ViewGroup layer(int index)
    {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(index);
    }

    /** Makes the stand-in fail every load of the unit whose position id is the meta-data key. */
    private static void fail(String key) throws Exception
    {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // The failing set is keyed by position id, so the meta-data value under the key is added.
        // This has to happen before start, because the units load during start.
        VivoAdManager.failingPositions.add(pm.getApplicationInfo("com.dortedex.vivo", PackageManager.GET_META_DATA).metaData.getString(key));
    }

    @Test
    public void bannerShowsTheStandInViewAndTellsUnityThenHides()
    {
        start();
        idleFor(1);
        // No CbAdEvent before the first show: loading the banner alone sends Unity nothing.
        assertEquals(0, messages("CbAdEvent").size());
        call("AdBannerShow", "menu");
        // The banner reports its show from a pre-draw callback once its view is shown, so the
        // clock is advanced to let a frame draw.
        idleFor(1);
        assertEquals(View.VISIBLE, layer(BANNER).getVisibility());
        assertEquals(1, layer(BANNER).getChildCount());
        // Exactly one show event is expected, and its Scene is empty even though the show named
        // menu.
        assertEquals("[Axis.OnMsgByNative {\"Scene\":\"\",\"Type\":0,\"Operate\":10,\"Method\":\"CbAdEvent\"}]", messages("CbAdEvent").toString());

        call("AdBannerHide", "menu");
        // Hiding keeps the banner in its layer and makes the layer INVISIBLE rather than GONE or
        // empty.
        assertEquals(View.INVISIBLE, layer(BANNER).getVisibility());
    }

    @Test
    public void interstitialShowsTheNativeOneOverADimmedParent()
    {
        start();
        call("AdIntervalShow", "level_end");
        ViewGroup container = (ViewGroup) layer(INTERSTITIAL).getChildAt(0);
        assertTrue(container.getChildAt(0) instanceof VivoNativeExpressView);
        // The dimmed parent is a ColorDrawable in ARGB: black at alpha 0x88, which is 136 of 255.
        assertEquals(0x88000000, ((ColorDrawable) layer(INTERSTITIAL).getBackground()).getColor());
    }

    @Test
    public void interstitialWithoutTheNativeOneShowsThePlainOne() throws Exception
    {
        fail("VivoInterNativeId");
        start();
        // Readiness is true because the plain interstitial unit loaded during start, even though
        // the native one failed.
        assertTrue(AxisBridge.BoolOnCall(1, "AdIntervalIsReady", "level_end"));
        // Clearing the log first means the onAdShow line found below comes from this show and not
        // from start-up.
        ShadowLog.clear();
        call("AdIntervalShow", "level_end");
        assertEquals(0, ((ViewGroup) layer(INTERSTITIAL).getChildAt(0)).getChildCount());
        // The log message has two spaces and is matched exactly.
        assertTrue(ShadowLog.getLogsForTag("ViVoAdvert").stream().anyMatch(item -> item.msg.equals("Interstitial  onAdShow")));
        // The shown interstitial is used up, so readiness is false until another load answers.
        assertFalse(AxisBridge.BoolOnCall(2, "AdIntervalIsReady", "level_end"));
    }

    @Test
    public void interstitialIsNotReadyAfterAFailedLoadNorWhileOneIsInFlight() throws Exception
    {
        fail("VivoInterNativeId");
        fail("VivoIntervalId");
        start();
        assertFalse(AxisBridge.BoolOnCall(1, "AdIntervalIsReady", "level_end"));

        // The show finds nothing and asks for a load, which is ready only once it answers.
        VivoAdManager.failingPositions.clear();
        AxisBridge.VoidOnCall(0, "AdIntervalShow", "level_end");
        // VoidOnCall does not idle, so the load that the show asked for is still queued here; the
        // idle below lets it answer.
        assertFalse(AxisBridge.BoolOnCall(2, "AdIntervalIsReady", "level_end"));
        idle();
        assertTrue(AxisBridge.BoolOnCall(3, "AdIntervalIsReady", "level_end"));
    }

    @Test
    public void rewardIsNotFillUntilALoadAnswersThenFinishes() throws Exception
    {
        fail("VivoRewardId");
        start();
        // Clears what start-up sent, so only this test's calls are counted.
        UnityPlayer.messages.clear();
        assertFalse(AxisBridge.BoolOnCall(1, "AdRewardIsReady", "bonus"));
        call("AdRewardShow", "bonus");
        assertEquals(1, messages("CbAdEvent").size());
        // Type 2 with Operate -1 is the failed reward show for scene bonus. The first argument of
        // assertTrue prints the message if the check fails.
        assertTrue(messages("CbAdEvent").get(0), messages("CbAdEvent").get(0).contains("\"Scene\":\"bonus\",\"Type\":2,\"Operate\":-1"));

        // The failed show asked for a load; once one answers, the reward is ready and pays out.
        VivoAdManager.failingPositions.clear();
        // This show still finds nothing, because the load the first show asked for answered while
        // the unit was failing. The new load it asks for succeeds during the idle in call.
        call("AdRewardShow", "bonus");
        assertTrue(AxisBridge.BoolOnCall(2, "AdRewardIsReady", "bonus"));
        UnityPlayer.messages.clear();
        call("AdRewardShow", "bonus");
        assertEquals(1, messages("CbAdEvent").size());
        // One event for this show, the finished reward for scene bonus with Operate 30.
        assertTrue(messages("CbAdEvent").get(0), messages("CbAdEvent").get(0).contains("\"Scene\":\"bonus\",\"Type\":2,\"Operate\":30"));
    }

    @Test
    public void nativeShowTellsUnityItsSize()
    {
        start();
        UnityPlayer.messages.clear();
        call("AdNativeShow", "pause");
        idleFor(1);
        assertTrue(layer(NATIVE).getChildAt(0) instanceof VivoNativeExpressView);
        String event = messages("CbAdEvent").get(0);
        // Width and Height must be positive integers: the first digit has to be 1-9, so
        // "Width":1080 matches and "Width":0 does not.
        assertTrue(event, event.matches(".*\"Scene\":\"pause\",\"Type\":3,\"Operate\":10,\"Width\":[1-9]\\d*,\"Height\":[1-9]\\d*,.*"));

        call("AdNativeHide", "pause");
        // The native hide removes its view outright, unlike the banner, whose layer stays and
        // turns invisible.
        assertEquals(0, layer(NATIVE).getChildCount());
    }

    @Test
    public void nativeWithoutTheExpressUnitRendersTheFeedUnit() throws Exception
    {
        // Only the express unit fails, so ViVoAds falls back to the feed unit and renders it into
        // a layout from the app's resources.
        fail("VivoNativeId");
        start();
        call("AdNativeShow", "pause");
        View feed = layer(NATIVE).getChildAt(0);
        assertTrue(feed instanceof VivoNativeAdContainer);
        assertNotNull(feed.findViewById(R.id.iv_image));
        // The feed response has material mode 2, and the layout used for it has an image view but
        // no video view.
        assertNull(feed.findViewById(R.id.nvv_video));
        String title = ((TextView) feed.findViewById(R.id.tv_title)).getText().toString();
        // The title comes from VivoNativeAd.loadAd, which joins this fixed prefix to the position
        // id.
        assertTrue(title, title.startsWith("Stand-in feed ad "));
    }

    @Test
    public void noAdStopsTheBannerButNotTheReward()
    {
        start();
        call("AdBannerShow", "menu");
        // After AdNoAD with "true" the banner is hidden and later banner shows are ignored, yet
        // the reward below still pays out.
        call("AdNoAD", "true");
        assertEquals(View.INVISIBLE, layer(BANNER).getVisibility());
        call("AdBannerShow", "menu");
        assertEquals(View.INVISIBLE, layer(BANNER).getVisibility());

        UnityPlayer.messages.clear();
        call("AdRewardShow", "bonus");
        assertTrue(messages("CbAdEvent").get(0).contains("\"Operate\":30"));
    }

    @Test
    public void timerTicksReloadAFailedUnit() throws Exception
    {
        fail("VivoBannerId");
        start();
        assertEquals(0, layer(BANNER).getChildCount());
        VivoAdManager.failingPositions.clear();
        // Only the failed banner had nothing to show; after the tick, the idle lets its new load
        // answer and add the view.
        AxisApp.Ins().sdk.OnTimeSpan(18);
        idle();
        assertEquals(1, layer(BANNER).getChildCount());
    }

    @Test
    public void logoGoneShowsTheSplashUntilItsTimeIsOver()
    {
        start();
        call("AppLogo");
        // AppLogo adds the splash view at once, and only the clock advancing by idleFor removes
        // it.
        assertEquals(1, layer(SPLASH).getChildCount());
        idleFor(5);
        assertEquals(0, layer(SPLASH).getChildCount());
    }

    @Test
    public void pauseAndResumeTakeTheSplashAwayBeforeItsTime()
    {
        start();
        call("AppLogo");
        // Going through onPause and onResume removes the splash before its time runs out.
        controller.pause().resume();
        assertEquals(0, layer(SPLASH).getChildCount());
    }
}
