// Part of the stand-in for the vivo ad SDK (see VivoAdManager): a green box of 600 x 400 px.
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.callback.MediaListener;

public class VivoNativeExpressView extends FrameLayout
{
    public VivoNativeExpressView(Context context)
    {
        super(context);
        setMinimumWidth(600);
        setMinimumHeight(400);
        setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32));
    }

    public void setMediaListener(MediaListener listener)
    {
    }

    public void destroy()
    {
    }
}
