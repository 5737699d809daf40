// Part of the stand-in for the vivo ad SDK (see VivoAdManager): a dark box where the video would
// play.
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.mobilead.unified.base.callback.MediaListener;

public class NativeVideoView extends View
{
    private MediaListener listener;

    public NativeVideoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void start()
    {
        if (listener != null) listener.onVideoStart();
    }

    public void setMediaListener(MediaListener listener)
    {
        this.listener = listener;
    }
}
