/*
 * Robolectric tests that drive BusFragment inside MainActivity as a user would: city and weather,
 * errors from the weather request, the station list and its lines, opening the map and marking
 * favourites, relocating under different permission, GPS and network states, the buttons that
 * start other screens, and reloads on EventBus events. setUp starts a WeatherServer, points
 * bus.api.base at it and stores 北京 as the city. tearDown takes down any launched activity, clears
 * the property and stops the server. Replies arrive on background threads: Wait.until covers
 * replies that change the screen, settle() covers replies that change nothing, and later(ms) moves
 * the main-looper clock.
 */
package com.alteno.bus.mchgj;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alteno.bus.mchgj.activity.BusMapActivity;
import com.alteno.bus.mchgj.activity.CitySelectActivity;
import com.alteno.bus.mchgj.activity.MainActivity;
import com.alteno.bus.mchgj.activity.SearchListActivity;
import com.alteno.bus.mchgj.bus.bean.CityChangeEventbus;
import com.alteno.bus.mchgj.bus.bean.CollectEventbus;
import com.alteno.bus.mchgj.bus.bean.MessageEvent;
import com.alteno.bus.mchgj.bus.dialog.KKRequestLocationPermissionDialog;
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
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityUtils;
import unnamed.CityStore;
import unnamed.FavoriteUtils;
import unnamed.LoadingDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab (BusFragment) inside MainActivity, driven as a user drives it. */
@RunWith(RobolectricTestRunner.class)
public class BusFragmentTest {
    private Application app;
    private WeatherServer server;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = WeatherServer.start(0);
        System.setProperty("bus.api.base", "http://127.0.0.1:" + server.port());
        LocationHost.reset();
        // Every test begins with 北京 stored, and the first weather and station requests use that
        // city.
        CityStore.saveCity("北京");
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Only tests that called launch have a controller; the rest leave it null and skip
            // this step.
            controller.pause().stop().destroy();
        }
        System.clearProperty("bus.api.base");
        server.stop();
    }

    private void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }

    private <T extends View> T view(int id) {
        // Views are looked up under homeFragment's own view, so ids resolve inside the home tab
        // only; requireView throws if that fragment has no view yet.
        return controller.get().homeFragment.requireView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Lets replies that change nothing on screen land. */
    private static void settle() throws InterruptedException {
        // Twenty rounds of 50 ms give replies about one second, and the looper is idled each round
        // so callbacks they posted run.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper, moving its clock on by ms (the clicks ignore a second tap within 500 ms). */
    private static void later(long ms) {
        // later(1000) before tapping a view again clears the 500 ms guard; later(0) only runs
        // tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private RecyclerView stations() {
        return view(R.id.siwnz_ssaoqxa);
    }

    /** A line row of a station row, as laid out on screen. */
    private View lineRow(int station, int line) {
        // station picks the row in the outer list, and line picks a row in that row's nested line
        // list; past the last laid-out row getChildAt returns null, and
        // listsStationsWithTheirLines relies on that to stop.
        RecyclerView lines = stations().getChildAt(station).findViewById(R.id.qylsp_kjsgf_zujsk);
        return lines.getChildAt(line);
    }

    private static int iconRes(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** The user answers the permission screen: all granted, or the second one denied. */
    private void answerPermissions(boolean grant) {
        PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
        if (grant) {
            // Only a grant changes what the shadow app holds; a denial leaves the permissions as
            // they were.
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        // The results array has one entry per requested permission, three here; 0 is
        // PERMISSION_GRANTED and -1 PERMISSION_DENIED, so with grant false only the second
        // permission is refused.
        Intent result = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{0, grant ? 0 : -1, 0});
        // The result is delivered against the permission screen's intent, which
        // getNextStartedActivity takes from the started list.
        shadowOf(controller.get()).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK, result);
    }

    private void networkOff() {
        // A null active network makes NetworkUtils.isNetworkAvailable return false.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    private void setGps(boolean on) {
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    private void fixInShanghai() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        // The tests expect this GPS fix to come back as the city 上海.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    /** With GPS off, 重新定位 shows the dialog asking to turn location on; "去开启" opens the settings. */
    private Intent openLocationSettings() {
        // Clears the click guard left by any earlier tap on 重新定位.
        later(1000);
        view(R.id.gvbxv_eyyggym_zrfu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is looked up by the empty tag it was added under.
        Fragment dialog = controller.get().getSupportFragmentManager().findFragmentByTag("");
        assertTrue(dialog instanceof KKRequestLocationPermissionDialog);
        dialog.requireView().findViewById(R.id.app_permission_open).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, intent.getAction());
        return intent;
    }

    @Test
    public void showsCityAndWeather() throws Exception {
        launch();
        Wait.until(() -> text(R.id.muvqcn_hhmc_ztqsnv).length() > 0);
        assertEquals("北京", text(R.id.arxtqg_georx));
        assertEquals("23°", text(R.id.muvqcn_hhmc_ztqsnv));
        assertEquals("晴", text(R.id.bjypc_uixxzk_dynfaqe));
        // The icon comes from WeatherIconUtils, which maps the reply's code to weather_sun here.
        assertEquals(R.drawable.weather_sun, iconRes(view(R.id.fivnwa_lepcvyg_vzmb)));
        assertEquals("北京", text(R.id.gzrbt_okmmjgs));

        // A reply with a non-zero status (unknown city) leaves the views as they were.
        CityStore.saveCity("拉萨");
        // The city change makes the fragment request weather for 拉萨; settle is used because the
        // failed reply changes nothing that could be waited for.
        EventBus.getDefault().post(new CityChangeEventbus(2));
        settle();
        assertEquals("23°", text(R.id.muvqcn_hhmc_ztqsnv));
        assertEquals("北京", text(R.id.gzrbt_okmmjgs));
    }

    @Test
    public void weatherErrorsGiveToasts() throws Exception {
        // The stand-in answers 404 outside /weather/query.
        System.setProperty("bus.api.base", "http://127.0.0.1:" + server.port() + "/none");
        launch();
        Wait.until(() -> "服务异常，请稍后重试".equals(toast()));

        // With the server stopped the connection fails with an IOException, which becomes
        // onNetworkError and the 网络异常 toast; the temperature stays empty because no weather
        // request ever succeeded.
        server.stop();
        EventBus.getDefault().post(new CityChangeEventbus(2));
        Wait.until(() -> "网络异常，请稍后重试".equals(toast()));
        assertEquals("", text(R.id.muvqcn_hhmc_ztqsnv));
    }

    @Test
    public void noNetworkRequestsNothing() throws Exception {
        // Switched off before launch, so the fragment makes no requests: the city shows from
        // storage, while weather, rows and toasts stay empty; settle gives any stray reply time to
        // land.
        networkOff();
        launch();
        settle();
        assertEquals("北京", text(R.id.arxtqg_georx));
        assertEquals("", text(R.id.muvqcn_hhmc_ztqsnv));
        assertEquals(0, stations().getAdapter().getItemCount());
        assertNull(toast());
    }

    @Test
    public void listsStationsWithTheirLines() throws Exception {
        launch();
        Wait.until(() -> stations().getChildCount() > 0);
        assertEquals(4, stations().getAdapter().getItemCount());
        assertEquals("天安门西", ((TextView) stations().getChildAt(0).findViewById(R.id.bmis_aakfb_nvsy)).getText().toString());
        List<String> lines = new ArrayList<>();
        for (int i = 0; lineRow(0, i) != null; i++) {
            lines.add(((TextView) lineRow(0, i).findViewById(R.id.app_bus_line_name)).getText().toString());
        }
        assertEquals(List.of("1路", "4路", "52路"), lines);
        assertEquals(View.GONE, view(R.id.phmog_akjw).getVisibility());

        // Searching again replaces the rows.
        EventBus.getDefault().post(new CollectEventbus());
        settle();
        // Still 4 and not 8, so the second result was not appended to the first.
        assertEquals(4, stations().getAdapter().getItemCount());
    }

    @Test
    public void emptyViewForCityWithoutStationsAndFailedSearch() throws Exception {
        CityStore.saveCity("上海");
        launch();
        // 上海 returns no stations: the empty view shows, the list is hidden and no toast appears.
        Wait.until(() -> view(R.id.phmog_akjw).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, stations().getVisibility());
        assertNull(toast());

        CityStore.saveCity("广州");
        EventBus.getDefault().post(new CollectEventbus());
        // 广州 makes the search fail; the empty view shows as before, but only this failure brings a
        // toast.
        Wait.until(() -> "对不起，没有搜索到相关数据！".equals(toast()));
        assertEquals(View.VISIBLE, view(R.id.phmog_akjw).getVisibility());
        assertEquals(View.GONE, stations().getVisibility());
    }

    @Test
    public void lineTapOpensBusMap() throws Exception {
        launch();
        Wait.until(() -> stations().getChildCount() > 0);
        // The first line of the first station is 1路; its name goes to BusMapActivity under the
        // extra "stationName" and becomes the map title.
        lineRow(0, 0).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(BusMapActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1路", intent.getStringExtra("stationName"));
        BusMapActivity map = Robolectric.buildActivity(BusMapActivity.class, intent).setup().get();
        assertEquals("1路", ((TextView) map.findViewById(R.id.app_bus_map_title)).getText().toString());
    }

    @Test
    public void collectMarkAddsAndRemovesFavourite() throws Exception {
        launch();
        Wait.until(() -> stations().getChildCount() > 0);
        // Tapping the collect mark on the second line, 4路, stores it and shows the on icon; a
        // second tap below removes it again and shows the off icon.
        lineRow(0, 1).findViewById(R.id.app_bus_line_collect).performClick();
        later(0);
        assertEquals("已收藏", toast());
        assertEquals(List.of("4路"), FavoriteUtils.getFavorites());
        assertEquals(R.drawable.app_collect_on, iconRes(lineRow(0, 1).findViewById(R.id.app_bus_line_collect)));

        lineRow(0, 1).findViewById(R.id.app_bus_line_collect).performClick();
        later(0);
        assertEquals("已取消收藏", toast());
        assertTrue(FavoriteUtils.getFavorites().isEmpty());
        assertEquals(R.drawable.app_collect_off, iconRes(lineRow(0, 1).findViewById(R.id.app_bus_line_collect)));
    }

    /**
     * EventBus subscriber that records each MessageEvent as code and message joined by a space, so
     * a test can check exactly which events were posted.
     */
    public static class EventLog {
        final List<String> messages = new ArrayList<>();

        @Subscribe
        public void onMessage(MessageEvent event) {
            messages.add(event.getCode() + " " + event.getMsg());
        }
    }

    @Test
    public void relocateWhenReady() throws Exception {
        // Permissions and GPS are ready before launch, so the view ioclrp_gogq is gone and 重新定位
        // starts locating at once.
        shadowOf(app).grantPermissions(ActivityUtils.getLocationPermissions());
        setGps(true);
        EventLog log = new EventLog();
        EventBus.getDefault().register(log);
        try {
            launch();
            Wait.until(() -> text(R.id.gzrbt_okmmjgs).length() > 0);
            assertEquals(View.GONE, view(R.id.ioclrp_gogq).getVisibility());

            // No fix on the device.
            view(R.id.gvbxv_eyyggym_zrfu).performClick();
            // A LoadingDialog shows while locating; on the failure it closes and the stored city
            // stays 北京.
            assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            Wait.until(() -> "定位失败，请稍后再试！".equals(toast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals("北京", CityStore.getCity());

            // A fix in Shanghai.
            fixInShanghai();
            // Clears the click guard from the first tap on 重新定位.
            later(1000);
            view(R.id.gvbxv_eyyggym_zrfu).performClick();
            Wait.until(() -> "上海".equals(text(R.id.gzrbt_okmmjgs)));
            // A successful fix also stores the new city and reloads the weather, which is 26° for
            // 上海.
            assertEquals("上海", CityStore.getCity());
            assertEquals("26°", text(R.id.muvqcn_hhmc_ztqsnv));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // Gives the main looper 200 ms more before the event log is read.
            later(200);
            // Exactly one event was posted by the relocation, with code -1.
            assertEquals(List.of("-1 city_location"), log.messages);
        } finally {
            EventBus.getDefault().unregister(log);
        }
    }

    @Test
    public void relocateWhenNotReady() throws Exception {
        setGps(true);
        launch();
        Wait.until(() -> text(R.id.gzrbt_okmmjgs).length() > 0);
        // Without the location permissions the view ioclrp_gogq is shown.
        assertEquals(View.VISIBLE, view(R.id.ioclrp_gogq).getVisibility());

        // GPS on, permissions missing: they are requested; once granted, the location runs.
        view(R.id.gvbxv_eyyggym_zrfu).performClick();
        assertEquals(List.of(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS),
                List.of(shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions));
        // No LoadingDialog yet: locating waits for the answer to the permission request.
        assertNull(ShadowDialog.getLatestDialog());
        answerPermissions(true);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        Wait.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Taken away again, so the GPS-off part starts without permissions.
        shadowOf(app).denyPermissions(ActivityUtils.getLocationPermissions());

        // GPS off: back from the settings with GPS still off, nothing happens.
        setGps(false);
        Intent intent = openLocationSettings();
        // Saved so the check below can show that returning with GPS still off opened no new
        // LoadingDialog.
        Object loading = ShadowDialog.getLatestDialog();
        shadowOf(controller.get()).receiveResult(intent, Activity.RESULT_CANCELED, null);
        settle();
        assertEquals(loading, ShadowDialog.getLatestDialog());
        assertEquals("北京", CityStore.getCity());

        // Back with GPS on, permissions held and a fix in Shanghai: the fragment relocates.
        intent = openLocationSettings();
        setGps(true);
        shadowOf(app).grantPermissions(ActivityUtils.getLocationPermissions());
        fixInShanghai();
        // The settings screen returns RESULT_CANCELED in both cases, so the fragment must check
        // GPS and permissions itself rather than the result code.
        shadowOf(controller.get()).receiveResult(intent, Activity.RESULT_CANCELED, null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Wait.until(() -> "26°".equals(text(R.id.muvqcn_hhmc_ztqsnv)));
        assertEquals("上海", CityStore.getCity());
        assertEquals("上海", text(R.id.gzrbt_okmmjgs));

        // No network.
        networkOff();
        // Clears the click guard; without a network the tap only shows 请连接网络.
        later(1000);
        view(R.id.gvbxv_eyyggym_zrfu).performClick();
        assertEquals("请连接网络", toast());
    }

    @Test
    public void buttonsOpenRecordBrowserSearchAndCities() throws Exception {
        launch();
        // Without the location permissions the search waits for them: denied, nothing opens.
        view(R.id.hepeb_ffvju).performClick();
        // Denied, so the search screen is never started.
        answerPermissions(false);
        assertNull(shadowOf(app).getNextStartedActivity());
        // Granted: it opens.
        later(1000);
        view(R.id.hepeb_ffvju).performClick();
        answerPermissions(true);
        assertEquals(SearchListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Opens the record page in the browser through an ACTION_VIEW intent.
        view(R.id.zxabnp_dpllny_bqtbp).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://beian.miit.gov.cn/#/Integrated/recordQuery", intent.getDataString());

        view(R.id.ievqzb_lmralm).performClick();
        intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CitySelectActivity.class.getName(), intent.getComponent().getClassName());
        // The city button opens CitySelectActivity with keyType 1.
        assertEquals(1, intent.getIntExtra("keyType", 0));
    }

    @Test
    public void eventsReloadWeatherAndStations() throws Exception {
        launch();
        Wait.until(() -> stations().getChildCount() > 0 && text(R.id.gzrbt_okmmjgs).length() > 0);

        // CityChangeEventbus loads the weather and the stations again (上海 has no station).
        CityStore.saveCity("上海");
        // After the city change, the city label and the weather follow 上海, and the empty view
        // shows because 上海 has no stations.
        EventBus.getDefault().post(new CityChangeEventbus(2));
        Wait.until(() -> "上海".equals(text(R.id.gzrbt_okmmjgs)));
        assertEquals("26°", text(R.id.muvqcn_hhmc_ztqsnv));
        assertEquals(View.VISIBLE, view(R.id.phmog_akjw).getVisibility());

        // CollectEventbus searches the stations again and leaves the weather.
        CityStore.saveCity("北京");
        EventBus.getDefault().post(new CollectEventbus());
        Wait.until(() -> stations().getVisibility() == View.VISIBLE && stations().getChildCount() > 0);
        assertEquals(View.GONE, view(R.id.phmog_akjw).getVisibility());
        // The label still reads 上海 even though 北京 is stored, so this event did not reload the
        // weather.
        assertEquals("上海", text(R.id.gzrbt_okmmjgs));
    }
}
