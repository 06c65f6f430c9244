/*
 * Index key of a pinyin: its first letter upper-cased, or "#" when it does not start with A-Z.
 */
package unnamed;

import android.text.TextUtils;

public final class PinyinUtils {
    public static final PinyinUtils INSTANCE = new PinyinUtils();

    private PinyinUtils() {
    }

    public String toKey(String pinyin) {
        if (!TextUtils.isEmpty(pinyin)) {
            char c = Character.toUpperCase(pinyin.charAt(0));
            if (c >= 'A' && c <= 'Z') {
                return String.valueOf(c);
            }
        }
        return "#";
    }
}
