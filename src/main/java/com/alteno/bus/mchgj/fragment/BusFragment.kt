/*
 * Home screen for bus stops: it shows the stored city and its weather, a list of bus stations from
 * a keyword POI search, and actions to relocate, search, pick a city or favorite a station.
 * initView runs once, guarded by isInit, to wire the status bar, EventBus, the list and the click
 * handlers. initData then calls getData when the network is up, which starts the station search
 * and the weather request side by side. Relocation goes through requestLocation, which attaches
 * observer to YZLocationUtils; a successful fix saves the city, posts a MessageEvent and reloads.
 * City and favorite events rerun getData or searchBusLine, and onDestroy clears the search helper
 * and unregisters from EventBus.
 */
package com.alteno.bus.mchgj.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.poi.PoiResult
import com.google.gson.Gson
import com.alteno.bus.mchgj.R
import com.alteno.bus.mchgj.activity.BusMapActivity
import com.alteno.bus.mchgj.activity.CitySelectActivity
import com.alteno.bus.mchgj.activity.SearchListActivity
import com.alteno.bus.mchgj.base.BaseFragment
import com.alteno.bus.mchgj.bean.WeatherBean
import com.alteno.bus.mchgj.bus.adapter.HomeBusStationAdapter
import com.alteno.bus.mchgj.bus.bean.CityChangeEventbus
import com.alteno.bus.mchgj.bus.bean.CollectEventbus
import com.alteno.bus.mchgj.bus.bean.HomeBusStationBean
import com.alteno.bus.mchgj.bus.bean.MessageEvent
import com.alteno.bus.mchgj.bus.dialog.KKRequestLocationPermissionDialog
import unnamed.ActivityUtils
import unnamed.PoiSearchHelper
import unnamed.CityStore
import org.greenrobot.eventbus.EventBus
import unnamed.FavoriteUtils
import unnamed.HttpCallback
import unnamed.HttpRequest
import unnamed.LoadingDialog
import unnamed.LogUtils
import unnamed.NetworkUtils
import unnamed.StatusBarHelper
import unnamed.StringUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ToastUtils
import com.google.gson.reflect.TypeToken
import unnamed.ViewClickUtils
import unnamed.WebUtils
import unnamed.WeatherIconUtils
import unnamed.YZLocationUtils
import java.util.Observable
import java.util.Observer

class BusFragment : BaseFragment() {

    /**
     * The single dialog shown while a location fix is pending. showLoadingDialog replaces it, and
     * hideLoadingDialog dismisses it on results, errors and onPause.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Makes any later initView call return at once, so listeners and the EventBus registration are
     * set up only once per instance.
     */
    private var isInit = false
    /**
     * Pairs registerEventBus with unregisterEventBus so each runs at most once. EventBus rejects
     * registering the same subscriber twice.
     */
    private var isEventBusRegistered = false

    private val homeBusStationAdapter = HomeBusStationAdapter()

    /**
     * Rebuilt in place on each successful search. The adapter is handed this same list instance
     * through setNewData.
     */
    private val homeBusStationList = mutableListOf<HomeBusStationBean>()

    override fun getLayoutResId() = R.layout.nxve_zysrhqy

    /**
     * 初始化view
     */
    override fun initView() {
        if (isInit) return
        isInit = true
        // 设置状态栏
        setupStatusBar()
        // 注册事件总线
        registerEventBus()
        // 配置RecyclerView
        setupRecyclerView()
        // 设置点击监听
        setupClickListeners()

        // 设置城市
        requireView().findViewById<AppCompatTextView>(R.id.arxtqg_georx).text = CityStore.getCity()
    }

    /**
     * 加载数据
     */
    override fun initData() {
        // Offline, nothing is loaded here. The views keep their layout defaults until a city
        // change or a relocation calls getData.
        if (NetworkUtils.isNetworkAvailable()) {
            getData()
        }
    }

    /**
     * 设置状态栏
     */
    private fun setupStatusBar() {
        StatusBarHelper.INSTANCE.adjustTitleBar(requireActivity(), requireView().findViewById<LinearLayout>(R.id.idlqr_yijkhm))
        StatusBarHelper.INSTANCE.setStatusBarStyle(requireActivity(), false)
    }

    /**
     * 注册事件总线
     */
    private fun registerEventBus() {
        if (!isEventBusRegistered) {
            EventBus.getDefault().register(this)
            isEventBusRegistered = true
        }
    }

