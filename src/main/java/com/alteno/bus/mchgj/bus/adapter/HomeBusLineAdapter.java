package com.alteno.bus.mchgj.bus.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alteno.bus.mchgj.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import unnamed.FavoriteUtils;

/**
 * The lines of one station: each row a line name and a collect mark showing whether the line is a
 * favourite. Row taps and mark taps go to the listeners HomeBusStationAdapter sets.
 */
public final class HomeBusLineAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    @Nullable
    public Function1<? super String, Unit> busLineItemClick;
    @Nullable
    public Function3<? super String, ? super Integer, ? super Integer, Unit> busLineCollectTodo;

    public HomeBusLineAdapter() {
        super(R.layout.app_item_bus_line, null, 2, null);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull String item) {
        holder.setText(R.id.app_bus_line_name, item);
        holder.setImageResource(R.id.app_bus_line_collect,
                FavoriteUtils.isFavorite(item) ? R.drawable.app_collect_on : R.drawable.app_collect_off);
        holder.itemView.setOnClickListener(view -> {
            if (busLineItemClick != null) {
                busLineItemClick.invoke(item);
            }
        });
        // Type 1 asks to cancel the favourite, 0 to add it; the position lets the receiver redraw the row.
        holder.getView(R.id.app_bus_line_collect).setOnClickListener(view -> {
            if (busLineCollectTodo != null) {
                busLineCollectTodo.invoke(item, FavoriteUtils.isFavorite(item) ? 1 : 0, holder.getAdapterPosition());
            }
        });
    }

    public final void setBusLineItemClick(@Nullable Function1<? super String, Unit> itemClick) {
        this.busLineItemClick = itemClick;
    }

    public final void setBusLineCollectTodo(@Nullable Function3<? super String, ? super Integer, ? super Integer, Unit> collectTodo) {
        this.busLineCollectTodo = collectTodo;
    }
}
