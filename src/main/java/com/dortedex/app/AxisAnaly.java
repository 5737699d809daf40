/*
 * Logs retention events from a stored registration date. On first run today's date, formatted
 * yyyyMMdd in the default locale, is saved as the registration day. Each later launch builds that
 * day plus the six after it and, when today is one of days 2 to 7, logs a one-time login_day
 * event. A second pass logs a one-time login_Xdays event on days 3 to 6 when every day since day 2
 * was opened. Once-only behaviour rests on boolean flags in AxisApp's preferences, so AxisApp must
 * be created first.
 */
package com.dortedex.app;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AxisAnaly
{
    private static final String KeyRegister = "KeyRegister";

    private static final String KeyEvConstantDay = "login_Xdays";
    private static final String KeyEvLoginDay = "login_day";

    private static final String PrefKeyDayConstant = "DayConstant";
    private static final String PrefKeyDayOpen = "DayOpen";
    public void OnCreate(Activity ctx)
    {

    }

    public void OnApplication(Application app)
    {
        try
        {
            // Exceptions are printed and swallowed so a bad stored date or missing preferences do
            // not stop start-up.
            AdjustDayOpenApp(new Date());
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public void AdjustDayOpenApp(Date today)
    {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        final String date = f.format(today);

        String reg = getPreference().getString(KeyRegister, "");

        if ("".equals(reg))
        {
            reg = date;
            getPreference().edit().putString(KeyRegister, reg).apply();
        }

        final List<String> list = new ArrayList<>();
        try
        {
            Date regDate = f.parse(reg);
            if (regDate != null)
            {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(regDate);
                list.add(reg);
                // Calendar.add rolls over month and year ends, so the seven entries are
                // consecutive calendar days.
                for (int i = 0; i < 6; i++)
                {
                    calendar.add(Calendar.DATE, 1);
                    list.add(f.format(calendar.getTime()));
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }


        // An unparsable stored date leaves the list short, so nothing is logged.
        if (list.size() != 7) return;

        if (AxisApp.DEBUG) Log.d(AxisBridge.TAG, "注册日期 " + reg);


        // Index k matches day k+1, counting the registration day as day 1, which is never logged;
        // dates before registration or after day 7 match nothing.
        if (date.equals(list.get(1)))
        {
            AdjustLogOpen(2);
        }
        else if (date.equals(list.get(2)))
        {
            AdjustLogOpen(3);
        }
        else if (date.equals(list.get(3)))
        {
            AdjustLogOpen(4);
        }
        else if (date.equals(list.get(4)))
        {
            AdjustLogOpen(5);
        }
        else if (date.equals(list.get(5)))
        {
            AdjustLogOpen(6);
        }
        else if (date.equals(list.get(6)))
        {
            AdjustLogOpen(7);
        }

        AdjustConOpenApp(date, list);
    }

    private void AdjustLogOpen(int day)
    {
        String key = PrefKeyDayOpen + day;

        if (!getPreference().getBoolean(key, false))
        {
            getPreference().edit().putBoolean(key, true).apply();

            AxisApp.Ins().sdk.AnalysisLog(KeyEvLoginDay + day, null);

            Log.d(AxisBridge.TAG, "第几天启动 " + day);
        }
    }

    private void AdjustConOpenApp(String date, List<String> list)
    {
        // Example: opening on day 5 logs login_5days only if the DayOpen2, DayOpen3 and DayOpen4
        // flags are set; AdjustLogOpen has already set DayOpen5 by then, and day 7 is not checked.
        if (date.equals(list.get(2)))
        {
            if (isDayOpen(PrefKeyDayOpen, 2))
            {
                AdjustLogCon(3);
            }
        }
        else if (date.equals(list.get(3)))
        {
            if (isDayOpen(PrefKeyDayOpen, 2) && isDayOpen(PrefKeyDayOpen, 3))
            {
                AdjustLogCon(4);
            }
        }
        else if (date.equals(list.get(4)))
        {
            if (isDayOpen(PrefKeyDayOpen, 2) && isDayOpen(PrefKeyDayOpen, 3) && isDayOpen(PrefKeyDayOpen, 4))
            {
                AdjustLogCon(5);
            }
        }
        else if (date.equals(list.get(5)))
        {
            if (isDayOpen(PrefKeyDayOpen, 2) && isDayOpen(PrefKeyDayOpen, 3) && isDayOpen(PrefKeyDayOpen, 4) && isDayOpen(PrefKeyDayOpen, 5))
            {
                AdjustLogCon(6);
            }
        }
    }

    private void AdjustLogCon(int day)
    {
        String key = PrefKeyDayConstant + day;

        if (!getPreference().getBoolean(key, false))
        {
            getPreference().edit().putBoolean(key, true).apply();

            // For day 4 the key becomes login_4days.
            AxisApp.Ins().sdk.AnalysisLog(KeyEvConstantDay.replace("X", String.valueOf(day)), null);

            Log.d(AxisBridge.TAG, "第几天连续 " + day);
        }
    }

    private boolean isDayOpen(String key, int day)
    {
        return getPreference().getBoolean(key + day, false);
    }

    private SharedPreferences getPreference()
    {
        return AxisApp.Ins().AxisPref;
    }
}
