/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent (not the real SDK): does nothing.
 */
package com.umeng.analytics;

public class MobclickAgent {
    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public enum PageMode {
        AUTO,
        MANUAL
    }
}
