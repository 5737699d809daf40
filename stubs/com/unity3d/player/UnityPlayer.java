// Stand-in for Unity's player view: an empty view in place of the game, and UnitySendMessage, which
// prints each message on standard output and keeps it in messages for tests.
package com.unity3d.player;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout
{
    public static final List<String> messages = new ArrayList<>();

    public UnityPlayer(Context context)
    {
        super(context);
    }

    public static void UnitySendMessage(String go, String method, String msg)
    {
        String line = go + "." + method + " " + msg;
        messages.add(line);
        System.out.println("Unity <- " + line);
    }
}
