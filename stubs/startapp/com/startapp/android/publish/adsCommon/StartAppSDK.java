/*
 * Stand-in for the StartApp ad SDK, which no registry here serves. An ad service is not rebuilt:
 * it keeps only the call that the app makes and shows no ad.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    /**
     * Ignores every argument, where the real SDK registers the app id.
     */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
