/*
 * Shows area search results as one line of district, city and province joined by "·". Each part
 * that contains the current search text is coloured with the highlight colour, and the rest are
 * black. The search text is read at bind time, so rows already on screen keep their colours until
 * they are bound again.
 */
package com.alteno.bus.mchgj.bus.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alteno.bus.mchgj.R;
import com.alteno.bus.mchgj.bus.bean.ZNAdressManagerBean;
import com.alteno.bus.mchgj.util.SpanUtils;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import kotlin.text.StringsKt;

public final class KKSearchCityAdapter extends BaseQuickAdapter<ZNAdressManagerBean, BaseViewHolder> {
    public final int layoutResId;
    @NotNull
    public String searchText;

    public KKSearchCityAdapter(@LayoutRes int layoutResId) {
        super(layoutResId, null, 2, null);
        this.layoutResId = layoutResId;
        this.searchText = "";
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull ZNAdressManagerBean item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        SpannableStringBuilder spannable;
        TextView textView = holder.getView(R.id.ffkoeg_ydlcu_ydakyr);
        // The parts shown depend on which fields are empty. With no district and no city, only the
        // province is shown. With no district, the line is city·province.
        if (TextUtils.isEmpty(item.getDistrict()) && TextUtils.isEmpty(item.getCity())) {
            // The match is case-sensitive, and an empty
            // search text matches every part, so every part is coloured.
            spannable = SpanUtils.with(textView).append(item.getProvince()).setForegroundColor(StringsKt.contains(item.getProvince(), this.searchText, false) ? Color.parseColor("#2AA8FF") : Color.BLACK).create();
        } else if (TextUtils.isEmpty(item.getDistrict())) {
            // Example: search text "North" with city "Northport" and province "Westland" colours
            // only the city part.
            spannable = SpanUtils.with(textView).append(item.getCity()).setForegroundColor(StringsKt.contains(item.getCity(), this.searchText, false) ? Color.parseColor("#2AA8FF") : Color.BLACK).append("·").append(item.getProvince()).setForegroundColor(StringsKt.contains(item.getProvince(), this.searchText, false) ? Color.parseColor("#2AA8FF") : Color.BLACK).create();
        } else {
            // When a district is present, the city is appended without a check, so an empty city
            // still leaves both separators in place.
            spannable = SpanUtils.with(textView).append(item.getDistrict()).setForegroundColor(StringsKt.contains(item.getDistrict(), this.searchText, false) ? Color.parseColor("#2AA8FF") : Color.BLACK).append("·").append(item.getCity()).setForegroundColor(StringsKt.contains(item.getCity(), this.searchText, false) ? Color.parseColor("#2AA8FF") : Color.BLACK).append("·").append(item.getProvince()).setForegroundColor(StringsKt.contains(item.getProvince(), this.searchText, false) ? Color.parseColor("#2AA8FF") : Color.BLACK).create();
        }

        // Throws if create() returned null, before any text is set on the view.
        Intrinsics.checkNotNullExpressionValue(spannable, "with(textView)\n         …                .create()");
        textView.setText(spannable);
    }

    /**
     * Only stores the text and does not rebind anything, so the caller decides when rows are
     * redrawn with the new colours.
     */
    public final void setSearchText(@NotNull String searchText) {
        Intrinsics.checkNotNullParameter(searchText, "searchText");
        this.searchText = searchText;
    }
}
