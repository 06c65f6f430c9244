package com.alteno.bus.mchgj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.alteno.bus.mchgj.R;
import com.alteno.bus.mchgj.base.BaseActivity;

import unnamed.HistoryStore;
import unnamed.StatusBarHelper;

/**
 * The screen opened for a station (extra "stationName", from the home tab) or a bus line (extra
 * "uid", from the search list). The title shows the station name, or the line's name as kept in
 * the search history, else the uid itself.
 */
public final class BusMapActivity extends BaseActivity {

    @Override
    public int setLayoutId() {
        return R.layout.app_activity_bus_map;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarHelper.INSTANCE.adjustTitleBar(this, findViewById(R.id.app_bus_map_title_bar));
        StatusBarHelper.INSTANCE.setStatusBarStyle(this, true);
        findViewById(R.id.app_bus_map_back).setOnClickListener(view -> finish());
    }

    @Override
    public void initData() {
        String title = getIntent().getStringExtra("stationName");
        if (title == null) {
            String uid = getIntent().getStringExtra("uid");
            title = uid;
            // SearchListActivity saves the line to the history before opening this screen.
            for (PoiInfo info : HistoryStore.getHistory()) {
                if (TextUtils.equals(uid, info.uid)) {
                    title = info.name;
                    break;
                }
            }
        }
        ((TextView) findViewById(R.id.app_bus_map_title)).setText(title);
    }
}
