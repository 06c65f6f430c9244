package com.alteno.bus.mchgj;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alteno.bus.mchgj.activity.BusMapActivity;
import com.alteno.bus.mchgj.activity.SearchListActivity;
import com.baidu.mapapi.search.core.PoiInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.CityStore;
import unnamed.HistoryStore;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchListActivityTest {
    /**
     * Shown when the search text is empty and no history is kept; NO_RESULT is shown when a search
     * fails or finds no bus line.
     */
    private static final String NO_HISTORY = "暂无搜索记录";
    private static final String NO_RESULT = "暂无相关结果,或关键词有误";

    @Test
    public void emptyHistoryShowsEmptyPanel() {
        SearchListActivity activity = start();
        assertEmpty(activity, NO_HISTORY);
    }

    @Test
    public void keystrokeBurstSearchesOnceAfterPause() {
        CityStore.saveCity("北京");
        SearchListActivity activity = start();
        type(activity, "1");
        idle(300);
        type(activity, "52");
        idle(499);
        // a search for "1" would have shown its lines 500 ms after the first keystroke
        assertEmpty(activity, NO_HISTORY);
        // This is the 500th ms after "52", so the search runs; both rows are the 52路 lines of the
        // Beijing table in table order, each shown as the name before the bracket plus the two
        // stops.
        idle(1);
        assertEquals(Arrays.asList("52路 北京西站-光华路", "52路 光华路-北京西站"), rows(activity));
        assertFalse(activity.findViewById(R.id.tanuze_wbqwe_ctoa).isShown());
        assertFalse(activity.findViewById(R.id.ytzpe_pmwguz).isShown());
    }

    @Test
    public void tappingRowSavesHistoryAndOpensLine() {
        CityStore.saveCity("北京");
        SearchListActivity activity = start();
        search(activity, "52");
        // Row 0 is 52路(北京西站-光华路), uid bj-line-04; the tap saves it as the newest history entry and
        // starts BusMapActivity with that uid.
        row(activity, 0).performClick();
        assertEquals("bj-line-04", HistoryStore.getHistory().get(0).uid);
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(BusMapActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("bj-line-04", intent.getStringExtra("uid"));
        // Building the map activity from the captured intent checks that the uid alone is enough
        // for it to show the full line name as its title.
        BusMapActivity map = Robolectric.buildActivity(BusMapActivity.class, intent).setup().get();
        assertEquals("52路(北京西站-光华路)", ((TextView) map.findViewById(R.id.app_bus_map_title)).getText().toString());
    }

    @Test
    public void historyListedNewestFirstAndCleared() {
        CityStore.saveCity("北京");
        SearchListActivity activity = start();
        search(activity, "52");
        row(activity, 0).performClick();
        search(activity, "1路");
        row(activity, 0).performClick();
        search(activity, "52");
        row(activity, 0).performClick();
        search(activity, "");
        // Three taps on two lines leave two entries: tapping 52路 again moves it back to the front
        // instead of adding a duplicate, so it comes before 1路.
        assertEquals(Arrays.asList("52路 北京西站-光华路", "1路 老山公交场站-四惠枢纽站"), rows(activity));
        View clear = activity.findViewById(R.id.ytzpe_pmwguz);
        assertTrue(clear.isShown());

        clear.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dlg_clear_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, rows(activity).size());
        assertEquals(2, HistoryStore.getHistory().size());

        idle(500);
        clear.performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Confirming empties HistoryStore, and the screen falls back to the no-history panel.
        dialog.findViewById(R.id.dlg_clear_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(HistoryStore.getHistory().isEmpty());
        assertEmpty(activity, NO_HISTORY);
    }

    @Test
    public void backTextFinishes() {
        SearchListActivity activity = start();
        activity.findViewById(R.id.iexvq_gsoygl).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchRulesAndFailures() {
        // no city chosen: the search fails
        SearchListActivity activity = start();
        search(activity, "52");
        assertEmpty(activity, NO_RESULT);

        // the current city is searched
        CityStore.saveCity("上海");
        // The 上海 table has no 52路, so the same keyword now finds nothing.
        search(activity, "52");
        assertEmpty(activity, NO_RESULT);
        search(activity, "71");
        assertEquals(Arrays.asList("71路 申昆路枢纽站-延安东路外滩", "71路 延安东路外滩-申昆路枢纽站"), rows(activity));
        // only results tagged 公交线路 are listed: the station 徐家汇 is left out
        search(activity, "徐家汇");
        // 徐家汇 is in the name of line sh-line-03 and of station sh-stop-02, so the tag alone
        // decides what is listed.
        assertEquals(Arrays.asList("49路 汉口路江西中路-徐家汇"), rows(activity));

        // with history kept, whitespace is a search, not the history
        HistoryStore.INSTANCE.saveHistory(poi("x1", "M1路(甲站-乙站-丙站)"));
        search(activity, "  ");
        // Two spaces are searched as they are and match no name, giving NO_RESULT rather than the
        // history list.
        assertEmpty(activity, NO_RESULT);
        search(activity, "");
        // only the first two "-" parts inside the brackets are shown
        assertEquals(Arrays.asList("M1路 甲站-乙站"), rows(activity));
        // a row rebound for a name without brackets or "-" keeps nothing of its last line
        HistoryStore.INSTANCE.saveHistory(poi("x2", "夜1路(甲站)"));
        HistoryStore.INSTANCE.saveHistory(poi("x3", "夜2路"));
        // Going through a non-empty text and back to "" reloads the history, which now holds the
        // two entries just saved.
        search(activity, "  ");
        search(activity, "");
        // Newest first: x3, x2, x1. Rows for names with no "-" part end in a bare space because
        // rows() joins the two texts with one.
        assertEquals(Arrays.asList("夜2路 ", "夜1路 ", "M1路 甲站-乙站"), rows(activity));
    }

    @Test
    public void pendingSearchDroppedOnDestroy() {
        CityStore.saveCity("北京");
        ActivityController<SearchListActivity> controller = Robolectric.buildActivity(SearchListActivity.class).setup();
        SearchListActivity activity = controller.get();
        type(activity, "52");
        controller.pause().stop().destroy();
        idle(1000);
        // A full second after destroy the search list is still empty, so no result reached the
        // destroyed activity.
        assertTrue(activity.searchBusList.isEmpty());
    }

    private static SearchListActivity start() {
        SearchListActivity activity = Robolectric.buildActivity(SearchListActivity.class).setup().get();
        // idle(0) runs what setup posted for the current instant without moving the clock.
        idle(0);
        return activity;
    }

    private static PoiInfo poi(String uid, String name) {
        PoiInfo info = new PoiInfo();
        info.uid = uid;
        info.name = name;
        return info;
    }

    private static void type(SearchListActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.jllb_jpjsjx)).setText(text);
    }

    private static void search(SearchListActivity activity, String text) {
        type(activity, text);
        idle(500);
    }

    private static void idle(long millis) {
        // Moves the paused main looper's clock forward and runs every task due by then, including
        // ones posted while running; no real time passes.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Empty state: the panel is shown with the given message while the list container and the
     * clear-history view are hidden.
     */
    private static void assertEmpty(SearchListActivity activity, String message) {
        assertTrue(activity.findViewById(R.id.tanuze_wbqwe_ctoa).isShown());
        assertEquals(message, ((TextView) activity.findViewById(R.id.sydwquh_taud_azbsobs)).getText().toString());
        assertFalse(activity.findViewById(R.id.qdloid_pgue_urbtce).isShown());
        assertFalse(activity.findViewById(R.id.ytzpe_pmwguz).isShown());
    }

    private static RecyclerView list(SearchListActivity activity) {
        RecyclerView list = activity.findViewById(R.id.baiacoo_ntqyazs_dkav);
        // A fixed 1080 x 1920 measure and layout make the RecyclerView create and bind its rows,
        // so getChildAt has children to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static View row(SearchListActivity activity, int index) {
        return list(activity).getChildAt(index);
    }

    private static List<String> rows(SearchListActivity activity) {
        // Fails unless the list container is shown; each row is its two texts joined by one space.
        assertTrue(activity.findViewById(R.id.qdloid_pgue_urbtce).isShown());
        RecyclerView list = list(activity);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.bmis_aakfb_nvsy)).getText() + " "
                    + ((TextView) row.findViewById(R.id.htzvg_uofpxw)).getText());
        }
        return rows;
    }
}
