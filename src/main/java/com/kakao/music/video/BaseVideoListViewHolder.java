/*
 * Base for a row that hosts a nested list of video items in a HomeItemRecyclerContainer. bindView
 * creates an ItemAdapter once, passing this holder as its parent so item holders can read
 * getAdapter(), and lets the subclass fill it through bindData. onBindComplete runs on every bind.
 */
package com.kakao.music.video;

import android.view.ViewGroup;

import butterknife.BindView;

import adapter2.ItemAdapter;
import app.model.RecyclerItemTypeProvider;
import app.pick.MusicStoreFragment;

import com.kakao.music.R;
import com.kakao.music.common.layout.HomeItemRecyclerContainer;
import com.kakao.music.util.DensityUtils;

public abstract class BaseVideoListViewHolder<T extends RecyclerItemTypeProvider> extends ItemAdapter.BaseViewHolder<T> {
    @BindView(R.id.recyclerContainer) HomeItemRecyclerContainer recyclerContainer;
    public ItemAdapter adapter;

    public BaseVideoListViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.item_store_video_list;
    }

    @Override
    public final void bindView(T data) {
        clearClickEvent();

        // A MusicStoreFragment parent can force a rebuild through its refresh flag. The flag is
        // reset before the new adapter is made, so one refresh request rebuilds only the first
        // holder that binds after it.
        boolean refresh = getParentFragment() instanceof MusicStoreFragment ?
                ((MusicStoreFragment) getParentFragment()).isRefreshAdapter() : false;
        if (adapter == null || refresh) {
            if (getParentFragment() instanceof MusicStoreFragment) ((MusicStoreFragment) getParentFragment()).setRefreshAdapter(false);
            adapter = new ItemAdapter(getParentFragment(), this);
            recyclerContainer.setAdapter(adapter);

            // bindData runs only when the adapter is new. Rebinding the same holder with other
            // data leaves the old items in place unless a refresh is requested.
            bindData(getData());
        }
        onBindComplete();
    }

    public ItemAdapter getAdapter() {
        return adapter;
    }

    public abstract void bindData(T data);

    public abstract void onBindComplete();

    public final void setBottomMargin(int value) {
        if (recyclerContainer.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) recyclerContainer.getLayoutParams()).bottomMargin = DensityUtils.getPixelToDip(value);
        }
    }
}
