// Part of the stand-in for the vivo ad SDK (see VivoAdManager).
package com.vivo.mobilead.nativead;

public class NativeAdParams
{
    public final String positionId;
    public int adCount;

    private NativeAdParams(String positionId)
    {
        this.positionId = positionId;
    }

    public static class Builder
    {
        private final String positionId;
        private int adCount = 1;

        public Builder(String positionId)
        {
            this.positionId = positionId;
        }

        public Builder setFloorPrice(int price)
        {
            return this;
        }

        public Builder setAdCount(int count)
        {
            adCount = count;
            return this;
        }

        public Builder setUsePrivacyAndPermission(boolean use)
        {
            return this;
        }

        public Builder setWxAppId(String id)
        {
            return this;
        }

        public NativeAdParams build()
        {
            NativeAdParams params = new NativeAdParams(positionId);
            params.adCount = adCount;
            return params;
        }
    }
}
