/*
 * Supplies ViewPager2 pages from a list the caller builds, with page state kept by the given
 * fragment manager and tied to the activity's lifecycle; the page count follows the list's size.
 */
package com.alteno.bus.mchgj.bus.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 adapter over a fixed list of fragments.
 */
public final class KKBaseFragmentAdapter extends FragmentStateAdapter {
    private final List<Fragment> fragments;

    public KKBaseFragmentAdapter(@NonNull FragmentActivity activity, @NonNull FragmentManager fragmentManager, @NonNull List<Fragment> fragments) {
        super(fragmentManager, activity.getLifecycle());
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Page order is the list's order: position 0 shows the first fragment in the list.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
