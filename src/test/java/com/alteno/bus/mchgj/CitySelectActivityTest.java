/*
 * Robolectric tests that drive the city picker through its real views: the city list with its
 * header row, the letter bar, the search field, the locate button in the header, and the location
 * and permission dialogs. Each test opens the screen the way the app does, from a started intent.
 * Rows are read by binding adapter positions off screen, or by scrolling them into view. Every
 * CityChangeEventbus posted during a test is recorded in events. Location comes from the shadow
 * LocationManager and granted permissions, and the main looper is idled after each step so that
 * posted work runs before the asserts.
 */
package com.alteno.bus.mchgj;

import android.app.*;
import android.content.*;
import android.graphics.Color;
import android.location.*;
import android.net.*;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.*;
import android.widget.*;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alteno.bus.mchgj.activity.CitySelectActivity;
import com.alteno.bus.mchgj.activity.MainActivity;
import com.alteno.bus.mchgj.bus.bean.CityChangeEventbus;
import com.alteno.bus.mchgj.bus.bean.ZNAdressManagerBean;
import com.alteno.bus.mchgj.bus.dialog.*;
import com.alteno.bus.mchgj.bus.utils.SideLetterBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jisuapi.WeatherServer;

import org.greenrobot.eventbus.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.*;

import unnamed.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