    /**
     * 设置RecyclerView
     */
    private fun setupRecyclerView() {
        // The layout manager and adapter are set once. searchBusLine later only swaps the
        // adapter's data.
        requireView().findViewById<RecyclerView>(R.id.siwnz_ssaoqxa).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.siwnz_ssaoqxa).adapter = homeBusStationAdapter

        // Tapping a station opens the map screen, passing the station name as the "stationName"
        // extra.
        homeBusStationAdapter.setBusStationItemClick {
            startActivity(Intent(requireActivity(), BusMapActivity::class.java).apply { putExtra("stationName", it) })
        }

        // Type 1 means the station is already a favorite, so the tap removes it; any other value
        // adds it. Both branches run only inside checkLogin's callback, and on success only the
        // tapped row is redrawn through notifyItemChanged(position).
        homeBusStationAdapter.setBusStationCollectTodo { bean, type, position, mAdapter ->
            ActivityUtils.checkLogin(requireActivity()) {
                if (type == 1) {
                    FavoriteUtils.cancelFavorite(bean, object : FavoriteUtils.Callback {
                        override fun onSuccess() {
                            ToastUtils.show("已取消收藏")
                            mAdapter.notifyItemChanged(position)
                        }
                    })
                } else {
                    FavoriteUtils.addFavorite(bean, object : FavoriteUtils.Callback {
                        override fun onSuccess() {
                            ToastUtils.show("已收藏")
                            mAdapter.notifyItemChanged(position)
                        }
                    })
                }
            }
        }
    }

    /**
     * 设置点击监听
     */
    private fun setupClickListeners() {
        // 备案信息按钮
        requireView().findViewById<TextView>(R.id.zxabnp_dpllny_bqtbp).paint.flags = Paint.UNDERLINE_TEXT_FLAG  // 下划线
        // Opens the underlined record-filing text in an in-app web page titled "备案".
        ViewClickUtils.setOnSingleClick(requireView().findViewById<TextView>(R.id.zxabnp_dpllny_bqtbp), object : ViewClickUtils.OnSingleClickListener {
            override fun onSingleClick() {
                WebUtils.open(requireContext(), "https://beian.miit.gov.cn/#/Integrated/recordQuery", "备案", 1)
            }
        })

        // 搜索按钮
        ViewClickUtils.setOnSingleClick(requireView().findViewById<AppCompatImageView>(R.id.hepeb_ffvju), object : ViewClickUtils.OnSingleClickListener {
            override fun onSingleClick() {
                // The search screen opens only from requestPermission's callback.
                ActivityUtils.requestPermission(requireActivity()) {
                    startActivity(Intent(requireActivity(), SearchListActivity::class.java))
                }
            }
        })

        // 城市列表
        ViewClickUtils.setOnSingleClick(requireView().findViewById<LinearLayout>(R.id.ievqzb_lmralm), object : ViewClickUtils.OnSingleClickListener {
            override fun onSingleClick() {
                ActivityUtils.requestPermission(requireActivity()) {
                    CitySelectActivity.start(requireContext(), CitySelectActivity.TYPE_DEFAULT)
                }
            }
        })

        // 重新定位
        ViewClickUtils.setOnSingleClick(requireView().findViewById<AppCompatTextView>(R.id.gvbxv_eyyggym_zrfu), object : ViewClickUtils.OnSingleClickListener {
            override fun onSingleClick() {
                // When network, GPS and all three location permissions are present, it locates at
                // once. Otherwise, no network shows a toast; GPS on (so only permissions are
                // missing) requests them; GPS off shows the dialog that leads to location
                // settings.
                if (isLocationReady()) {
                    requestLocation()
                } else {
                    if (!NetworkUtils.isNetworkAvailable()) {
                        ToastUtils.show("请连接网络")
                    } else if (isGpsEnabled()) {
                        requestLocationPermission()
                    } else {
                        showLocationPermissionDialog()
                    }
                }
            }
        })
    }

    /**
     * 请求定位权限
     */
    private fun requestLocationPermission() {
        // Uses request code 3 and starts locating from the callback.
        ActivityUtils.requestPermissions(
            requireActivity(),
            ActivityUtils.getLocationPermissions(),
            3
        ) {
            requestLocation()
        }
    }

    /**
     * 请求定位
     */
    private fun requestLocation() {
        // The dialog is shown before the observer is attached, so a failed fix reported through
        // update can hide it.
        showLoadingDialog()
        YZLocationUtils.getInstance().registerObserver(observer)
        YZLocationUtils.getInstance().startLocation()
    }

    /**
     * 获取数据
     */
    private fun getData() {

        // The station search and the weather request start together and update separate views.
        // Neither waits for the other.
        ActivityUtils.showLoading(requireActivity(), requireView().findViewById<FrameLayout>(R.id.nalt_wyzl_qgnl))

        searchBusLine()

        // The location-prompt layout is shown only while location is not ready, and is recomputed
        // on every reload.
        requireView().findViewById<RelativeLayout>(R.id.ioclrp_gogq).visibility =
            if (isLocationReady()) View.GONE else View.VISIBLE

        val params = mapOf("appkey" to "YOUR_APP_KEY", "city" to CityStore.getCity())
        // Weather is requested for whatever city CityStore holds at this moment, so a city saved
        // just before the call is used.
        HttpRequest.get("https://api.jisuapi.com/weather/query").params(params).callback(object : HttpCallback {
            override fun onSuccess(response: String?) {
                hideLoadingDialog()

                try {
                    // A null parse result returns quietly. A malformed body, or an img code that
                    // is not an integer, lands in the catch and shows the service-error toast.
                    val bean = Gson().fromJson<WeatherBean>(response, object : TypeToken<WeatherBean>() {}.type) ?: return

                    LogUtils.d(bean.toString())

                    // Views change only for status 0 with a non-null result. For example, temp
                    // "25" is shown as "25°", and img "3" is mapped by
                    // WeatherIconUtils.getIconRes(3).
                    if (bean.status == 0 && bean.result != null) {
                        requireView().findViewById<TextView>(R.id.muvqcn_hhmc_ztqsnv).text = bean.result.temp + "°"
                        requireView().findViewById<TextView>(R.id.bjypc_uixxzk_dynfaqe).text = bean.result.weather
                        requireView().findViewById<ImageView>(R.id.fivnwa_lepcvyg_vzmb).setImageResource(WeatherIconUtils.getIconRes(bean.result.img.toInt()))
                        requireView().findViewById<TextView>(R.id.gzrbt_okmmjgs).text = bean.result.city
                    }

                } catch (e: Exception) {
                    ToastUtils.show("服务异常，请稍后重试")
                }
            }

            override fun onNetworkError() {
                // Every outcome hides the location dialog, although getData itself never shows it.
                hideLoadingDialog()
                ToastUtils.show("网络异常，请稍后重试")
            }

            override fun onServerError() {
                hideLoadingDialog()
                ToastUtils.show("服务异常，请稍后重试")
            }
        })
    }


    /**
     * 城市变化时调用
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCityChange(event: CityChangeEventbus) {
        // A city change reloads both the station list and the weather, but only when the network
        // is up.
        if (NetworkUtils.isNetworkAvailable()) {
            getData()
        }
    }

    /**
     * 收藏变化时调用
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectChange(event: CollectEventbus) {
        // A favorite change reruns only the station search. Weather is left untouched.
        if (NetworkUtils.isNetworkAvailable()) {
            searchBusLine()
        }
    }

    /**
     * 定位观察者
     */
    private val observer = object : Observer {
        override fun update(o: Observable?, arg: Any?) {
            // The cast relies on this observer being attached only to YZLocationUtils, as
            // requestLocation does.
            val bean = (o as YZLocationUtils).getCityBean()

            // The state must be exactly 1. A null state or any other value counts as a failed fix.
            if (bean.state == null || bean.state != 1) {
                hideLoadingDialog()
                ToastUtils.show("定位失败，请稍后再试！")
            } else {
                CityStore.saveCity(bean.city)
                // The "city_location" event is posted 100 ms later on the main thread, after
                // saveCity has stored the new city.
                Handler(Looper.getMainLooper()).postDelayed({
                    EventBus.getDefault().post(MessageEvent(-1, "city_location"))
                }, 100)
                // getData reads CityStore.getCity, so saving first makes this reload use the
                // located city.
                if (NetworkUtils.isNetworkAvailable()) {
                    getData()
                }
            }
            // Detaches after a single update, success or failure, so each requestLocation is
            // handled once.
            YZLocationUtils.getInstance().deleteObserver(this)
        }
    }

    /**
     * 搜索公交线路
     */
    fun searchBusLine() {
        // Results arrive asynchronously through onResult. Each successful result replaces the
        // whole list.
        PoiSearchHelper.INSTANCE.searchKeyword("公交线路站点", object : PoiSearchHelper.OnSearchResultListener {
            override fun onResult(result: PoiResult?) {

                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    requireView().findViewById<LinearLayout>(R.id.phmog_akjw).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.siwnz_ssaoqxa).visibility = View.VISIBLE

                    homeBusStationList.clear()
                    // Only POIs whose address splits on ";" into at least two parts are kept. For
                    // example, "1路;2路" gives a station with mutableList ["1路","2路"], while "1路"
                    // alone or an empty address is dropped.
                    result.allPoi?.forEach {
                        if (!StringUtils.isEmpty(it.address)) {
                            if (it.address.split(";").size >= 2) {
                                homeBusStationList.add(HomeBusStationBean().apply {
                                    name = it.name
                                    mutableList = it.address.split(";").toMutableList()
                                })
                            }
                        }
                    }

                    // If every POI was filtered out, the empty-state layout replaces the list even
                    // though the search itself succeeded.
                    if (homeBusStationList.isEmpty()) {
                        requireView().findViewById<LinearLayout>(R.id.phmog_akjw).visibility = View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.siwnz_ssaoqxa).visibility = View.GONE
                    }
                    // The adapter gets the same backing list and then a full refresh.
                    homeBusStationAdapter.setNewData(homeBusStationList)
                    homeBusStationAdapter.notifyDataSetChanged()
                } else {
                    requireView().findViewById<LinearLayout>(R.id.phmog_akjw).visibility = View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.siwnz_ssaoqxa).visibility = View.GONE
                    ToastUtils.show("对不起，没有搜索到相关数据！")
                    // Only this failure path hides the dialog. The success path leaves it to other
                    // callers.
                    hideLoadingDialog()
                }
            }
        })
    }

    /**
     * 显示加载对话框
     */
    private fun showLoadingDialog() {
        // Any showing dialog is dismissed before a new one is created, so at most one stays on
        // screen.
        if (loadingDialog?.isShowing == true) loadingDialog?.dismiss()
        loadingDialog = LoadingDialog(requireActivity()).apply {
            show()
        }
    }

    /**
     * 隐藏加载对话框
     */
    private fun hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog?.dismiss()
        }
    }

    /**
     * 检查所有权限是否已授予
     */
    private fun hasAllPermissions(vararg permissions: String): Boolean {
        // Every listed permission must be granted. An empty argument list would return true, but
        // the only caller passes three.
        return permissions.all {
            ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * 检查GPS是否已打开
     */
    private fun isGpsEnabled(): Boolean {
        val locationManager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only the GPS provider is checked; network-based location does not count as enabled.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * 检查定位条件是否都已满足
     */
    private fun isLocationReady(): Boolean {
        // The network is checked first, so being offline always reports not ready, even with GPS
        // on and permissions granted.
        if (!NetworkUtils.isNetworkAvailable()) return false
        return isGpsEnabled() && hasAllPermissions(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
        )
    }

    /**
     * 显示打开定位服务的对话框
     */
    private fun showLocationPermissionDialog() {
        val dialog = KKRequestLocationPermissionDialog()
        dialog.setPermissionCallback(object : KKRequestLocationPermissionDialog.PermissionCallback {
            override fun openLocationSettings() {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                // Opens the system location settings with request code 999. onActivityResult
                // rechecks readiness on return.
                startActivityForResult(intent, 999)
            }

            override fun chooseCityManually() {

            }
        })
        dialog.show(requireActivity().supportFragmentManager, "")
    }

    /**
     * 从定位设置返回后，条件满足时重新定位
     */
    @SuppressLint("CheckResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On return with code 999 or 1000, it locates only if network, GPS and permissions are now
        // all present. Otherwise nothing happens and the user must tap relocate again.
        if (requestCode == 999 || requestCode == 1000) {
            if (isLocationReady()) {
                requestLocation()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the location dialog when the screen is paused. The observer stays attached until
        // YZLocationUtils delivers an update.
        hideLoadingDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared search helper, then drops EventBus delivery so no city or favorite
        // event reaches this fragment after destruction.
        PoiSearchHelper.INSTANCE.clear()
        unregisterEventBus()
    }

    /**
     * 取消注册事件总线
     */
    private fun unregisterEventBus() {
        // Unregisters only if registered, and resets the flag so a repeat call does nothing.
        if (isEventBusRegistered) {
            EventBus.getDefault().unregister(this)
            isEventBusRegistered = false
        }
    }
}
