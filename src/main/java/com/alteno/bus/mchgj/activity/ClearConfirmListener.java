/*
 * Confirm handler for the history-clear dialog: it wipes stored history, then reruns the empty
 * search on the owning activity so the screen redraws.
 */
package com.alteno.bus.mchgj.activity;

import unnamed.ClearDialog;
import unnamed.HistoryStore;

/**
 * 实现 ClearDialog 的 ConfirmListener 接口
 */
public final class ClearConfirmListener implements ClearDialog.ConfirmListener {
    
    public final SearchListActivity activity;
    
    public ClearConfirmListener(SearchListActivity activity) {
        this.activity = activity;
    }
    
    /**
     * onConfirm() 方法：
     * - 调用 HistoryStore.INSTANCE.clear() 清空历史记录
     * - 调用 activity.performSearch("") 执行搜索并更新UI
     */
    @Override
    public void onConfirm() {
        HistoryStore.INSTANCE.clear();// 清空历史记录缓存
        // Clearing first means performSearch finds no history and calls showEmpty.
        activity.performSearch("");// 执行搜索并更新UI（查询全部历史记录）
    }
}
