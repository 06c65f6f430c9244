/*
 * Lets the user pick a city in one of three ways: an alphabetical area list with a side letter
 * bar, a live keyword search, or the device location. Each path saves or reports the choice, posts
 * a CityChangeEventbus (1 for location, 2 for a list pick, 3 for a search pick) and then finishes
 * the screen. The location path goes from a tap on the header text to a permission request, then
 * to requestLocation, which shows a dialog, raises isRequestingLocation and registers observer
 * with YZLocationUtils. The observer's result either closes the screen or routes to
 * updateLocationFailed. If GPS is off, that method opens system settings, and onActivityResult
 * retries on return. The observer is removed in finish, onBackPressed and onDestroy.
 */
package com.alteno.bus.mchgj.activity

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alteno.bus.mchgj.R
import com.alteno.bus.mchgj.base.BaseActivity
import com.alteno.bus.mchgj.bus.adapter.ChooseAreaAdapter
import com.alteno.bus.mchgj.bus.adapter.KKBaseFragmentAdapter
import com.alteno.bus.mchgj.bus.adapter.KKSearchCityAdapter
import com.alteno.bus.mchgj.bus.bean.CityChangeEventbus
import com.alteno.bus.mchgj.bus.bean.ZNAdressManagerBean
import com.alteno.bus.mchgj.bus.dialog.KKLocationDialog
import com.alteno.bus.mchgj.bus.dialog.KKRequestLocationPermissionDialog
import com.alteno.bus.mchgj.bus.utils.SideLetterBar
import com.alteno.bus.mchgj.fragment.HotCityFragment
import java.util.Observable
import java.util.Observer
import unnamed.ActivityUtils
import unnamed.AddressManager
import unnamed.StatusBarHelper
import unnamed.CityStore
import unnamed.ViewClickUtils
import org.greenrobot.eventbus.EventBus
import unnamed.NetworkUtils
import unnamed.ToastUtils
import unnamed.YZLocationUtils

class CitySelectActivity : BaseActivity() {

    companion object {
        const val KEY_TYPE = "keyType"

        /**
         * Puts the type under KEY_TYPE. initView reads it back with TYPE_DEFAULT as the fallback,
         * so an intent without the extra behaves as type 1.
         */
        fun start(context: Context, type: Int) {
            val intent = Intent(context, CitySelectActivity::class.java)
            intent.putExtra(KEY_TYPE, type)
            context.startActivity(intent)
        }

        const val TYPE_NONE = 0
        const val TYPE_DEFAULT = 1
    }

    private var headerView: View? = null
    private var layoutManager: LinearLayoutManager? = null
    private var chooseAreaAdapter: ChooseAreaAdapter? = null
    private lateinit var viewpagerAdapter: KKBaseFragmentAdapter
    private var locationDialog: KKLocationDialog? = null
    /**
     * Set to true in requestLocation before the observer is registered. update returns early while
     * this is false.
     */
    private var isRequestingLocation = false
    private var fromType = TYPE_DEFAULT
    /**
     * Tied to the main looper. onDestroy clears any callbacks or messages still queued on it.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val DOUBLE_CLICK_TIME_DELTA: Long = 300 //两次点击间隔不能少于300ms

    private fun getSearchAddressAdapter() = searchAddressDelegate

    /**
     * Built once on first access. Every getSearchAddressAdapter call returns this same instance,
     * so the RecyclerView binding, the empty layout and the click listener all apply to one
     * adapter.
     */
    private val searchAddressDelegate by lazy {
        KKSearchCityAdapter(R.layout.puqojkz_merpueq_pxtwxii)
    }

    private val observer = object : Observer {
        override fun update(o: Observable?, arg: Any?) {
            if (!isRequestingLocation) return

            // The observer is only registered with YZLocationUtils.getInstance(), so the cast
            // matches the notifier. Any state other than 1 is handled as a failure.
            val bean = (o as YZLocationUtils).getCityBean()
            if (bean.state != 1) {
                updateLocationFailed()
            } else if (!isFastDoubleClick()) {
                headerView?.findViewById<TextView>(R.id.fzjhxu_dflup_ujqx)?.text = bean.city
                locationDialog?.updateState(2)

                EventBus.getDefault().post(CityChangeEventbus(1))
                finish()
            }
        }
    }

