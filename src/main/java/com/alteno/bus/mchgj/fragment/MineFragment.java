/*
 * Sets up the tab once in initView: the title bar gets status-bar padding and the about row starts
 * AboutUsActivity from the host activity. initData has nothing to load.
 */
package com.alteno.bus.mchgj.fragment;

import android.content.Intent;

import com.alteno.bus.mchgj.R;
import com.alteno.bus.mchgj.activity.AboutUsActivity;
import com.alteno.bus.mchgj.base.BaseFragment;

import unnamed.StatusBarHelper;

/**
 * Mine tab: one row that opens AboutUsActivity.
 */
public final class MineFragment extends BaseFragment {

    @Override
    public int getLayoutResId() {
        return R.layout.app_fragment_mine;
    }

    @Override
    public void initView() {
        StatusBarHelper.INSTANCE.adjustTitleBar(requireActivity(), findViewCached(R.id.app_mine_title));
        findViewCached(R.id.app_mine_about).setOnClickListener(
                view -> startActivity(new Intent(requireActivity(), AboutUsActivity.class)));
    }

    @Override
    public void initData() {
    }
}
