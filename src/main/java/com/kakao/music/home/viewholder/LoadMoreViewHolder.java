/*
 * Shows a loading spinner row for a list. For a MoreLoadingItem, the container is sized by
 * orientation: the banner-height dimension runs along the scroll direction and match_parent runs
 * across it. The progress bar is made visible on every bind.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import adapter2.ItemAdapter;
import app.model.RecyclerItemTypeProvider;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.util.ResourceUtils;

public class LoadMoreViewHolder extends ItemAdapter.BaseViewHolder<RecyclerItemTypeProvider> {

    @BindView(R.id.loading_layout)
    View loadingView;

    @BindView(R.id.loading_progress)
    ProgressBar progressBar;

    public LoadMoreViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {

        if(item instanceof RecyclerContainer.MoreLoadingItem) {

            if (((RecyclerContainer.MoreLoadingItem) item).isHorizontal()) {
                // The existing LayoutParams are changed in place. A horizontal item gets a width
                // equal to the banner height and full height; a vertical item gets the reverse.
                loadingView.getLayoutParams().width = ResourceUtils.getDimensionPixelSize(R.dimen.home_item_banner_height);
                loadingView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                loadingView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                loadingView.getLayoutParams().height = ResourceUtils.getDimensionPixelSize(R.dimen.home_item_banner_height);
            }
        }

        // Items that are not MoreLoadingItem skip the sizing and keep their earlier params, but
        // still get a visible spinner.
        if(progressBar.getVisibility() != View.VISIBLE){
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int setContentView() {
        return R.layout.item_load_more;
    }
}
