/*
 * Lists map search results as rows with a place title and a line label, both parsed from the
 * result's name. A tapped row's result is forwarded to the itemClick callback. Parsing errors are
 * caught, so a badly formed name leaves the line label empty instead of failing the bind.
 */
package com.alteno.bus.mchgj.bus.adapter;

import android.view.View;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alteno.bus.mchgj.R;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.StringUtils;
import kotlin.text.StringsKt;
import kotlin.Unit;

public final class SearchBusAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {
    /**
     * Looked up by performItemClick on each tap. While it is null, taps do nothing.
     */
    @Nullable
    public Function1<? super PoiInfo, Unit> itemClick;

    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull PoiInfo item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        try {
            // A recycled row keeps no line text of the item it showed before.
            holder.setText(R.id.htzvg_uofpxw, "");
            if (!StringUtils.isEmpty(item.name)) {
                // Example: splitting "Park(12-North)" on "(" gives the title "Park" and
                // "12-North)" for the line label.
                List<String> itemlist = StringsKt.split(item.name, new String[]{"("}, false, 0);
                if (!itemlist.isEmpty()) {
                    holder.setText(R.id.bmis_aakfb_nvsy, itemlist.get(0));
                    //格式类似(537路-工科服务部)
                    if (!StringUtils.isEmpty(itemlist.get(1))) {
                        // Drops the closing bracket. If the name has no "(", get(1) throws and the
                        // catch below leaves the second text empty.
                        String liststring = itemlist.get(1).substring(0, itemlist.get(1).length() - 1);
                        // Example: "12-North)" loses its bracket to become "12-North", which
                        // splits into "12" and "North" and is shown as "12-North".
                        List<String> linelist = StringsKt.split(liststring, new String[]{"-"}, false, 0);
                        if (!linelist.isEmpty()) {
                            // Only the first two "-" parts are shown. A part without "-" throws on
                            // get(1) and is caught below, leaving the second text empty.
                            holder.setText(R.id.htzvg_uofpxw, linelist.get(0) + "-" + linelist.get(1));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Only prints the error. The title may already have been set by then, while the line
            // label stays empty.
            e.printStackTrace();
        }
        // Set outside the try, so the listener is attached even when parsing throws. It passes on
        // the item bound here.
        holder.itemView.setOnClickListener(view -> performItemClick(this, item, view));
    }

    /**
     * Reads the callback when the tap happens, so a callback set after binding still applies. The
     * view argument is not used.
     */
    public static final void performItemClick(SearchBusAdapter adapter, PoiInfo item, View view) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(item, "item");
        Function1<? super PoiInfo, Unit> click = adapter.itemClick;
        if (click != null) {
            click.invoke(item);
        }
    }

    @Nullable
    public final Function1<PoiInfo, Unit> getItemClick() {
        return (Function1<PoiInfo, Unit>) this.itemClick;
    }

    public final void setItemClick(@Nullable Function1<? super PoiInfo, Unit> itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * Only the row layout is passed to the base adapter. Rows are whatever data is later set on
     * it.
     */
    public SearchBusAdapter() {
        super(R.layout.sklc_grmdq_muuhudx, null, 2, null);

    }
}
