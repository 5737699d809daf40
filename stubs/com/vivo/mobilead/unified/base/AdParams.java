package com.vivo.mobilead.unified.base;

import com.vivo.mobilead.model.BackUrlInfo;

/** Part of the stand-in for the vivo ad SDK (see VivoAdManager). */
public class AdParams
{
    public final String positionId;
    public BackUrlInfo backUrlInfo;
    public int refreshIntervalSeconds;
    public int fetchTimeout;
    public int splashOrientation;
    public int videoPolicy;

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
            params.backUrlInfo = info;
            return this;
        }

        public Builder setRefreshIntervalSeconds(int seconds)
        {
            params.refreshIntervalSeconds = seconds;
            return this;
        }

        public Builder setFetchTimeout(int ms)
        {
            params.fetchTimeout = ms;
            return this;
        }

        public Builder setSplashOrientation(int orientation)
        {
            params.splashOrientation = orientation;
            return this;
        }

        public Builder setVideoPolicy(int policy)
        {
            params.videoPolicy = policy;
            return this;
        }

        public AdParams build()
        {
            return params;
        }
    }
}
