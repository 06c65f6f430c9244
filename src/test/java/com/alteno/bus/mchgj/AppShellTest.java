/*
 * Robolectric tests of MainActivity as a whole: the home tab at start, switching among the three
 * tabs and their selected look, keeping tabs across a recreate, the double back press to exit, the
 * first-run tip that needs two ProxyApi flags, the about page reached from the mine tab, and the
 * collect tab's list of favourites. setUp starts a WeatherServer and sets bus.api.base, so
 * HttpRequest sends every request to it. tearDown clears that property, stops the server and
 * resets both flags. The helpers idle the main looper after each start or tap, so work already
 * posted runs before the asserts.
 */
package com.alteno.bus.mchgj;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alteno.bus.mchgj.activity.AboutUsActivity;
import com.alteno.bus.mchgj.activity.MainActivity;
import com.alteno.bus.mchgj.base.BaseApp;
import com.alteno.bus.mchgj.fragment.BusFragment;
import com.alteno.bus.mchgj.fragment.CollectListFragment;
import com.alteno.bus.mchgj.fragment.MineFragment;
import com.jisuapi.WeatherServer;
import com.kotlin.core.ProxyApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.CityStore;
import unnamed.FavoriteUtils;
import unnamed.FirstTipDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app shell: start, tabs, back, first tip, about, collect. */
@RunWith(RobolectricTestRunner.class)
public class AppShellTest {
    /**
     * This is a raw id rather than R.id.fragment_container; startShowsHomeTab asserts the two are
     * equal, so if the ids shift that test fails first instead of shown() quietly finding nothing.
     */
    private static final int CONTAINER = 2131230822;
    /**
     * The five arrays are parallel and indexed by tab 0 to 2: ICONS_ON[i] and ICONS_OFF[i] are the
     * drawables expected on ICONS[i] when tab i is or is not selected.
     */
    private static final int[] TABS = {R.id.quoa_okytocc, R.id.ygjffoc_jxylkcg, R.id.njraosf_dhwajai_klak};
    private static final int[] TEXTS = {R.id.wiqycq_igqypu_qgagaa, R.id.qosvbfn_ldeutk_zkujirl, R.id.wqhtla_bsdecmh};
    private static final int[] ICONS = {R.id.pxxuez_lzmmj, R.id.pooetyz_fdzkp_nxdnw, R.id.ukqppz_fccc};
    private static final int[] ICONS_ON = {R.mipmap.igyu_dveoqv_gzbrbkm, R.mipmap.dwpytji_yrylk_fpsum, R.mipmap.szrxle_obqak_fcwwv};
    private static final int[] ICONS_OFF = {R.mipmap.ccww_egawme_emwyequ, R.mipmap.eegm_asxuz_khmig, R.mipmap.khmicjq_dulfvwb};

    private WeatherServer server;

    @Before
    public void setUp() throws Exception {
        // The property is set before any activity starts, because HttpRequest reads it each time
        // it builds a url, and the home tab makes requests as soon as it starts.
        server = WeatherServer.start(0);
        System.setProperty("bus.api.base", "http://127.0.0.1:" + server.port());
    }

