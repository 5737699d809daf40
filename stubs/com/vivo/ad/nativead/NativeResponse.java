// Part of the stand-in for the vivo ad SDK (see VivoAdManager): one web-page feed ad with a title
// and a 1280 x 720 picture that has no address, so nothing is fetched.
package com.vivo.ad.nativead;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.ad.model.AppElement;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.Collections;
import java.util.List;

public class NativeResponse
{
    private final int materialMode;
    private final String title;

    public NativeResponse(int materialMode, String title)
    {
        this.materialMode = materialMode;
        this.title = title;
    }

    public int getMaterialMode()
    {
        return materialMode;
    }

    public String getTitle()
    {
        return title;
    }

    public int getAdType()
    {
        return 1;
    }

    public int getAPPStatus()
    {
        return 0;
    }

    public int getPrice()
    {
        return 0;
    }

    public String getPriceLevel()
    {
        return "";
    }

    public int[] getImgDimensions()
    {
        return new int[]{1280, 720};
    }

    public List<String> getImgUrl()
    {
        return Collections.emptyList();
    }

    public String getIconUrl()
    {
        return "";
    }

    public Bitmap getAdLogo()
    {
        return null;
    }

    public String getAdMarkUrl()
    {
        return "";
    }

    public String getAdMarkText()
    {
        return "";
    }

    public String getAdTag()
    {
        return "";
    }

    public AppElement getAppMiitInfo()
    {
        return null;
    }

    public void bindPrivacyView(FrameLayout.LayoutParams params)
    {
    }

    public void bindLogoView(FrameLayout.LayoutParams params)
    {
    }

    public void registerView(VivoNativeAdContainer container, View button)
    {
    }

    public void registerView(VivoNativeAdContainer container, View button, NativeVideoView video)
    {
    }
}
