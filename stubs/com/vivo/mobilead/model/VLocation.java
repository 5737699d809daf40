package com.vivo.mobilead.model;

/** Part of the stand-in for the vivo ad SDK (see VivoAdManager). */
public class VLocation
{
    public final double longitude;
    public final double latitude;

    public VLocation(double longitude, double latitude)
    {
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
