package com.dortedex.vivo;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.dortedex.app.AxisApp;
import com.dortedex.vivo.advert.AdConfig;
import com.dortedex.vivo.union.VivoConfig;

/**
 * The manifest's application: fills the vivo ids from the manifest's meta-data, then starts the
 * vivo SDK.
 */
public class ViVoApp extends AxisApp
{
    @Override
    public void onCreate()
    {
        super.onCreate();

        // Read here, not through AxisBridge.AppReadMeta: that asks mainCtx, which no activity has set yet.
        try
        {
            // If any entry is missing, its field becomes null. If anything here throws, the fields
            // read so far keep their values, the rest stay unset, and the SDK still starts.
            Bundle meta = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            VivoConfig.APP_ID = meta.getString("VivoAppId");
            VivoConfig.APP_KEY = meta.getString("VivoAppKey");
            VivoConfig.CP_ID = meta.getString("VivoCpId");
            AdConfig.MEDIA_ID = meta.getString("VivoMediaId");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        // The SDK is created after the ids are read because OnApplication initialises vivo with
        // APP_ID.
        sdk = new ViVoSdk();
        sdk.OnApplication(this);
    }
}
