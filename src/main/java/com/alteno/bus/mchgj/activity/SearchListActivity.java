/*
 * Shows a searchable list of places: an empty query lists stored history with a clear button, and
 * a non-empty query runs a keyword search whose results are filtered by tag before display. Text
 * edits feed a main-thread Handler that debounces calls into performSearch, which either reads
 * HistoryStore or calls searchLine, and both paths end in showList or showEmpty, which toggle the
 * list and empty panels. Tapping a row saves it to history and opens BusMapActivity with its uid.
 * The clear button goes through ClearDialogAction and ClearConfirmListener, which empty the
 * history and call performSearch("") again to redraw.
 */
package com.alteno.bus.mchgj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.alteno.bus.mchgj.R;
import com.alteno.bus.mchgj.base.BaseActivity;
import com.alteno.bus.mchgj.bus.adapter.SearchBusAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import unnamed.PageActionHelper;
import unnamed.HistoryStore;
import unnamed.PoiSearchHelper;
import unnamed.StatusBarHelper;
import unnamed.ViewClickUtils;
import unnamed.ViewUtils;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.Unit;

public final class SearchListActivity extends BaseActivity {
    /**
     * Created once and reused, since showList swaps in new data on it rather than building a new
     * adapter.
     */
    public final SearchBusAdapter searchBusAdapter = new SearchBusAdapter();
    /**
     * Holds whichever list showList last received, either history or filtered search results, and
     * starts empty.
     */
    public List<PoiInfo> searchBusList = new ArrayList<>();
    /**
     * Bound to the main looper so the delayed search runs on the UI thread and may touch views
     * directly.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Fixed at 500 ms by the constructor and used as the typing pause before a search starts.
     */
    public final long delayMillis;
    /**
     * Insertion-ordered cache of views keyed by id, filled lazily by _$_findCachedViewById.
     */
    public Map<Integer, View> _$_findViewCache;

