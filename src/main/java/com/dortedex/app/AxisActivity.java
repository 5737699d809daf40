/*
 * Unity activity base that registers itself as AxisApp's main context, forwards resume, pause,
 * stop and restart to the app's SDK object, and listens for the broadcast sent when system dialogs
 * close. When that broadcast reports the Home or Recent-apps key, a flag is set and the next
 * onResume calls AxisBridge.OnAppHomeResume once.
 */
package com.dortedex.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public abstract class AxisActivity extends UnityPlayerActivity
{
    public boolean isHomeKeyPressed = false;

    private final InnerReceiver mReceiver = new InnerReceiver();
    private final IntentFilter mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Each newly created activity overwrites this, so the static Unity helpers in AxisApp
        // target the most recently created one.
        AxisApp.Ins().mainCtx = this;
        try{
        	registerReceiver(mReceiver, mFilter);
        }catch(Exception ex)
        {
        	ex.printStackTrace();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // The flag is read and cleared before the SDK call so each Home or Recent press yields at
        // most one OnAppHomeResume.
        final boolean isAppHome = isHomeKeyPressed;
        isHomeKeyPressed = false;

        AxisApp.Ins().sdk.OnResume();

        if (isAppHome) AxisBridge.OnAppHomeResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        AxisApp.Ins().sdk.OnPause();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        AxisApp.Ins().sdk.OnStop();
    }

    @Override
    protected void onDestroy()
    {
        try{
        	// Registration may have failed in onCreate, so a failed unregister is printed rather
        	// than thrown.
        	unregisterReceiver(mReceiver);
        }catch(Exception ex)
        {
        	ex.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        AxisApp.Ins().sdk.OnRestart();
    }



    @Override
    protected void onUserLeaveHint()
    {
        super.onUserLeaveHint();
    }

    public void SendMsgToUnity(String go, String method, String json)
    {
        UnityPlayer.UnitySendMessage(go, method, json);
    }

    /**
     * The reason is ignored here; an override must set isHomeKeyPressed, directly or through
     * super, or the resume notification stops.
     */
    protected void OnHomeKeyPress(String reason)
    {
        isHomeKeyPressed = true;
    }

    private class InnerReceiver extends BroadcastReceiver
    {

        final String SYSTEM_DIALOG_REASON_KEY = "reason";
        final String SYSTEM_DIALOG_REASON_GLOBAL_ACTIONS = "globalactions";
        final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
        final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            // Only the homekey and recentapps reasons count; a missing reason or any other value,
            // such as globalactions, is ignored.
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action))
            {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                if (reason != null)
                {
                    if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY))
                    {
                        OnHomeKeyPress("Home");
                    }
                    else if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS))
                    {
                        OnHomeKeyPress("Recent");
                    }
                }
            }
        }
    }
}
