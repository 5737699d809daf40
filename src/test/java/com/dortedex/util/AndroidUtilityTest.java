/*
 * Robolectric tests of AndroidUtility against the started app. They cover package lookup, locale,
 * tablet detection by smallest width, and rounding in dp/px conversion.
 */
package com.dortedex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dortedex.vivo.StartedTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

public class AndroidUtilityTest extends StartedTest
{
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void packagesAndLocaleAreRead()
    {
        assertTrue(AndroidUtility.IsExistsApp(ctx, "com.dortedex.vivo"));
        // A package that is not installed in the test environment reads as absent.
        assertFalse(AndroidUtility.IsExistsApp(ctx, "com.example.absent"));
        assertEquals("com.dortedex.vivo", AndroidUtility.GetPkgInfo(ctx, "com.dortedex.vivo").packageName);
        // The test environment's default locale is US English.
        assertEquals(Locale.US, AndroidUtility.LocaleGet(ctx));
    }

    @Test
    public void phoneIsNoTablet()
    {
        assertFalse(new AndroidUtility().IsTablet(ctx));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void sw600dpIsATablet()
    {
        // The sw600dp qualifier sets the smallest width to 600 dp, and IsTablet counts that as a
        // tablet.
        assertTrue(new AndroidUtility().IsTablet(ctx));
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void dipAndPxRoundToTheNearest()
    {
        // density 1.5: 5 dp = 7.5 px -> 8; 8 px = 5.33 dp -> 5; 9 px = 6 dp
        assertEquals(8, AndroidUtility.DipToPx(ctx, 5));
        assertEquals(5, AndroidUtility.PxToDip(ctx, 8));
        assertEquals(6, AndroidUtility.PxToDip(ctx, 9));
    }
}
