package com.alteno.bus.mchgj;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alteno.bus.mchgj.activity.CitySelectActivity;
import com.alteno.bus.mchgj.activity.MainActivity;
import com.alteno.bus.mchgj.bus.bean.CityChangeEventbus;
import com.alteno.bus.mchgj.bus.bean.ZNAdressManagerBean;
import com.alteno.bus.mchgj.bus.dialog.KKLocationDialog;
import com.alteno.bus.mchgj.bus.dialog.KKRequestLocationPermissionDialog;
import com.alteno.bus.mchgj.bus.utils.SideLetterBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jisuapi.WeatherServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import unnamed.ActivityUtils;
import unnamed.AddressManager;
import unnamed.CityStore;
import unnamed.YZLocationUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CitySelectActivityTest {
    private static final int BLUE = Color.parseColor("#2AA8FF");
    private final List<Integer> events = new ArrayList<>();
    private Application app;
    private ActivityController<CitySelectActivity> controller;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // YZLocationUtils lives for the process; each test's application gets a fresh one.
        Field instance = YZLocationUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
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
        CityStore.saveCity("杭州");
        CitySelectActivity activity = open(host());
        RecyclerView list = activity.findViewById(R.id.frohb_siunqa_rlvuevi);
        assertEquals("杭州", headerCity(activity).getText().toString());
        assertNotNull(findText(list.getChildAt(0), "北京"));
        assertNotNull(findText(list.getChildAt(0), "重庆"));

        Set<String> shown = new TreeSet<>();
        List<String> letters = new ArrayList<>();
        String key = null;
        for (int p = 1; p < list.getAdapter().getItemCount(); p++) {
            View row = bind(list, p);
            String city = text(row, R.id.ohdxw_tenoh_diakdr);
            TextView province = row.findViewById(R.id.ntprd_bgbbahr_pzdw);
            TextView letter = row.findViewById(R.id.zgcoec_ifpfwzk_pweo);
            shown.add(city);
            if (letter.getVisibility() == View.VISIBLE) {
                key = letter.getText().toString();
                letters.add(key);
            }
            assertEquals(city, key, pinyinOf(list, p).substring(0, 1).toUpperCase());
            String provinceName = entryOf(list, p).getProvince();
            assertEquals(city, city.equals(provinceName) ? View.INVISIBLE : View.VISIBLE, province.getVisibility());
            if (!city.equals(provinceName)) {
                assertEquals(provinceName, province.getText().toString());
            }
        }
        assertEquals(tableCities(), shown);
        assertEquals(new ArrayList<>(new TreeSet<>(letters)), letters);
        assertEquals("A", letters.get(0));

        AddressManager.saveLocation("上海");
        assertEquals("上海", headerCity(open(host())).getText().toString());
    }

    @Test
    public void letterBarShowsLetterAndScrollsToItsFirstCity() {
        CitySelectActivity activity = open(host());
        RecyclerView list = activity.findViewById(R.id.frohb_siunqa_rlvuevi);
        LinearLayoutManager manager = (LinearLayoutManager) list.getLayoutManager();
        SideLetterBar bar = activity.findViewById(R.id.oicnaoi_sgnvb_abpe);
        TextView overlay = activity.findViewById(R.id.dxso_rcryl_yndseez);

        touch(bar, MotionEvent.ACTION_DOWN, 'H');
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals("H", overlay.getText().toString());
        int first = manager.findFirstVisibleItemPosition();
        assertTrue(pinyinOf(list, first).startsWith("h"));
        assertFalse(pinyinOf(list, first - 1).startsWith("h"));
        assertEquals("H", text(list.findViewHolderForAdapterPosition(first).itemView, R.id.zgcoec_ifpfwzk_pweo));

        touch(bar, MotionEvent.ACTION_MOVE, 'I');
        assertEquals("I", overlay.getText().toString());
        assertEquals(first, manager.findFirstVisibleItemPosition());
        touch(bar, MotionEvent.ACTION_UP, 'I');
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void pickingACityMakesItCurrentAndHomeShowsItsWeather() throws Exception {
        WeatherServer server = WeatherServer.start(0);
        System.setProperty("bus.api.base", "http://127.0.0.1:" + server.port());
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            TextView weatherCity = main.findViewById(R.id.gzrbt_okmmjgs);

            CitySelectActivity activity = open(main);
            RecyclerView list = activity.findViewById(R.id.frohb_siunqa_rlvuevi);
            int row = positionOf(list, "上海");
            shown(list, row).performClick();
            assertEquals("上海", CityStore.getCity());
            assertEquals(Arrays.asList(2), events);
            assertTrue(activity.isFinishing());
            Wait.until(() -> "上海".contentEquals(weatherCity.getText()));

            activity = open(main);
            list = activity.findViewById(R.id.frohb_siunqa_rlvuevi);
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

        for (String general : new String[]{"市", "中国", "省", "区", "县"}) {
            field.setText(general);
            assertEquals("请输入具体城市名称", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, results.getVisibility());
        }

        field.setText("州");
        assertEquals(View.VISIBLE, results.getVisibility());
        CharSequence province = bindText(results, positionOf(results, "贵州"));
        assertEquals(BLUE, colorAt(province, 0));
        CharSequence city = bindText(results, positionOf(results, "贵阳·贵州"));
        assertEquals(Color.BLACK, colorAt(city, 0));
        assertEquals(BLUE, colorAt(city, 3));
        int districtRow = positionOf(results, "通州区·北京·北京");
        CharSequence district = bindText(results, districtRow);
        assertEquals(BLUE, colorAt(district, 0));
        assertEquals(Color.BLACK, colorAt(district, 4));
        assertEquals(Color.BLACK, colorAt(district, 7));

        field.setText("");
        assertEquals(View.GONE, results.getVisibility());
        field.setText("北京");
        shown(results, positionOf(results, "北京")).performClick();
        assertEquals("北京", CityStore.getCity());
        assertEquals(Arrays.asList(3), events);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void locatingShowsTheCityAndMakesItCurrent() {
        fix(true, 30.27, 120.16);
        CitySelectActivity activity = open(host());
        headerCity(activity).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(3, request.requestCode);
        assertEquals(Arrays.asList(ActivityUtils.getLocationPermissions()), Arrays.asList(request.requestedPermissions));

        grant(activity);
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals("正在定位...", dialogState(activity, KKLocationDialog.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("杭州", headerCity(activity).getText().toString());
        assertEquals("定位成功", dialogState(activity, KKLocationDialog.class));
        assertEquals(Arrays.asList(1), events);
        assertTrue(activity.isFinishing());
        assertEquals("杭州", CityStore.getCity());
        ZNAdressManagerBean stored = AddressManager.getAddressList().get(0);
        assertTrue(stored.isLocation());
        assertEquals("杭州", stored.getCity());
    }

    @Test
    public void locatingFailuresSayWhy() {
        // A screen that closed on an earlier fix must not hear the later results.
        fix(true, 31.23, 121.47);
        locateWith(true);
        controller.pause().stop().destroy();
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        events.clear();

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CitySelectActivity activity = locateWith(false);
        assertEquals("无网络连接", headerCity(activity).getText().toString());
        assertEquals("请连接网络", ShadowToast.getTextOfLatestToast());
        assertEquals("定位失败", dialogState(activity, KKLocationDialog.class));
        assertNull(find(activity, KKRequestLocationPermissionDialog.class));
        activity.onBackPressed();
        shadowOf(connectivity).setActiveNetworkInfo(network);

        activity = locateWith(true);
        assertEquals("定位失败", headerCity(activity).getText().toString());
        assertEquals("定位失败", dialogState(activity, KKLocationDialog.class));
        assertNull(find(activity, KKRequestLocationPermissionDialog.class));
        activity.onBackPressed();

        activity = locateWith(false);
        assertEquals("GPS未打开", headerCity(activity).getText().toString());
        assertEquals("请打开系统定位开关", ShadowToast.getTextOfLatestToast());
        assertEquals("定位失败", dialogState(activity, KKLocationDialog.class));
        find(activity, KKRequestLocationPermissionDialog.class).getView().findViewById(R.id.app_permission_manual).performClick();
        assertEquals("请手动选择城市", ShadowToast.getTextOfLatestToast());
        assertTrue(events.isEmpty());
        assertFalse(activity.isFinishing());

        // Trying again reuses the dialog; open settings, turn GPS on and come back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        headerCity(activity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(activity, KKRequestLocationPermissionDialog.class).getView().findViewById(R.id.app_permission_open).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        assertEquals(999, settings.requestCode);
        fix(true, 39.9, 116.4);
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("北京", headerCity(activity).getText().toString());
        assertEquals("定位成功", dialogState(activity, KKLocationDialog.class));
        assertEquals(Arrays.asList(1), events);
    }

    @Test
    public void backRemovesTheLocationObserverAndCloses() {
        CitySelectActivity activity = locateWith(true);
        assertEquals(1, YZLocationUtils.getInstance().countObservers());
        activity.findViewById(R.id.ziobj_eljjyi_allis).performClick();
        assertEquals(0, YZLocationUtils.getInstance().countObservers());
        assertTrue(activity.isFinishing());
    }

    /** Starts the screen from a plain activity (as the home tab does from its own) and builds it from that intent. */
    private CitySelectActivity open(Activity from) {
        CitySelectActivity.Companion.start(from, CitySelectActivity.TYPE_DEFAULT);
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(CitySelectActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Opens the screen and taps its header city with the permissions granted and no fix. */
    private CitySelectActivity locateWith(boolean gps) {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        CitySelectActivity activity = open(host());
        grantAll();
        headerCity(activity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void fix(boolean gps, double latitude, double longitude) {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf(manager).simulateLocation(location);
    }

    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void grantAll() {
        shadowOf(app).grantPermissions(ActivityUtils.getLocationPermissions());
    }

    private void grant(Activity activity) {
        grantAll();
        int[] granted = new int[ActivityUtils.getLocationPermissions().length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(3, ActivityUtils.getLocationPermissions(), granted);
    }

    private static <T extends Fragment> T find(CitySelectActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static String dialogState(CitySelectActivity activity, Class<? extends Fragment> type) {
        return text(find(activity, type).getView(), R.id.app_location_state);
    }

    private static TextView headerCity(CitySelectActivity activity) {
        return activity.findViewById(R.id.fzjhxu_dflup_ujqx);
    }

    private static void touch(SideLetterBar bar, int action, char letter) {
        float y = bar.getHeight() * ((letter - 'A') + 0.5f) / 26;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, bar.getWidth() / 2f, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A row bound off screen, as the list would bind it at that position. */
    private static View bind(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static CharSequence bindText(RecyclerView results, int position) {
        return ((TextView) bind(results, position).findViewById(R.id.ffkoeg_ydlcu_ydakyr)).getText();
    }

    /** The row at that position, scrolled onto the screen. */
    private static View shown(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Position of the row showing that text (city rows by city, result rows by their whole text). */
    private static int positionOf(RecyclerView list, String shownText) {
        for (int p = list.getId() == R.id.frohb_siunqa_rlvuevi ? 1 : 0; p < list.getAdapter().getItemCount(); p++) {
            if (findText(bind(list, p), shownText) != null) {
                return p;
            }
        }
        throw new AssertionError("no row " + shownText);
    }

    private static ZNAdressManagerBean entryOf(RecyclerView list, int position) {
        return (ZNAdressManagerBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).R().get(position - 1);
    }

    private static String pinyinOf(RecyclerView list, int position) {
        return entryOf(list, position).getPinyin();
    }

    private static int colorAt(CharSequence text, int index) {
        ForegroundColorSpan[] spans = ((Spanned) text).getSpans(index, index + 1, ForegroundColorSpan.class);
        return spans[spans.length - 1].getForegroundColor();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View findText(View view, String wanted) {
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
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(app.getAssets().open("area.csv"), StandardCharsets.UTF_8))) {
            reader.readLine();
            for (String line; (line = reader.readLine()) != null; ) {
                String[] parts = line.split(",", -1);
                if (!parts[1].isEmpty() && parts[2].isEmpty()) {
                    cities.add(parts[1]);
                }
            }
        }
        return cities;
    }
}
