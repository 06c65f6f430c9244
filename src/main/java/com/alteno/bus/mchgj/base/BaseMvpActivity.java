/*
 * Activity base for the presenter pattern. initActivity builds a presenter through createPresenter
 * and attaches this activity as its view before BaseActivity's own init. onDestroy detaches it.
 * View lookups are cached by id through Activity.findViewById.
 */
package com.alteno.bus.mchgj.base;

import android.os.Bundle;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.BasePresenterImpl;
import org.jetbrains.annotations.Nullable;

public abstract class BaseMvpActivity<V, T extends BasePresenterImpl<V>> extends BaseActivity {
    @Nullable
    public T presenter;
    // 缓存视图查找
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // 清理缓存方法
    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    @Nullable
    public View findViewCached(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    public abstract T createPresenter();

    @Nullable
    public final T getPresenter() {
        return presenter;
    }

    public final void setPresenter(@Nullable T presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initActivity(@Nullable Bundle bundle) {
        // The presenter is created and attached before super.initActivity, so it is already in
        // place while the base init runs.
        T created = createPresenter();
        presenter = created;
        // createPresenter may return null; the activity then simply runs without a presenter.
        if (created != null) {
            created.attachView(this);
        }
        super.initActivity(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching in onDestroy keeps the presenter from calling back into a destroyed activity.
        if (this.presenter != null) {
            this.presenter.detachView();
        }
    }
}
