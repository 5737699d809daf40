/*
 * Static helpers over an Android Context: package lookup and install check, dp/px conversion by
 * display density, a tablet flag read from a boolean resource, and the current locale. Package
 * lookups share one class-wide lock, and failed lookups return null instead of throwing.
 */
package com.dortedex.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Build;

import com.dortedex.unity.app.R;

import java.util.Locale;

public class AndroidUtility
{
	private class AxisUtility
	{

	}

    public static boolean IsExistsApp(Context ctx, String pkgname)
    {
        // getPackageInfo throws for a package that is not installed; GetPkgInfo catches that and
        // returns null, which becomes false here.
        if (AndroidUtility.GetPkgInfo(ctx, pkgname, 0) == null)
            return false;
        return true;
    }

    public static PackageInfo GetPkgInfo(Context ctx, String pkgname)
    {
        return GetPkgInfo(ctx, pkgname, 0x4000);
    }

    public static PackageInfo GetPkgInfo(Context ctx, String pkgname, int flag)
    {
        synchronized (AndroidUtility.class)
        {
            PackageInfo info = null;
            try
            {
                info = ctx.getPackageManager().getPackageInfo(pkgname, flag);
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            return info;
        }
    }

    public boolean IsTablet(Context context) 
    {  
        return context.getResources().getBoolean(R.bool.isPanel);   
    } 

    public static int DipToPx(Context ctx,int dpValue)
    {  
        final float scale = ctx.getResources().getDisplayMetrics().density;  
        // Adding 0.5 before the int cast rounds positive values to nearest: 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);  
    }
  
    public static int PxToDip(Context ctx,int pxValue)
    {  
        final float scale = ctx.getResources().getDisplayMetrics().density;  
        return (int) (pxValue / scale + 0.5f);  
    }

    public static Locale LocaleGet(Context context)
    {
        Locale locale = null;
        Configuration config = context.getResources().getConfiguration();
        try {
            // From API 24 (N) the configuration holds a locale list whose first entry is the
            // primary one; older versions expose a single locale field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                locale = config.getLocales().get(0);
            else
                locale = config.locale;
        } catch (Exception e) {
            e.printStackTrace();
            locale = null;
        }

        return locale;
    }
}
