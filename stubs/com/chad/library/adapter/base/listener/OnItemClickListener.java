/*
 * Stand-in for the item click listener of the BaseRecyclerViewAdapterHelper library (not the real
 * library). position is the data position (header excluded).
 */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemClickListener {
    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