    private fun isGps(): Boolean {
        val lm = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        //gps是否可用
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    override fun setLayoutId(): Int {
        return R.layout.icepjea_mcokw_gyvpbec
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.INSTANCE.adjustTitleBar(this, findViewById<LinearLayout>(R.id.xvogtn_vtyi_bomvubb))
        // The hot-city fragment below receives this value.
        fromType = intent.getIntExtra(KEY_TYPE, TYPE_DEFAULT)

        val addrList = AddressManager.getAreaList()

        // With a null or empty area list, no adapter, header or letter bar is set up. headerView
        // then stays null, so every later headerView?. call does nothing, while the search list is
        // still wired.
        if (!addrList.isNullOrEmpty()) {
            chooseAreaAdapter = ChooseAreaAdapter(addrList).apply {
                n1(addrList)
                initLetter()
            }

            headerView = LayoutInflater.from(this@CitySelectActivity)
                .inflate(R.layout.epsikm_zbie_iokbbg, null)
            chooseAreaAdapter?.let { it.E(headerView!!) }

            layoutManager = LinearLayoutManager(this)
            layoutManager!!.orientation = LinearLayoutManager.VERTICAL
            findViewById<RecyclerView>(R.id.frohb_siunqa_rlvuevi)!!.layoutManager = layoutManager
            findViewById<RecyclerView>(R.id.frohb_siunqa_rlvuevi)!!.adapter = chooseAreaAdapter

            findViewById<SideLetterBar>(R.id.oicnaoi_sgnvb_abpe)!!.setOverlay(findViewById<TextView>(R.id.dxso_rcryl_yndseez))
            findViewById<SideLetterBar>(R.id.oicnaoi_sgnvb_abpe)!!.setOnLetterChangedListener(object : SideLetterBar.OnLetterChangedListener {
                override fun onLetterChanged(letter: String?) {
                    val position = chooseAreaAdapter?.getLetterPosition(letter)
                    if (position == null || position < 0) return
                    // Position 0 scrolls to row 0. Every other letter is shifted down one row, so
                    // a letter at adapter position 5 scrolls to row 6, aligned to the top edge.
                    val scrollPosition = if (position == 0) position else position + 1
                    layoutManager?.scrollToPositionWithOffset(scrollPosition, 0)
                }
            })

            chooseAreaAdapter?.e { adapter, view, position ->
                onHotCityClick(adapter, view, position)
            }
        }

        // A saved address flagged as the location takes priority over the city kept in CityStore
        // for the header label.
        val locationItem = AddressManager.getAddressList()?.firstOrNull { it.isLocation }

        if (locationItem != null) {
            headerView?.findViewById<TextView>(R.id.fzjhxu_dflup_ujqx)?.text = locationItem.city
        } else {
            headerView?.findViewById<TextView>(R.id.fzjhxu_dflup_ujqx)?.text = CityStore.getCity()
        }

        // Only one page is created: a HotCityFragment that gets fromType so it knows how the
        // screen was opened.
        val fragments = mutableListOf<Fragment>()

        val hotCityFragment = HotCityFragment()
        hotCityFragment.setFromType(fromType)
        fragments.add(hotCityFragment)

        viewpagerAdapter = KKBaseFragmentAdapter(this, supportFragmentManager, fragments)
        headerView?.findViewById<ViewPager2>(R.id.xrcb_xcmfupd)?.adapter = viewpagerAdapter

        ViewClickUtils.setOnSingleClick(findViewById<TextView>(R.id.ziobj_eljjyi_allis), object : ViewClickUtils.OnSingleClickListener {
            override fun onSingleClick() {
                onBackPressed()
            }
        })

        headerView?.apply {
            findViewById<TextView>(R.id.fzjhxu_dflup_ujqx)?.let {
                ViewClickUtils.setOnSingleClick(it, object : ViewClickUtils.OnSingleClickListener {
                    override fun onSingleClick() {
                        // Passes request code 3 and hands requestLocation as the callback that
                        // ActivityUtils runs.
                        ActivityUtils.requestPermissions(this@CitySelectActivity, ActivityUtils.getLocationPermissions(), 3) {
                            requestLocation()
                        }
                    }
                })
            }
        }

        findViewById<RecyclerView>(R.id.wpskfza_cqhbap).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.wpskfza_cqhbap).adapter = getSearchAddressAdapter()
        getSearchAddressAdapter().W0(R.layout.jtcsl_mhjsqr_xoeb)

        getSearchAddressAdapter().e { adapter, view, position: Int -> onSearchResultClick(adapter, view, position) }

        findViewById<EditText>(R.id.sjoum_ifvvzhi).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val keyword = s.toString()
                // Empty input hides the results list. The listed generic words only show a toast,
                // leaving the list and its last results as they were.
                if (TextUtils.isEmpty(keyword)) {
                    findViewById<RecyclerView>(R.id.wpskfza_cqhbap).visibility = View.GONE
                } else if ("中国" == keyword || "省" == keyword
                    || "市" == keyword || "区" == keyword
                    || "县" == keyword
                ) {
                    ToastUtils.show("请输入具体城市名称")
                } else {
                    // The search text is given to the adapter before the new list arrives, so the
                    // rows bound from that list see the current keyword.
                    getSearchAddressAdapter().setSearchText(keyword)
                    findViewById<RecyclerView>(R.id.wpskfza_cqhbap).visibility = View.VISIBLE
                    val search = AddressManager.searchCity(keyword)
                    setNewAddressList(search)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    private fun onHotCityClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.R()[position] as ZNAdressManagerBean
        // Assumes every list item has a city; an item with a null city throws here before anything
        // is saved.
        val city = item.city!!
        CityStore.saveCity(city)

        EventBus.getDefault().post(CityChangeEventbus(2))
        finish()
    }

    private fun onSearchResultClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.R()[position] as ZNAdressManagerBean
        // Same as a list pick but posts code 3. A province-level result (no city, e.g. 北京) saves
        // the province.
        val city = if (item.city.isNullOrEmpty()) item.province!! else item.city!!

        CityStore.saveCity(city)
        EventBus.getDefault().post(CityChangeEventbus(3))
        finish()
    }

