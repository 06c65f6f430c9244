/*
 * Feature switch read by BaseApp: analytics and Baidu SDK setup run only while enabled is on.
 */
package unnamed;

public final class AppConfig {
    public static final Flag enabled = new Flag(true);

    public static final class Flag {
        private final boolean enabled;

        public Flag(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
}
