/*
 * Screen that shows a fixed title text and a version label and closes when one view is clicked. It
 * overrides the base class's setLayoutId, initView and initData hooks, styles the status bar
 * around a header view, and looks up every view through _$_findCachedViewById, which memoizes
 * views by id.
 */
package com.alteno.bus.mchgj.activity;

import android.view.View;
import android.widget.TextView;

import com.alteno.bus.mchgj.R;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.AppInfoHelper;
import unnamed.StatusBarHelper;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

/**
 * 关于我们页面
 */
public final class AboutUsActivity extends com.alteno.bus.mchgj.base.BaseActivity {
    @NotNull
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();
    
    public AboutUsActivity() {
        super();
    }
    
    @java.lang.Override
    public void _$_clearFindViewByIdCache() {
        _$_findViewCache.clear();
    }
    
    @java.lang.Override
    @Nullable
    public View _$_findCachedViewById(int id) {
        // Memoizes findViewById per id. A null result is not stored, so an id absent from the
        // layout is searched again on every call.
        Map<Integer, View> cache = this._$_findViewCache;
        View view = cache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }
        return view;
    }
    
    @java.lang.Override
    public int setLayoutId() {
        return R.layout.cmyrcv_onhxasz;
    }
    
    @java.lang.Override
    public void initView(@Nullable
    android.os.Bundle savedInstanceState) {
        // Only the status bar and the back click are wired here; the text views are filled
        // separately in initData.
        setupStatusBar();
        setupClickListeners();
    }
    
    @java.lang.Override
    public void initData() {
        ((TextView) _$_findCachedViewById(R.id.bmcsmn_eehum_nemgp)).setText("\u5173\u4e8e\u6211\u4eec");
        // Version label is shown as "V" followed by the version name
        ((TextView) _$_findCachedViewById(R.id.gxme_kjtkbdh)).setText(Intrinsics.stringPlus("V", AppInfoHelper.getVersionName()));
    }
    
    private final void setupStatusBar() {
        StatusBarHelper.INSTANCE.adjustTitleBar(this, _$_findCachedViewById(R.id.hfiaf_lphwhue));
        StatusBarHelper.INSTANCE.setStatusBarStyle(this, true);
    }
    
    private final void setupClickListeners() {
        _$_findCachedViewById(R.id.tzjg_zzcfz).setOnClickListener(view -> onBackClick(this, view));
    }
    
    /**
     * Ignores the clicked view and simply finishes the activity.
     */
    public static final void onBackClick(AboutUsActivity activity, View view) {
        activity.finish();
    }
}