@RunWith(RobolectricTestRunner.class)
public class CitySelectActivityTest {
    /**
     * The colour that search results are expected to use for the name segment holding the match,
     * compared by colorAt against the spans' colours.
     */
    private static final int BLUE = Color.parseColor("#2AA8FF");
    /**
     * Type codes of the CityChangeEventbus posts heard, in arrival order, so a test can assert how
     * many picks were reported and of which kind.
     */
    private final List<Integer> events = new ArrayList<>();
    private Application app;
    /**
     * The screen built by the latest open call; locatingFailuresSayWhy uses it to destroy an
     * earlier screen.
     */
    private ActivityController<CitySelectActivity> controller;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Location state held by LocationHost is reset before each test, so a fix from one test
        // cannot leak into the next.
        LocationHost.reset();
        // Registering is what routes posts to onCityChange. The tearDown unregister keeps a
        // finished test instance off the default bus.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onCityChange(CityChangeEventbus event) {
        events.add(event.getType());
    }

    @Test
    public void listsEveryCityByLetterWithHeaderRow() throws Exception {
        // The header city should show this saved city while no location is stored.
        CityStore.saveCity("杭州");
        CitySelectActivity activity = open(host());
        RecyclerView list = activity.findViewById(R.id.frohb_siunqa_rlvuevi);
        assertEquals("杭州", header(activity));
        // Position 0 is the header row of hot cities, and the city entries start at position 1.
        assertNotNull(findText(list.getChildAt(0), "重庆")); // the last hot city

        // Each row: a letter header where its initial changes, the city, the province unless equal.
        Set<String> shown = new TreeSet<>();
        List<String> letters = new ArrayList<>();
        String key = null;
        // Starts at 1 to skip the header row. Each later position p is bound off screen and
        // checked against entry p-1.
        for (int p = 1; p < list.getAdapter().getItemCount(); p++) {
            View row = bind(list, p);
            String city = text(row, R.id.ohdxw_tenoh_diakdr);
            String province = entryOf(list, p).getProvince();
            shown.add(city);
            // A letter header is visible only where the initial changes, so key carries the last
            // letter shown and every row's pinyin initial must equal it.
            if (row.findViewById(R.id.zgcoec_ifpfwzk_pweo).getVisibility() == View.VISIBLE) {
                key = text(row, R.id.zgcoec_ifpfwzk_pweo);
                letters.add(key);
            }
            assertEquals(city, key, entryOf(list, p).getPinyin().substring(0, 1).toUpperCase());
            View provinceView = row.findViewById(R.id.ntprd_bgbbahr_pzdw);
            // A row whose city equals its province keeps the province view INVISIBLE, holding its
            // space, and its text empty. Any other row shows the province.
            assertEquals(city, city.equals(province), provinceView.getVisibility() == View.INVISIBLE);
            assertEquals(city, city.equals(province) ? "" : province, text(row, R.id.ntprd_bgbbahr_pzdw));
        }
        // The set of names shown must equal the city rows of area.csv, with duplicates collapsed
        // by the set.
        assertEquals(tableCities(), shown);
        // Comparing the letters with a sorted copy that has no duplicates proves each header
        // appears once and in ascending order.
        assertEquals(new ArrayList<>(new TreeSet<>(letters)), letters);

        // Once a location is stored, the header shows it instead of the saved city 杭州.
        AddressManager.saveLocation("上海");
        assertEquals("上海", header(open(host())));
    }

    @Test
    public void letterBarShowsLetterAndScrollsToItsFirstCity() {
        CitySelectActivity activity = open(host());
        RecyclerView list = activity.findViewById(R.id.frohb_siunqa_rlvuevi);
        LinearLayoutManager manager = (LinearLayoutManager) list.getLayoutManager();
        SideLetterBar bar = activity.findViewById(R.id.oicnaoi_sgnvb_abpe);
        TextView overlay = activity.findViewById(R.id.dxso_rcryl_yndseez);

        // Touching the middle of the H band shows H in the overlay and scrolls so that the first
        // visible row is the first h entry, with the entry before it not starting with h.
        touch(bar, MotionEvent.ACTION_DOWN, 'H');
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals("H", overlay.getText().toString());
        int first = manager.findFirstVisibleItemPosition();
        assertTrue(entryOf(list, first).getPinyin().startsWith("h"));
        assertFalse(entryOf(list, first - 1).getPinyin().startsWith("h"));

        touch(bar, MotionEvent.ACTION_MOVE, 'I');
        assertEquals("I", overlay.getText().toString());
        assertEquals(first, manager.findFirstVisibleItemPosition());
        // Lifting the finger hides the overlay entirely (GONE, not INVISIBLE).
        touch(bar, MotionEvent.ACTION_UP, 'I');
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void pickingACityMakesItCurrentAndHomeShowsItsWeather() throws Exception {
        // Port 0 takes a free port. The bus.api.base property is pointed at it, and the finally
        // block clears the property and stops the server so later tests don't see either.
        WeatherServer server = WeatherServer.start(0);
        System.setProperty("bus.api.base", "http://127.0.0.1:" + server.port());
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            TextView weatherCity = main.findViewById(R.id.gzrbt_okmmjgs);

            CitySelectActivity activity = open(main);
            RecyclerView list = activity.findViewById(R.id.frohb_siunqa_rlvuevi);
            // Picking a list row saves the city, posts exactly one event of type 2 and finishes
            // the screen.
            shown(list, positionOf(list, "上海")).performClick();
            assertEquals("上海", CityStore.getCity());
            assertEquals(Arrays.asList(2), events);
            assertTrue(activity.isFinishing());
            // The weather label on the home screen updates after the pick, so the test waits for
            // it rather than asserting at once.
            Wait.until(() -> "上海".contentEquals(weatherCity.getText()));

            activity = open(main);
            list = activity.findViewById(R.id.frohb_siunqa_rlvuevi);
            // A hot city tapped in the header row counts as a list pick too: one more type 2
            // event.
            findText(list.getChildAt(0), "广州").performClick();
            assertEquals("广州", CityStore.getCity());
            assertEquals(Arrays.asList(2, 2), events);
            assertTrue(activity.isFinishing());
            Wait.until(() -> "广州".contentEquals(weatherCity.getText()));
        } finally {
            System.clearProperty("bus.api.base");
            server.stop();
        }
    }

    @Test
    public void searchListsMatchingAreasAndPicksOne() {
        CitySelectActivity activity = open(host());
        EditText field = activity.findViewById(R.id.sjoum_ifvvzhi);
        RecyclerView results = activity.findViewById(R.id.wpskfza_cqhbap);

        // Each general term on its own asks for a specific city name by toast and keeps the
        // results hidden.
        for (String general : new String[]{"市", "中国", "省", "区", "县"}) {
            field.setText(general);
            assertEquals("请输入具体城市名称", getTextOfLatestToast());
            assertEquals(View.GONE, results.getVisibility());
        }

        // The segment containing the match is blue and other segments are black. In 贵阳·贵州, index 0
        // (贵阳) is black and index 3 (the second 贵) is blue. In 通州区·北京·北京, index 0 is blue and
        // index 4 is black.
        field.setText("州");
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(BLUE, colorAt(results, "贵州", 0));
        assertEquals(Color.BLACK, colorAt(results, "贵阳·贵州", 0));
        assertEquals(BLUE, colorAt(results, "贵阳·贵州", 3));
        assertEquals(BLUE, colorAt(results, "通州区·北京·北京", 0));
        assertEquals(Color.BLACK, colorAt(results, "通州区·北京·北京", 4));

        // Clearing the field hides the results again.
        field.setText("");
        assertEquals(View.GONE, results.getVisibility());
        field.setText("北京");
        // A search pick reports type 3, unlike the list's type 2.
        shown(results, positionOf(results, "北京")).performClick();
        assertEquals("北京", CityStore.getCity());
        assertEquals(Arrays.asList(3), events);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void locatingShowsTheCityAndMakesItCurrent() {
        // The test expects these coordinates to locate to 杭州.
        fix(30.27, 120.16);
        CitySelectActivity activity = open(host());
        headerCity(activity).performClick();
        // With no permissions granted, tapping the header city requests them with request code 3
        // instead of locating.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(3, request.requestCode);
        assertArrayEquals(ActivityUtils.getLocationPermissions(), request.requestedPermissions);
        grantAll();
        activity.onRequestPermissionsResult(3, request.requestedPermissions, new int[3]); // all PERMISSION_GRANTED
        // The location dialog is added as a fragment, so pending transactions must run before
        // dialogState can find it.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals("正在定位...", dialogState(activity));
        // Idling runs the posted location work. Only then does the header read 杭州, the dialog
        // report success and exactly one type 1 event arrive.
        idle();
        assertEquals("杭州", header(activity));
        assertEquals("定位成功", dialogState(activity));
        assertEquals(Arrays.asList(1), events);
        assertTrue(activity.isFinishing());
        assertEquals("杭州", CityStore.getCity());
        // The stored location becomes the first address entry, flagged as a location.
        ZNAdressManagerBean stored = AddressManager.getAddressList().get(0);
        assertTrue(stored.isLocation() && "杭州".equals(stored.getCity()));
    }

    @Test
    public void locatingFailuresSayWhy() {
        // A screen that closed on an earlier fix must not hear the later results.
        fix(31.23, 121.47);
        // The first screen locates successfully and is then destroyed. The last known fix is
        // cleared and events emptied, so any late delivery to the old screen would show up in the
        // final assert.
        locateWith(true);
        controller.pause().stop().destroy();
        shadowOf(locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        events.clear();

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, locating fails with its own header text and toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CitySelectActivity activity = locateWith(false);
        assertEquals("无网络连接", header(activity));
        assertEquals("请连接网络", getTextOfLatestToast());
        assertEquals("定位失败", dialogState(activity));
        activity.onBackPressed();
        // The saved network is restored so the next attempt fails only for its own reason.
        shadowOf(connectivity).setActiveNetworkInfo(network);

        // GPS is on but there is no last known fix, so it fails plainly and no permission dialog
        // is shown.
        activity = locateWith(true);
        assertEquals("定位失败", header(activity));
        assertEquals("定位失败", dialogState(activity));
        assertNull(find(activity, KKRequestLocationPermissionDialog.class));
        activity.onBackPressed();

        // GPS off brings up the permission dialog, with a manual-choice button and a button that
        // opens settings.
        activity = locateWith(false);
        assertEquals("GPS未打开", header(activity));
        assertEquals("请打开系统定位开关", getTextOfLatestToast());
        assertEquals("定位失败", dialogState(activity));
        tap(activity, R.id.app_permission_manual);
        assertEquals("请手动选择城市", getTextOfLatestToast());

        // Trying again reuses the dialog; open settings, turn GPS on and come back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        headerCity(activity).performClick();
        idle();
        tap(activity, R.id.app_permission_open);
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        // The location settings screen is started for a result with request code 999, and
        // receiving that result after a new fix triggers another attempt.
        assertEquals(999, settings.requestCode);
        fix(39.9, 116.4);
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals("北京", header(activity));
        assertEquals("定位成功", dialogState(activity));
        // Only the final success is reported; the destroyed first screen added nothing.
        assertEquals(Arrays.asList(1), events);
    }

    @Test
    public void leavingRemovesTheLocationObserver() {
        CitySelectActivity activity = locateWith(true);
        // Locating leaves exactly one observer on YZLocationUtils, and that view's click removes
        // it as the screen finishes.
        assertEquals(1, YZLocationUtils.getInstance().countObservers());
        activity.findViewById(R.id.ziobj_eljjyi_allis).performClick();
        assertEquals(0, YZLocationUtils.getInstance().countObservers());
        assertTrue(activity.isFinishing());

        // A city picked while a fix is on its way: the closed screen hears no more of it.
        fix(30.27, 120.16);
        activity = open(host());
        TextView locate = headerCity(activity);
        RecyclerView list = activity.findViewById(R.id.frohb_siunqa_rlvuevi);
        View shanghai = shown(list, positionOf(list, "上海"));
        // Locate is tapped and a city picked before the looper runs. The observer is already gone,
        // so after idling only the pick's type 2 event arrives.
        locate.performClick();
        shanghai.performClick();
        assertEquals(0, YZLocationUtils.getInstance().countObservers());
        idle();
        assertEquals(Arrays.asList(2), events);
    }

    /** Starts the screen from an activity, as the home tab does, and builds it from that intent. */
    private CitySelectActivity open(Activity from) {
        // start only launches an intent. It is caught on the shadow application and built here
        // with setup (create, start, resume), and then idled. Each call replaces controller.
        CitySelectActivity.Companion.start(from, CitySelectActivity.TYPE_DEFAULT);
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(CitySelectActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    /** Opens the screen and taps its header city with the permissions granted. */
    private CitySelectActivity locateWith(boolean gps) {
        // The provider state is set before opening, and grantAll makes the header tap locate at
        // once instead of requesting permissions.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        CitySelectActivity activity = open(host());
        grantAll();
        headerCity(activity).performClick();
        idle();
        return activity;
    }

    private LocationManager locationManager() {
        return (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    /** GPS on with a last known fix there. */
    private void fix(double latitude, double longitude) {
        // Enables GPS and hands the shadow a location, which becomes the provider's last known
        // fix.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf(locationManager()).simulateLocation(location);
    }

    private static Activity host() {
        // A bare activity to start the screen from, used when the home screen isn't needed.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void grantAll() {
        shadowOf(app).grantPermissions(ActivityUtils.getLocationPermissions());
    }

    private static <T extends Fragment> T find(CitySelectActivity activity, Class<T> type) {
        // Returns the first fragment of that type, or null when none is attached.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static String dialogState(CitySelectActivity activity) {
        // Assumes the location dialog is present; with no such fragment, find returns null and
        // this throws.
        return text(find(activity, KKLocationDialog.class).getView(), R.id.app_location_state);
    }

    private static TextView headerCity(CitySelectActivity activity) {
        return activity.findViewById(R.id.fzjhxu_dflup_ujqx);
    }

    private static String header(CitySelectActivity activity) {
        return headerCity(activity).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(CitySelectActivity activity, int permissionDialogButton) {
        find(activity, KKRequestLocationPermissionDialog.class).getView().findViewById(permissionDialogButton).performClick();
    }

    private static void touch(SideLetterBar bar, int action, char letter) {
        // Aims at the centre of the letter's band, with the bar split into 26 equal bands. For H:
        // (7 + 0.5) / 26 of the bar's height.
        float y = bar.getHeight() * ((letter - 'A') + 0.5f) / 26;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, bar.getWidth() / 2f, y, 0));
        idle();
    }

    /** A row bound off screen at that position. */
    private static View bind(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh holder is created and bound without layout, so any position can be read even
        // when it is off screen.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The row at that position, scrolled onto the screen. */
    private static View shown(RecyclerView list, int position) {
        // Idling lets the scroll lay out, so the holder exists before it is looked up.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Position of the row showing that text. */
    private static int positionOf(RecyclerView list, String shownText) {
        // On the city list, p starts at 1 so a hot city in the header row doesn't match first.
        // Search results start at 0. Fails the test if no row matches.
        for (int p = list.getId() == R.id.frohb_siunqa_rlvuevi ? 1 : 0; p < list.getAdapter().getItemCount(); p++) {
            if (findText(bind(list, p), shownText) != null) {
                return p;
            }
        }
        throw new AssertionError("no row " + shownText);
    }

    private static ZNAdressManagerBean entryOf(RecyclerView list, int position) {
        // Position 0 is the header row, so row p maps to index p-1.
        return (ZNAdressManagerBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).R().get(position - 1);
    }

    /** Colour of one character of the result row showing that text. */
    private static int colorAt(RecyclerView results, String row, int index) {
        Spanned text = (Spanned) ((TextView) bind(results, positionOf(results, row)).findViewById(R.id.ffkoeg_ydlcu_ydakyr)).getText();
        ForegroundColorSpan[] spans = text.getSpans(index, index + 1, ForegroundColorSpan.class);
        // When several spans cover the character, the last one returned decides the colour.
        return spans[spans.length - 1].getForegroundColor();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View findText(View view, String wanted) {
        // Depth-first search that returns the first view whose text equals the wanted string, or
        // null.
        if (view instanceof TextView && wanted.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The city names of the area table's city rows. */
    private Set<String> tableCities() throws Exception {
        Set<String> cities = new TreeSet<>();
        // The whole asset is read as UTF-8, stripped so a trailing newline adds no empty line, and
        // split into lines.
        for (String line : new String(app.getAssets().open("area.csv").readAllBytes(), StandardCharsets.UTF_8).strip().split("\n")) {
            String[] parts = line.split(",", -1); // province,city,district,pinyin
            // The -1 limit keeps trailing empty fields. A city row has a city but an empty
            // district; province rows (empty city) and district rows are skipped.
            if (!parts[1].isEmpty() && parts[2].isEmpty()) {
                cities.add(parts[1]);
            }
        }
        return cities;
    }
}