    /**
     * 设置搜索的新地址数据
     *
     * @param address
     */
    fun setNewAddressList(address: List<ZNAdressManagerBean>) {
        // Replaces the search adapter's whole data set with the given list rather than appending
        // to it.
        getSearchAddressAdapter().n1(address)
    }

    private fun requestLocation() {
        // The flag must be raised before registering, because update ignores notifications while
        // it is false.
        showLocationDialog()
        isRequestingLocation = true

        YZLocationUtils.getInstance().startLocation()
        YZLocationUtils.getInstance().registerObserver(observer)
    }

    fun showLocationDialog() {
        // The dialog object is created once and shown again on each later request.
        if (locationDialog == null) {
            locationDialog = KKLocationDialog()
        }
        locationDialog!!.show(supportFragmentManager, "")
    }

    override fun finish() {
        // hideKeyboard needs some view. When nothing has focus, a new detached View is used
        // instead.
        var currentFocus = currentFocus
        if (currentFocus == null) {
            currentFocus = View(this)
        }
        ActivityUtils.hideKeyboard(currentFocus)
        // Whichever way the screen is left, a location result still on its way no longer reaches it.
        YZLocationUtils.getInstance().deleteObserver(observer)
        super.finish()
    }

    private var lastClickTime: Long = 0
    fun isFastDoubleClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        val delta = currentTime - lastClickTime
        // Worked numbers: a call at 1000 ms then one at 1200 ms gives delta 200, so the second
        // returns true and lastClickTime stays 1000. A call at 1400 ms gives delta 400, returns
        // false and moves lastClickTime to 1400. A negative delta (clock moved back) counts as not
        // a double click.
        if (delta in 0 .. DOUBLE_CLICK_TIME_DELTA) {
            // 快速连续点击的处理
            return true
        }
        lastClickTime = currentTime
        return false
    }

    private fun showPermissionDialog() {

        // Offers two choices: open system location settings with request code 999, which
        // onActivityResult matches, or only a toast asking for a manual pick.
        val permissionDialog = KKRequestLocationPermissionDialog()
        permissionDialog.setPermissionCallback(object : KKRequestLocationPermissionDialog.PermissionCallback {
            override fun openLocationSettings() {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivityForResult(intent, 999)
            }

            override fun chooseCityManually() {
                ToastUtils.show("请手动选择城市")
            }
        })
        permissionDialog.show(supportFragmentManager, "")
    }

    fun updateLocationFailed() {
        // Network is checked before GPS, so with no network the label always reads no connection,
        // whatever the GPS state. Only the GPS-off branch opens the permission dialog.
        if (NetworkUtils.isNetworkAvailable()) {
            if (isGps()) {
                headerView?.findViewById<TextView>(R.id.fzjhxu_dflup_ujqx)?.text = "定位失败"
            } else {
                headerView?.findViewById<TextView>(R.id.fzjhxu_dflup_ujqx)?.text = "GPS未打开"
                ToastUtils.show("请打开系统定位开关")
                showPermissionDialog()
            }
        } else {
            headerView?.findViewById<TextView>(R.id.fzjhxu_dflup_ujqx)?.text = "无网络连接"
            ToastUtils.show("请连接网络")
        }

        // Every failure branch ends by setting the dialog to state 3, while the success path in
        // the observer uses state 2.
        locationDialog?.updateState(3)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Coming back from the settings started with 999 retries location only if GPS is now
        // enabled. Otherwise the screen stays as it was, with no new message.
        if (requestCode == 999) {
            if (isGps()) {
                requestLocation()
            }
        }
    }

    override fun onBackPressed() {
        // Does not call super, so leaving goes through this class's finish, which hides the
        // keyboard and removes the observer there as well.
        YZLocationUtils.getInstance().deleteObserver(observer)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A screen closed by a fix no longer hears later results (it would show a dialog on a
        // destroyed FragmentManager).
        YZLocationUtils.getInstance().deleteObserver(observer)
        // Passing null removes every pending callback and message on this handler at once.
        handler.removeCallbacksAndMessages(null)
    }
}
