/*
 * Favourite bus lines, kept in MMKV as a JSON list of line names. The callback runs at once,
 * after the list is stored.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public final class FavoriteUtils {
    private static final String KEY_FAVORITES = "favorite_lines";

    public interface Callback {
        void onSuccess();
    }

    /**
     * Reads the whole list, appends the line only when it is missing so a line is never stored
     * twice, writes the list back even when it is unchanged, then calls the callback on the same
     * thread.
     */
    public static void addFavorite(String line, Callback callback) {
        List<String> list = getFavorites();
        if (!list.contains(line)) {
            list.add(line);
        }
        save(list);
        callback.onSuccess();
    }

    public static void cancelFavorite(String line, Callback callback) {
        List<String> list = getFavorites();
        // remove drops the first equal entry; for a line that is not stored, the list is unchanged
        // but is still saved and the callback still runs.
        list.remove(line);
        save(list);
        callback.onSuccess();
    }

    public static boolean isFavorite(String line) {
        return getFavorites().contains(line);
    }

    public static List<String> getFavorites() {
        // With nothing stored, "[]" decodes to an empty list, so callers get a list rather than
        // null.
        String json = MMKV.defaultMMKV().decodeString(KEY_FAVORITES, "[]");
        return new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {}.getType());
    }

    private static void save(List<String> list) {
        MMKV.defaultMMKV().encode(KEY_FAVORITES, new Gson().toJson(list));
    }
}
