// Part of the stand-in for the vivo ad SDK (see VivoAdManager).
package com.vivo.mobilead.model;

public class VLocation
{
    public VLocation(double longitude, double latitude)
    {
    }
}
