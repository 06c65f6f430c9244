/*
 * Stand-in for the app maker's ad/config proxy SDK (not the real SDK): keeps the config and two
 * plain flags, false here since there is no ad server (a test may set them). There are no ads to
 * show, so a banner container stays empty.
 */
package com.kotlin.core;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.kotlin.core.config.ProxyConfig;

public class ProxyApi {
    public static boolean marker;
    public static boolean appSwitch;
    private static ProxyConfig config;

    private ProxyApi() {
    }

    public static void init(Context context, ProxyConfig proxyConfig) {
        config = proxyConfig;
    }

    public static boolean isMarker() {
        return marker;
    }

    public static boolean isAppSwitch() {
        return appSwitch;
    }

    public static void stopMarker() {
        marker = false;
    }

    public static void showBanner(Activity activity, ViewGroup container) {
    }
}
