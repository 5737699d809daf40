package com.dortedex.vivo;

import com.dortedex.app.AxisApp;

/**
 * The manifest's application with DEBUG set: under Robolectric the main looper runs on the test's
 * thread, and AxisApp.onCreate without DEBUG would enter it and never return.
 */
public class TestApp extends ViVoApp
{
    @Override
    public void onCreate()
    {
        // This must be set before super.onCreate, which is where AxisApp reads it.
        AxisApp.DEBUG = true;
        super.onCreate();
    }
}
