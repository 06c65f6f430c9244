/*
 * Stand-in for the config of the app maker's ad/config proxy SDK (not the real SDK): plain values.
 */
package com.kotlin.core.config;

public class ProxyConfig {
    private static final ProxyConfig INSTANCE = new ProxyConfig();

    public String app_source;
    public String app_channel;
    public String app_theme;
    private int defaultSource;
    private boolean debug;
    private String ttAppId;

    private ProxyConfig() {
    }

    public static ProxyConfig instance() {
        return INSTANCE;
    }

    public void setDefaultSource(int defaultSource) {
        this.defaultSource = defaultSource;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setTTAppId(String ttAppId) {
        this.ttAppId = ttAppId;
    }
}
