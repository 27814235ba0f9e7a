/*
 * Placeholder view holder that inflates layout_empty and binds nothing. ItemAdapter falls back to
 * it when no other holder is created.
 */
package adapter2;

import android.view.ViewGroup;

import app.model.RecyclerItemTypeProvider;

public final class EmptyViewHolder extends ItemAdapter.BaseViewHolder<RecyclerItemTypeProvider> {

    @Override
    public final void bindView(RecyclerItemTypeProvider recyclerItemTypeProvider) {

    }

    @Override
    public final int setContentView() {
        return com.kakao.music.R.layout.layout_empty;
    }

    public EmptyViewHolder(ViewGroup parent) {
        super(parent);
    }
}
