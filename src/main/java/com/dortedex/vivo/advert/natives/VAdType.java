/*
 * Integer codes compared with a response's ad type to pick title, button and privacy handling.
 */
package com.dortedex.vivo.advert.natives;

public interface VAdType {

    /**
     * 网页类型广告
     */
    int AD_WEBSITE = 1;

    /**
     * 应用下载类广告
     */
    int AD_APP_DOWNLOADER = 2;

    /**
     * RPK广告
     */
    int AD_RPK = 8;


    int AD_APP_APPOINTMENT = 9;
}
