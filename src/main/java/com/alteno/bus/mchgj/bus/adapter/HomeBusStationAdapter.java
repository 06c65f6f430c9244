/*
 * Shows each station as a row with its name and a nested, non-scrolling list of its bus lines,
 * each list bound by its own HomeBusLineAdapter. Clicks and collect actions inside a nested list
 * are forwarded to the two callbacks held here. Those callbacks are looked up when the event
 * fires, so they can be set or replaced after rows are bound. The collect callback also receives
 * the nested adapter that raised it, so the caller can update that one row's lines.
 */
package com.alteno.bus.mchgj.bus.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alteno.bus.mchgj.R;
import com.alteno.bus.mchgj.bus.bean.HomeBusStationBean;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.Unit;

public final class HomeBusStationAdapter extends BaseQuickAdapter<HomeBusStationBean, BaseViewHolder> {

    /**
     * Receives the line string, a type and a position from the nested adapter, plus that adapter
     * itself. While this is null, collect actions are dropped.
     */
    @Nullable
    public Function4<? super String, ? super Integer, ? super Integer, ? super HomeBusLineAdapter, Unit> busStationCollectTodo = null;
    @Nullable
    public Function1<? super String, Unit> busStationItemClick = null;

    public HomeBusStationAdapter() {
        super(R.layout.zzwr_tuxm, null, 2, null);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull HomeBusStationBean item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.setText(R.id.bmis_aakfb_nvsy, item.getName());
        RecyclerView recyclerView = holder.getView(R.id.qylsp_kjsgf_zujsk);
        // A new nested adapter is built on every bind, so nothing held by an earlier one carries
        // over when a row is recycled or rebound.
        final HomeBusLineAdapter adapter = new HomeBusLineAdapter();
        adapter.setBusLineItemClick(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String bean) {
                Intrinsics.checkNotNullParameter(bean, "bean");
                // Read when the click happens rather than when the row is bound.
                Function1<String, Unit> itemClick = getBusStationItemClick();
                if (itemClick != null) {
                    itemClick.invoke(bean);
                }
                return Unit.INSTANCE;
            }
        });
        adapter.setBusLineCollectTodo(new Function3<String, Integer, Integer, Unit>() {
            @Override
            public Unit invoke(String bean, Integer type, Integer position) {
                Intrinsics.checkNotNullParameter(bean, "bean");
                Function4<String, Integer, Integer, HomeBusLineAdapter, Unit> collectTodo = getBusStationCollectTodo();
                if (collectTodo != null) {
                    // adapter is the local from this bind, so the caller gets the nested adapter
                    // of the row that raised the action.
                    collectTodo.invoke(bean, type, position, adapter);
                }
                return Unit.INSTANCE;
            }
        });
        // With nested scrolling off, scroll gestures over the inner list move the outer one.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.n1(item.getMutableList());
    }

    @Nullable
    public final Function4<String, Integer, Integer, HomeBusLineAdapter, Unit> getBusStationCollectTodo() {
        // Narrows the wildcard field type. Generic types are erased, so this cast cannot fail when
        // it runs.
        return (Function4<String, Integer, Integer, HomeBusLineAdapter, Unit>) this.busStationCollectTodo;
    }

    @Nullable
    public final Function1<String, Unit> getBusStationItemClick() {
        return (Function1<String, Unit>) this.busStationItemClick;
    }

    public final void setBusStationCollectTodo(
            @Nullable Function4<? super String, ? super Integer, ? super Integer, ? super HomeBusLineAdapter, Unit> collectTodo) {
        this.busStationCollectTodo = collectTodo;
    }

    public final void setBusStationItemClick(@Nullable Function1<? super String, Unit> itemClick) {
        this.busStationItemClick = itemClick;
    }
}
