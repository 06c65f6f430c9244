/*
 * Fragment base for the presenter pattern. The presenter is created and attached in
 * onFragmentFirstVisible, just before initView and initData. BaseFragment resets its first-visible
 * flag when the view is destroyed, so every recreated view gets a new presenter, and onDestroyView
 * detaches the current one.
 */
package com.alteno.bus.mchgj.base;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.BasePresenterImpl;
import org.jetbrains.annotations.Nullable;

public abstract class BaseMvpFragment<V, T extends BasePresenterImpl<V>> extends BaseFragment {
    @Nullable
    public T presenter;
    /**
     * Used by the overriding lookup and clear methods below. BaseFragment's own clearViewCache
     * call in onDestroyView therefore empties this map, and the inherited viewCache is left
     * unused.
     */
    public Map<Integer, View> viewCache2 = new LinkedHashMap<>();

    // 清理缓存方法
    @Override
    public void clearViewCache() {
        viewCache2.clear();
    }

    @Override
    @Nullable
    public View findViewCached(int id) {
        View view = viewCache2.get(id);
        if (view == null) {
            // Before the view exists or after it is destroyed, getView is null, so the lookup
            // returns null and caches nothing.
            View viewById = getView();
            view = (viewById != null) ? viewById.findViewById(id) : null;
            if (view != null) {
                viewCache2.put(id, view);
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
    public void onFragmentFirstVisible() {
        // A null presenter is allowed; attach is skipped and the view setup still runs.
        T created = createPresenter();
        presenter = created;
        if (created != null) {
            created.attachView(this);
        }
        super.onFragmentFirstVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches when the view goes away rather than when the fragment does, matching the
        // per-view creation in onFragmentFirstVisible.
        if (this.presenter != null) {
            this.presenter.detachView();
        }
        clearViewCache();
    }
}
