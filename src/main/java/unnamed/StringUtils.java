/*
 * Null-or-empty check for text.
 */
package unnamed;

public final class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
