package com.alteno.bus.mchgj.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alteno.bus.mchgj.R;
import com.alteno.bus.mchgj.base.BaseFragment;
import com.alteno.bus.mchgj.bus.bean.CollectEventbus;

import org.greenrobot.eventbus.EventBus;

import unnamed.FavoriteUtils;
import unnamed.StatusBarHelper;

/**
 * Collect tab: the favourite lines, each with a button that cancels it. A cancel is posted as
 * CollectEventbus so the home tab redraws its marks.
 */
public final class CollectListFragment extends BaseFragment {
    private final CollectAdapter adapter = new CollectAdapter();

    @Override
    public int getLayoutResId() {
        return R.layout.app_fragment_collect_list;
    }

    @Override
    public void initView() {
        StatusBarHelper.INSTANCE.adjustTitleBar(requireActivity(), findViewCached(R.id.app_collect_title));
        RecyclerView recyclerView = (RecyclerView) findViewCached(R.id.app_collect_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The list is read in onResume and onHiddenChanged, so favourites added elsewhere show.
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFavorites();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // MainActivity switches tabs with hide and show, which does not resume this fragment.
        if (!hidden && isLoaded) {
            loadFavorites();
        }
    }

    private void loadFavorites() {
        adapter.setNewData(FavoriteUtils.getFavorites());
        findViewCached(R.id.app_collect_empty).setVisibility(adapter.R().isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void cancelFavorite(String line) {
        FavoriteUtils.cancelFavorite(line, () -> {
            loadFavorites();
            EventBus.getDefault().post(new CollectEventbus());
        });
    }

    private final class CollectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        CollectAdapter() {
            super(R.layout.app_item_collect);
        }

        @Override
        public void convert(BaseViewHolder holder, String item) {
            holder.setText(R.id.app_collect_name, item);
            holder.getView(R.id.app_collect_cancel).setOnClickListener(view -> cancelFavorite(item));
        }
    }
}