    @After
    public void tearDown() {
        System.clearProperty("bus.api.base");
        server.stop();
        // These are static fields, so without this reset the values set in
        // firstTipNeedsMarkerAndSwitch would carry into whatever test runs next.
        ProxyApi.marker = false;
        ProxyApi.appSwitch = false;
    }

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // idle runs the main-looper tasks queued so far; replies still running on HttpRequest's
        // background threads are not waited for, which is why the collect tests use Wait.until.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Fragment shown(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // A fragment counts only if it sits in the container, is not hidden and is visible;
            // the first such fragment is returned, or null when none qualifies.
            if (fragment.getId() == CONTAINER && !fragment.isHidden() && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    /** Checks that exactly tab `on` looks selected: state, text colour and icon. */
    private static void assertTab(MainActivity activity, int on) {
        // All three tabs are checked, so a tab left selected by mistake fails just as a tab that
        // was never selected does.
        for (int i = 0; i < 3; i++) {
            boolean selected = i == on;
            assertEquals(selected, activity.findViewById(TABS[i]).isSelected());
            int colour = activity.getResources().getColor(selected ? R.color.bagq_ynar : R.color.rkxkcqr_suecdn_bqpz);
            assertEquals(colour, ((TextView) activity.findViewById(TEXTS[i])).getCurrentTextColor());
            ImageView icon = activity.findViewById(ICONS[i]);
            // Drawables have no useful equality, so the shadow's record of the resource each
            // drawable was created from is compared instead.
            assertEquals((selected ? ICONS_ON : ICONS_OFF)[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The line names the collect list shows. */
    private static List<String> collectRows(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.app_collect_list);
        // Measuring and laying out at a fixed 1080 by 1920 makes the RecyclerView create its rows;
        // before layout getChildCount is 0 and the list would read as empty.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.app_collect_name)).getText().toString());
        }
        return names;
    }

    private static View rowButton(MainActivity activity, String line) {
        RecyclerView list = activity.findViewById(R.id.app_collect_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // contentEquals is used because getText returns a CharSequence that need not be a
            // String.
            if (line.contentEquals(((TextView) row.findViewById(R.id.app_collect_name)).getText())) {
                return row.findViewById(R.id.app_collect_cancel);
            }
        }
        // Throwing here gives an error that names the missing line, rather than a
        // NullPointerException at the later click.
        throw new AssertionError("no row " + line);
    }

    /**
     * Passed as the FavoriteUtils callback, which is called without a null check, so passing null
     * would throw.
     */
    private static void noop() {
    }

    @Test
    public void startShowsHomeTab() {
        // NetworkUtils and ToastUtils reach the app through BaseApp.companion.getContext(), so
        // both the application class and that context are checked first.
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApp);
        assertSame(RuntimeEnvironment.getApplication(), BaseApp.companion.getContext());
        MainActivity activity = start();
        assertEquals(CONTAINER, R.id.fragment_container);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(CONTAINER) instanceof BusFragment);
        assertTrue(shown(activity) instanceof BusFragment);
        assertTab(activity, 0);
    }

    @Test
    public void tabsSwitchFragments() {
        MainActivity activity = start();
        tap(activity, TABS[1]);
        assertTrue(shown(activity) instanceof CollectListFragment);
        assertTab(activity, 1);
        tap(activity, TABS[2]);
        assertTrue(shown(activity) instanceof MineFragment);
        assertTab(activity, 2);
        Fragment mine = shown(activity);
        // Tapping the tab that is already open keeps the same fragment instance rather than
        // building a new one.
        tap(activity, TABS[2]);
        assertSame(mine, shown(activity));
        assertTab(activity, 2);
        tap(activity, TABS[0]);
        assertSame(activity.homeFragment, shown(activity));
        assertTab(activity, 0);
        // After all three tabs have been visited the container holds exactly three fragments, so
        // tabs are added once and then hidden or shown, never replaced.
        assertEquals(3, inContainer(activity, false));
    }

    /** Rotation or a process restore: the restored tabs are taken up, the open one stays on top. */
    @Test
    public void recreateKeepsRestoredTabs() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        tap(controller.get(), TABS[1]);
        // recreate() rebuilds the activity from its saved state while the collect tab is open.
        MainActivity activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof CollectListFragment);
        // Only one fragment in the container is not hidden, so the restored fragments were reused
        // instead of stacked under new ones.
        assertEquals(1, inContainer(activity, true));
        assertTab(activity, 1);
        tap(activity, TABS[0]);
        assertSame(activity.homeFragment, shown(activity));
        assertEquals(1, inContainer(activity, true));
        // Two fragments in total: the restored collect fragment and the home fragment; the mine
        // tab was never opened, so it does not exist.
        assertEquals(2, inContainer(activity, false));
        assertTab(activity, 0);
    }

    /** How many fragments the container holds, or only those showing. */
    private static int inContainer(MainActivity activity, boolean showing) {
        int count = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            count += fragment.getId() == CONTAINER && (!showing || !fragment.isHidden()) ? 1 : 0;
        }
        return count;
    }

    /** MainActivity reads System.currentTimeMillis, the real clock under Robolectric: real waits. */
    @Test
    public void backTwiceExits() throws Exception {
        MainActivity activity = start();
        // Counts are taken relative to this value, so toasts shown earlier in the run do not
        // affect the check.
        int toasts = ShadowToast.shownToastCount();
        activity.onBackPressed();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("请再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A second press inside the window finishes the activity without another toast.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        MainActivity late = start();
        late.onBackPressed();
        toasts = ShadowToast.shownToastCount();
        // Since the real clock is used, sleeping 2100 ms lets the window run out; the next press
        // then counts as a first press again, giving one more toast and no finish.
        Thread.sleep(2100);
        late.onBackPressed();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("请再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(late.isFinishing());
    }

    @Test
    public void firstTipNeedsMarkerAndSwitch() {
        // Each case has at least one flag false, and for none of them may any shown dialog be a
        // FirstTipDialog.
        boolean[][] cases = {{true, false}, {false, true}, {false, false}};
        for (boolean[] flags : cases) {
            ProxyApi.marker = flags[0];
            ProxyApi.appSwitch = flags[1];
            start();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                assertFalse(Arrays.toString(flags), dialog instanceof FirstTipDialog);
            }
        }
        ProxyApi.marker = true;
        ProxyApi.appSwitch = true;
        start();
        // With both flags true, the latest dialog is the tip, and clicking its only button closes
        // it.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof FirstTipDialog);
        assertTrue(tip.isShowing());
        tip.findViewById(R.id.dlg_first_tip_ok).performClick();
        assertFalse(tip.isShowing());
    }

    @Test
    public void mineRowOpensAbout() {
        MainActivity activity = start();
        tap(activity, TABS[2]);
        tap(activity, R.id.app_mine_about);
        // getNextStartedActivity returns the intent the row started, so the activity can be built
        // from it below.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), intent.getComponent().getClassName());
        // The about page is built from that same intent; its title and version texts are checked,
        // and tapping the id tzjg_zzcfz finishes it.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, intent).setup().get();
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.bmcsmn_eehum_nemgp)).getText().toString());
        assertEquals("V1.0.0", ((TextView) about.findViewById(R.id.gxme_kjtkbdh)).getText().toString());
        tap(about, R.id.tzjg_zzcfz);
        assertTrue(about.isFinishing());
    }

    @Test
    public void collectListsAndCancels() throws Exception {
        // The city and both favourites are stored before start, so the first station search and
        // the collect list both see them.
        CityStore.saveCity("北京");
        FavoriteUtils.addFavorite("1路(老山公交场站-四惠枢纽站)", AppShellTest::noop);
        FavoriteUtils.addFavorite("2路", AppShellTest::noop);
        MainActivity activity = start();
        View stationsEmpty = activity.findViewById(R.id.phmog_akjw);
        RecyclerView stations = activity.findViewById(R.id.siwnz_ssaoqxa);
        // The station search answers later, so the test waits until the home list has rows before
        // checking that its empty view is gone.
        Wait.until(() -> stations.getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, stationsEmpty.getVisibility());

        tap(activity, TABS[1]);
        // Rows come in stored order, and the long name is shown whole.
        assertEquals(Arrays.asList("1路(老山公交场站-四惠枢纽站)", "2路"), collectRows(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.app_collect_empty).getVisibility());

        // A city change without an event: only a new search by BusFragment can empty its list.
        CityStore.saveCity("上海");
        rowButton(activity, "2路").performClick();
        // Cancelling removes the row from the list and also from storage.
        assertEquals(Arrays.asList("1路(老山公交场站-四惠枢纽站)"), collectRows(activity));
        assertEquals(Arrays.asList("1路(老山公交场站-四惠枢纽站)"), FavoriteUtils.getFavorites());
        // The home list empties only after this cancel, which shows that the cancel made
        // BusFragment search again, this time for 上海.
        Wait.until(() -> stationsEmpty.getVisibility() == View.VISIBLE);
        assertEquals(0, stations.getAdapter().getItemCount());
    }

    /** The empty text, favourites added while the tab is hidden, and a favourite stored once only. */
    @Test
    public void collectEmptyAndRefresh() {
        MainActivity activity = start();
        tap(activity, TABS[1]);
        // With no favourites stored, the empty text shows and the list has no rows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.app_collect_empty).getVisibility());
        assertEquals(0, collectRows(activity).size());

        tap(activity, TABS[0]);
        FavoriteUtils.addFavorite("3路", AppShellTest::noop);
        // The second add of the same line leaves one entry, since addFavorite appends only when
        // the line is missing.
        FavoriteUtils.addFavorite("3路", AppShellTest::noop);
        // The favourite was added while the collect tab was hidden, so showing the tab again must
        // reload the list.
        tap(activity, TABS[1]);
        assertEquals(Arrays.asList("3路"), collectRows(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.app_collect_empty).getVisibility());

        rowButton(activity, "3路").performClick();
        assertEquals(0, collectRows(activity).size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.app_collect_empty).getVisibility());
        // Cancelling the last row brings back the empty text and removes the line from storage.
        assertFalse(FavoriteUtils.isFavorite("3路"));
    }
}
