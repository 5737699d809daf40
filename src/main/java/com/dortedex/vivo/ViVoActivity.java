/*
 * Launcher activity: once the base activity has run its own setup, it hands itself to the app's
 * platform SDK.
 */
package com.dortedex.vivo;

import android.os.Bundle;

import com.dortedex.app.AxisActivity;
import com.dortedex.app.AxisApp;

/**
 * The launcher activity.
 */
public class ViVoActivity extends AxisActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AxisApp.Ins().sdk.OnCreate(this);
    }
}
