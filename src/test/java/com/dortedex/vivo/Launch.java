/*
 * Replays a script of Unity-style calls, taken from the file named by the calls system property,
 * against the started app. It prints each call's result and what the host then shows. A line holds
 * a kind, a method name and optional |-separated arguments; Home and Wait stand for a Home press
 * and the passing of seconds. After start and after every line, report advances time by a second.
 * It then prints only what changed since the last report, using its fields to remember the
 * previous state.
 */
package com.dortedex.vivo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;

import com.dortedex.app.AxisBridge;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app under Robolectric, its host here, and plays Unity's calls from a file:
 * mvn -B -q test -Dtest=Launch -Dcalls=FILE (see README.md). Its name keeps it out of the
 * ordinary test run.
 */
public class Launch extends StartedTest
{
    @Test
    public void run() throws Exception
    {
        start();
        report();
        List<String> lines = Files.readAllLines(Paths.get(System.getProperty("calls")));
        // seq counts file lines from 1, skipped lines included, and becomes the call's sequence
        // number.
        for (int seq = 1; seq <= lines.size(); seq++)
        {
            String line = lines.get(seq - 1).trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            // The limit of three parts lets arguments contain spaces: "Void AppToast hello
            // world|1" gives method AppToast and the arguments "hello world" and "1".
            String[] parts = line.split(" ", 3);
            // The -1 limit keeps trailing empty arguments, e.g. "a|" gives two arguments, the
            // second one empty.
            String[] args = parts.length > 2 ? parts[2].split("\\|", -1) : new String[0];
            switch (parts[0])
            {
                case "Home":
                    // Follows the same Home sequence as the tests: broadcast, run it, then pause
                    // and resume.
                    activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
                    idle();
                    controller.pause().resume();
                    break;
                case "Wait":
                    idleFor(Integer.parseInt(parts[1]));
                    break;
                case "Void":
                    AxisBridge.VoidOnCall(seq, parts[1], args);
                    break;
                case "Bool":
                    System.out.println("  = " + AxisBridge.BoolOnCall(seq, parts[1], args));
                    break;
                case "Int":
                    System.out.println("  = " + AxisBridge.IntOnCall(seq, parts[1], args));
                    break;
                case "Float":
                    System.out.println("  = " + AxisBridge.FloatOnCall(seq, parts[1], args));
                    break;
                case "String":
                    System.out.println("  = \"" + AxisBridge.StringOnCall(seq, parts[1], args) + "\"");
                    break;
                default:
                    System.out.println("  unknown: " + parts[0] + " (Void|Bool|Int|Float|String Method [arg|arg...], Home, Wait N)");
            }
            report();
        }
    }

    /**
     * These fields hold the last host state that report printed. Each is compared with the current
     * state so that only changes print. ads starts as "[]", so an empty layer list prints nothing.
     */
    private int toasts;
    private long vibration;
    private Dialog dialog;
    /**
     * Index of the next log line to print; the loop below leaves it at the list size.
     */
    private int logs;
    private String ads = "[]";

    /** Runs what the app posted within a second, then prints what the host now shows. */
    private void report()
    {
        idleFor(1);
        List<ShadowLog.LogItem> items = ShadowLog.getLogs();
        for (; logs < items.size(); logs++)
        {
            ShadowLog.LogItem item = items.get(logs);
            // Only tags that start with Vi followed by V or v are printed, e.g. ViVoSdk, ViVoGame
            // or VivoPay.
            if (item.tag.matches("Vi[Vv]o.*")) System.out.println("  log: " + item.tag + " " + item.msg);
        }
        if (ShadowToast.shownToastCount() > toasts)
        {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  host: toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        // Drains every started intent. For a chooser, the intent it wraps is printed as well.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; )
        {
            Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT);
            System.out.println("  host: started " + started.toUri(0) + (inner != null ? " of " + inner.toUri(0) : ""));
        }
        long ms = shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds();
        if (ms != vibration)
        {
            vibration = ms;
            System.out.println("  host: vibrate " + ms + " ms");
        }
        Dialog latest = ShadowDialog.getLatestDialog();
        // A dialog is reported once, when it is first seen showing. The name printed is that of
        // the dlg_acc_tip layout.
        if (latest != dialog && latest != null && latest.isShowing())
        {
            dialog = latest;
            System.out.println("  host: dialog " + activity.getResources().getResourceEntryName(R.layout.dlg_acc_tip));
        }
        // The ad layers that ViVoAds lays over the Unity view: what each one shows.
        ViewGroup content = activity.findViewById(android.R.id.content);
        List<String> shown = new ArrayList<>();
        // Starts at 1 so the first child of the content frame is passed over; only the layers
        // added after it are inspected.
        for (int i = 1; i < content.getChildCount(); i++)
        {
            View view = content.getChildAt(i);
            // Follows first children down until it reaches a view whose class is in a com.vivo
            // package or a group with no children.
            while (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0 && !view.getClass().getName().startsWith("com.vivo"))
            {
                view = ((ViewGroup) view).getChildAt(0);
            }
            // A layer counts only if the walk went at least one level down and the view found is
            // on screen with a laid-out width.
            if (view != content.getChildAt(i) && view.isShown() && view.getWidth() > 0)
            {
                shown.add(view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight());
            }
        }
        if (!shown.toString().equals(ads))
        {
            ads = shown.toString();
            System.out.println("  host: ads over Unity " + ads);
        }
        if (activity.isFinishing()) System.out.println("  host: activity finishing");
    }
}
