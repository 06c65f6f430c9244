package com.alteno.bus.mchgj.activity;

import android.view.View;
import android.widget.TextView;

import com.alteno.bus.mchgj.R;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.AppInfoHelper;
import unnamed.StatusBarHelper;
import kotlin.Metadata;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

/**
 * 关于我们页面
 */
@Metadata(d1 = {"\0\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0003\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H\u0016J\u0012\u0010\u0005\u001a\u00020\u00042\b\u0010\u0006\u001a\u0004\u0018\u00010\u0007H\u0016J\b\u0010\b\u001a\u00020\tH\u0016J\b\u0010\n\u001a\u00020\u0004H\u0002J\b\u0010\u000b\u001a\u00020\u0004H\u0002\u00a8\u0006\f"}, d2 = {"Lcom/alteno/bus/mchgj/activity/AboutUsActivity;", "Lcom/alteno/bus/mchgj/base/BaseActivity;", "()V", "initData", "", "initView", "savedInstanceState", "Landroid/os/Bundle;", "setLayoutId", "", "setupClickListeners", "setupStatusBar", "app_huaweisdeRelease"}, k = 1, mv = {1, 6, 0}, xi = 48)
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
    public View _$_findCachedViewById(int i) {
        Map<Integer, View> cache = this._$_findViewCache;
        View view = cache.get(i);
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                cache.put(i, view);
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
    
    public static final void onBackClick(AboutUsActivity activity, View view) {
        activity.finish();
    }
}
