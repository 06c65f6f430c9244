/*
 * Base fragment that inflates the layout named by getLayoutResId and delays initView then initData
 * until the first onResume after each view is created. onDestroyView resets isLoaded and empties
 * the view-lookup cache. A recreated view is therefore initialized again and never reuses views
 * from the old hierarchy.
 */
package com.alteno.bus.mchgj.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseFragment extends Fragment {
    public boolean isLoaded;
    
    /**
     * Maps a view id to its found view. Only successful lookups are stored, so a missing id is
     * searched again on each call.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // 清理缓存方法
    public void clearViewCache() {
        viewCache.clear();
    }

    @Nullable
    public View findViewCached(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            // getView is null before onCreateView returns and after the view is destroyed; the
            // lookup then yields null and nothing is cached.
            View viewById = getView();
            view = (viewById != null) ? viewById.findViewById(id) : null;
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    public abstract void initData();

    public abstract void initView();

    /**
     * initView runs before initData so that data can be bound to views that are already set up.
     */
    public void onFragmentFirstVisible() {
        initView();
        initData();
    }

    public abstract int getLayoutResId();

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(getLayoutResId(), viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag makes the next onResume on a new view run onFragmentFirstVisible
        // again.
        isLoaded = false;
        clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!this.isLoaded) {
            this.isLoaded = true;
            onFragmentFirstVisible();
        }
    }
}
