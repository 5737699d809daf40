/*
 * Base for vivo ad units, keeping the owning ViVoAdvert and passing the code id to AdBase.
 */
package com.dortedex.vivo.advert;

import com.dortedex.advert.AdBase;

public abstract class AdBaseVivo extends AdBase {

    protected ViVoAdvert mAdvert;
    public static String TAG = ViVoAdvert.TAG;
    public AdBaseVivo(ViVoAdvert ad, String codeId ) {
        super(  codeId );

        this.mAdvert = ad;
    }
}