    public SearchListActivity() {
        delayMillis = 500L;
        _$_findViewCache = new LinkedHashMap<>();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        _$_findViewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // Cache miss falls back to findViewById, and only non-null views are stored, so an id with
        // no view is looked up again on every call.
        Map<Integer, View> cache = _$_findViewCache;
        View view = cache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }
        return view;
    }

    @Override
    public int setLayoutId() {
        return R.layout.rajni_ebdm;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ViewClickUtils.setOnSingleClick(_$_findCachedViewById(R.id.iexvq_gsoygl), new ViewClickUtils.OnSingleClickListener() {
            @Override
            public void onSingleClick() {
                SearchListActivity.this.finish();
            }
        });
        // This clear button is shown by showList only in history mode and hidden by showEmpty.
        ViewClickUtils.setOnSingleClick(_$_findCachedViewById(R.id.ytzpe_pmwguz), new ViewClickUtils.OnSingleClickListener() {
            @Override
            public void onSingleClick() {
                SearchListActivity activity = SearchListActivity.this;
                // ClearDialogAction is passed to PageActionHelper.perform, and its invoke builds and
                // shows the confirmation dialog.
                PageActionHelper.perform$default(activity, false, new ClearDialogAction(activity), 1, null);
            }
        });
    }

    @Override
    public void initData() {
        StatusBarHelper.INSTANCE.adjustTitleBar(this, _$_findCachedViewById(R.id.beodgea_czio));
        StatusBarHelper.INSTANCE.setStatusBarStyle(this, true);
        ((RecyclerView) _$_findCachedViewById(R.id.baiacoo_ntqyazs_dkav)).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) _$_findCachedViewById(R.id.baiacoo_ntqyazs_dkav)).setAdapter(searchBusAdapter);
        // 点击结果：记入搜索历史并打开线路地图
        final class OpenBusMapAction extends Lambda implements Function1 {
            public OpenBusMapAction() {
                super(1);
            }

            public final void open(PoiInfo bean) {
                // History is saved before launching, so this item appears the next time the query
                // is empty.
                HistoryStore.INSTANCE.saveHistory(bean);
                Intent intent = new Intent(SearchListActivity.this, BusMapActivity.class);
                // Only the uid is passed on, so BusMapActivity must work from that single value.
                intent.putExtra("uid", bean.uid);
                startActivity(intent);
            }

            @Override
            public Object invoke(Object o) {
                open((PoiInfo) o);
                return Unit.INSTANCE;
            }
        }
        searchBusAdapter.setItemClick(new OpenBusMapAction());
        ((EditText) _$_findCachedViewById(R.id.jllb_jpjsjx)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // 输入停止 delayMillis 后再搜索
                handler.removeCallbacksAndMessages(null);
                // Each edit cancels any pending search and schedules a new one, so typing three
                // characters 200 ms apart runs a single search 500 ms after the last one; a null
                // Editable becomes "" and shows history.
                handler.postDelayed(() -> {
                    String text = editable == null ? null : editable.toString();
                    performSearch(text == null ? "" : text);
                }, delayMillis);
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        });
        // Fills the screen before any typing, with history or the empty message.
        performSearch("");
        FrameLayout container = (FrameLayout) _$_findCachedViewById(R.id.epza_hdvgym_joervl);
        ViewUtils.showInContainer(this, container, 0, 2, null);
    }
    
    /**
     * 执行搜索
     */
    void performSearch(String query) {
        // Only a zero-length query means history mode; whitespace-only text still goes to
        // searchLine.
        if (query.length() == 0) {
            ArrayList<PoiInfo> history = HistoryStore.getHistory();
            if (!history.isEmpty()) {
                // Passing true shows the clear button, which only makes sense for history.
                showList(history, true);
            } else {
                showEmpty("\u6682\u65e0\u641c\u7d22\u8bb0\u5f55");
            }
        } else {
            searchLine(query);
        }
    }
    
    /**
     * 公交线路搜索
     */
    private final void searchLine(String search) {
        // A null result or any error code falls through to the empty message below.
        PoiSearchHelper.INSTANCE.searchKeyword(search, new PoiSearchHelper.OnSearchResultListener() {
            @Override
            public void onResult(PoiResult result) {
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    List<PoiInfo> allPoi = result.getAllPoi();
                    Collection<PoiInfo> busLines = new ArrayList<>();
                    for (PoiInfo poi : allPoi) {
                        // Keeps only entries whose tag contains the fixed
                        // string, so other kinds of results are dropped.
                        String tag = poi.getPoiDetailInfo().getTag();
                        if (StringsKt.contains(tag, "\u516c\u4ea4\u7ebf\u8def", false)) {
                            busLines.add(poi);
                        }
                    }
                    List<PoiInfo> list = CollectionsKt.toMutableList(busLines);
                    // If nothing survives the filter, the user sees the same message as for a
                    // failed search.
                    if (list.isEmpty()) {
                        showEmpty("\u6682\u65e0\u76f8\u5173\u7ed3\u679c,\u6216\u5173\u952e\u8bcd\u6709\u8bef");
                    } else {
                        showList(list, false);
                    }
                    // Returning here stops the successful path from reaching the failure message
                    // below.
                    return;
                }
                showEmpty("\u6682\u65e0\u76f8\u5173\u7ed3\u679c,\u6216\u5173\u952e\u8bcd\u6709\u8bef");
            }
        });
    }
    
    /**
     * Shows the empty panel with the message and hides both the list panel and the clear button.
     */
    private final void showEmpty(String msg) {
        _$_findCachedViewById(R.id.tanuze_wbqwe_ctoa).setVisibility(View.VISIBLE);
        ((AppCompatTextView) _$_findCachedViewById(R.id.sydwquh_taud_azbsobs)).setText(msg);
        _$_findCachedViewById(R.id.qdloid_pgue_urbtce).setVisibility(View.GONE);
        _$_findCachedViewById(R.id.ytzpe_pmwguz).setVisibility(View.GONE);
    }
    
    /**
     * Stores the list, sets the clear button from showClear, swaps the panels and redraws the
     * whole adapter with notifyDataSetChanged.
     */
    private final void showList(List<PoiInfo> list, boolean showClear) {
        this.searchBusList = list;
        _$_findCachedViewById(R.id.ytzpe_pmwguz).setVisibility(showClear ? View.VISIBLE : View.GONE);
        _$_findCachedViewById(R.id.tanuze_wbqwe_ctoa).setVisibility(View.GONE);
        _$_findCachedViewById(R.id.qdloid_pgue_urbtce).setVisibility(View.VISIBLE);
        searchBusAdapter.setData(this.searchBusList);
        searchBusAdapter.notifyDataSetChanged();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any search still waiting in the Handler so it cannot run after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }
}
