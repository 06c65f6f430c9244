/*
 * The current city, kept in MMKV. getCity gives "" while none has been chosen.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

public final class CityStore {
    private static final String KEY_CITY = "current_city";

    public static void saveCity(String city) {
        MMKV.defaultMMKV().encode(KEY_CITY, city);
    }

    public static String getCity() {
        return MMKV.defaultMMKV().decodeString(KEY_CITY, "");
    }
}
