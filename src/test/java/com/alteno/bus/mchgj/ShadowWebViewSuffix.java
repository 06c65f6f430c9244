package com.alteno.bus.mchgj;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * Host difference: under Robolectric /proc/self/cmdline is the java command line, so BaseApp takes
 * the other-process path and passes a name holding '/' to WebView.setDataDirectorySuffix, which
 * the host rejects. On a device the name is the process name; here the call does nothing.
 */
@Implements(WebView.class)
public class ShadowWebViewSuffix extends ShadowWebView {
    @Implementation
    protected static void setDataDirectorySuffix(String suffix) {
    }
}
