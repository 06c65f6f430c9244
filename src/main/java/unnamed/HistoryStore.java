/*
 * Search history of opened lines, kept in MMKV as JSON: newest first, one entry per uid.
 */
package unnamed;

import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Objects;

public final class HistoryStore {
    public static final HistoryStore INSTANCE = new HistoryStore();

    private static final String KEY_HISTORY = "search_history";

    private HistoryStore() {
    }

    /**
     * Drops every entry whose uid equals the new one (two null uids also match), then puts info
     * first, so reopening a line moves it to the front instead of adding a copy.
     */
    public void saveHistory(PoiInfo info) {
        ArrayList<PoiInfo> list = getHistory();
        list.removeIf(item -> Objects.equals(item.uid, info.uid));
        list.add(0, info);
        MMKV.defaultMMKV().encode(KEY_HISTORY, new Gson().toJson(list));
    }

    /**
     * When nothing is stored it decodes "[]", so callers get an empty list.
     */
    public static ArrayList<PoiInfo> getHistory() {
        String json = MMKV.defaultMMKV().decodeString(KEY_HISTORY, "[]");
        return new Gson().fromJson(json, new TypeToken<ArrayList<PoiInfo>>() {}.getType());
    }

    public void clear() {
        // Removing the key means the next getHistory returns an empty list.
        MMKV.defaultMMKV().removeValueForKey(KEY_HISTORY);
    }
}
