/*
 * Gives the app its server endpoints and a few keys and numbers, all returned by native methods
 * from the "BaiNian" library. Each public final getter only forwards to its native counterpart.
 */
package com.evtalio.bainian.app;

public class AppConfig {

    static {
        // This runs once when the class is initialised; if the library cannot be loaded, an
        // UnsatisfiedLinkError stops the class from loading and no getter can be called.
        System.loadLibrary("BaiNian");
    }

    public native String getKeyApiUrlFromJNI();

    public native String getSMSLatestApiUrlFromJNI();

    public native String getSMSCategoryApiUrlFromJNI();

    public native String addSMSApiUrlFromJNI();

    public native String likeSMSApiUrlFromJNI();

    public native String addFeedbackApiUrlFromJNI();

    public native String getAppVersionApiUrlFromJNI();

    public native int md5FromFromJNI();

    public native int md5TOFromJNI();

    public native String appInitCidFromJNI();

    public native String appInitKeyFromJNI();

    public final String getKeyApiUrl() {
        return getKeyApiUrlFromJNI();
    }

    public final String getSmsLatestApiUrl() {
        return getSMSLatestApiUrlFromJNI();
    }

    public final String getSmsCategoryApiUrl() {
        return getSMSCategoryApiUrlFromJNI();
    }

    public final String addSmsApiUrl() {
        return addSMSApiUrlFromJNI();
    }

    public final String likeSmsApiUrl() {
        return likeSMSApiUrlFromJNI();
    }

    public final String addFeedbackApiUrl() {
        return addFeedbackApiUrlFromJNI();
    }

    public final String getAppVersionApiUrl() {
        return getAppVersionApiUrlFromJNI();
    }

    public final int getMd5From() {
        return md5FromFromJNI();
    }

    public final int getMd5To() {
        return md5TOFromJNI();
    }

    public final String getAppInitCid() {
        return appInitCidFromJNI();
    }

    public final String getAppInitKey() {
        return appInitKeyFromJNI();
    }

}
