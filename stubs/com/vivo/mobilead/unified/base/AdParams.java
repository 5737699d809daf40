// Part of the stand-in for the vivo ad SDK (see VivoAdManager).
package com.vivo.mobilead.unified.base;

import com.vivo.mobilead.model.BackUrlInfo;

public class AdParams
{
    public final String positionId;

    private AdParams(String positionId)
    {
        this.positionId = positionId;
    }

    public static class Builder
    {
        private final AdParams params;

        public Builder(String positionId)
        {
            params = new AdParams(positionId);
        }

        public Builder setBackUrlInfo(BackUrlInfo info)
        {
            return this;
        }

        public Builder setRefreshIntervalSeconds(int seconds)
        {
            return this;
        }

        public Builder setFetchTimeout(int ms)
        {
            return this;
        }

        public Builder setSplashOrientation(int orientation)
        {
            return this;
        }

        public Builder setVideoPolicy(int policy)
        {
            return this;
        }

        public AdParams build()
        {
            return params;
        }
    }
}
