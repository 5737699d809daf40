package com.vivo.mobilead.model;

/** Part of the stand-in for the vivo ad SDK (see VivoAdManager). */
public class VAdConfig
{
    public String mediaId;
    public boolean debug;
    public VCustomController controller;

    public static class Builder
    {
        private final VAdConfig config = new VAdConfig();

        public Builder setMediaId(String mediaId)
        {
            config.mediaId = mediaId;
            return this;
        }

        public Builder setDebug(boolean debug)
        {
            config.debug = debug;
            return this;
        }

        public Builder setCustomController(VCustomController controller)
        {
            config.controller = controller;
            return this;
        }

        public VAdConfig build()
        {
            return config;
        }
    }
}
