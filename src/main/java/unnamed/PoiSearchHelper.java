/*
 * Keyword POI search in the current city through Baidu PoiSearch. One search is live at a time:
 * a new one, or clear(), destroys the previous so its result is no longer delivered.
 */
package unnamed;

import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

public final class PoiSearchHelper {
    public static final PoiSearchHelper INSTANCE = new PoiSearchHelper();

    private PoiSearch poiSearch;

    public interface OnSearchResultListener {
        void onResult(PoiResult result);
    }

    private PoiSearchHelper() {
    }

    public final void searchKeyword(String keyword, OnSearchResultListener listener) {
        clear();
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {
                listener.onResult(result);
            }
        });
        // Scope 2 asks for details, so getPoiDetailInfo().getTag() is filled in.
        poiSearch.searchInCity(new PoiCitySearchOption().city(CityStore.getCity()).keyword(keyword).scope(2));
    }

    public final void clear() {
        if (poiSearch != null) {
            poiSearch.destroy();
            poiSearch = null;
        }
    }
}
