/*
 * Lists area entries with a letter header above the first entry of each pinyin key group, and maps
 * each key to the list index where its group starts so a caller can jump to a letter. Both convert
 * and initLetter compare each entry only with the one before it in the list field, so a key split
 * across two separate runs gets two headers and only its later start index is kept. initLetter
 * must run before getLetterPosition can return anything but -1.
 */
package com.alteno.bus.mchgj.bus.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alteno.bus.mchgj.R;
import com.alteno.bus.mchgj.bus.bean.ZNAdressManagerBean;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.PinyinUtils;

public final class ChooseAreaAdapter extends BaseQuickAdapter<ZNAdressManagerBean, BaseViewHolder> {
    @NotNull
    public final List<ZNAdressManagerBean> list;
    @NotNull
    public final HashMap<String, Integer> letterIndexes;

    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull ZNAdressManagerBean item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        String lastPinyin;
        String pinyin;
        int position = holder.getLayoutPosition();
        TextView letterView;
        // Layout position p holds list entry p - 1, since the previous entry is read below at p -
        // 2. Position 1 is therefore the first entry and always gets a header, and position 0
        // changes neither header view.
        if (position == 1) {
            letterView = holder.getView(R.id.zgcoec_ifpfwzk_pweo);
            letterView.setVisibility(View.VISIBLE);
            holder.getView(R.id.vnrn_skfvh_mywft).setVisibility(View.VISIBLE);
            holder.setText(R.id.zgcoec_ifpfwzk_pweo, PinyinUtils.INSTANCE.toKey(item.getPinyin()));
        }

        // Example: keys A, A, B at positions 1 to 3 show headers at 1 and 3. When a key matches
        // the previous one, both header views are hidden so a recycled row drops the header it
        // showed before.
        if (position >= 2) {
            lastPinyin = PinyinUtils.INSTANCE.toKey(list.get(position - 2).getPinyin());
            pinyin = PinyinUtils.INSTANCE.toKey(item.getPinyin());
            if (!TextUtils.equals(pinyin, lastPinyin)) {
                letterView = holder.getView(R.id.zgcoec_ifpfwzk_pweo);
                letterView.setVisibility(View.VISIBLE);
                holder.getView(R.id.vnrn_skfvh_mywft).setVisibility(View.VISIBLE);
                holder.setText(R.id.zgcoec_ifpfwzk_pweo, pinyin);
            } else {
                letterView = holder.getView(R.id.zgcoec_ifpfwzk_pweo);
                letterView.setVisibility(View.GONE);
                holder.getView(R.id.vnrn_skfvh_mywft).setVisibility(View.GONE);
            }
        }

        holder.setText(R.id.ohdxw_tenoh_diakdr, item.getCity());
        // The province label is shown only when it differs from the city, so an entry whose city
        // and province are the same name shows one label.
        if (!Intrinsics.areEqual(item.getCity(), item.getProvince())) {
            holder.setVisible(R.id.ntprd_bgbbahr_pzdw,true);
            holder.setText(R.id.ntprd_bgbbahr_pzdw, item.getProvince());
        } else {
            holder.setVisible(R.id.ntprd_bgbbahr_pzdw,false);
        }
    }

    /**
     * Returns the start index stored by initLetter, or -1 for an unknown or null letter and before
     * initLetter has run.
     */
    public final int getLetterPosition(@Nullable String letter) {
        Integer index = this.letterIndexes.get(letter);
        return index == null ? -1 : index;
    }

    @NotNull
    public final List<ZNAdressManagerBean> getList() {

        return this.list;
    }

    public final void initLetter() {
        int size = this.list.size();

        // Only the first index of each run of equal keys is stored. Keys A, A, B give A→0 and B→2,
        // and these are list indexes starting at 0.
        for (int index = 0; index < size; ++index) {
            String pinyin = PinyinUtils.INSTANCE.toKey(list.get(index).getPinyin());
            String lastPinyin = "";
            // Entry 0 has no previous entry to compare with, so it always starts a run.
            if (index >= 1) {
                lastPinyin = PinyinUtils.INSTANCE.toKey(list.get(index - 1).getPinyin());
            }

            if (!TextUtils.equals(pinyin, lastPinyin)) {
               letterIndexes.put(pinyin, index);
            }
        }

    }

    public ChooseAreaAdapter(@NotNull List<ZNAdressManagerBean> list) {
        super(R.layout.pdsh_rwhrc_hozelo, null, 2, null);
        this.letterIndexes = new HashMap<>();
        this.list = list;
    }
}
