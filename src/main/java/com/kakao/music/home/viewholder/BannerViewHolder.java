/*
 * Shows an ad banner in a list row by handing an AdContentDto to its BannerView. A null item, or
 * an item of any other type, is ignored, so the banner keeps whatever content it had before.
 */
package com.kakao.music.home.viewholder;

import android.view.ViewGroup;

import butterknife.BindView;

import adapter2.ItemAdapter;
import app.model.RecyclerItemTypeProvider;

import com.kakao.music.R;
import com.kakao.music.common.layout.BannerView;
import com.kakao.music.model.dto.AdContentDto;

public class BannerViewHolder<T extends RecyclerItemTypeProvider> extends ItemAdapter.BaseViewHolder<RecyclerItemTypeProvider> {
    @BindView(R.id.view_banner)
    BannerView bannerView;

    public BannerViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int setContentView() {
        return R.layout.item_banner_viewholder;
    }

    @Override
    public void bindView(RecyclerItemTypeProvider item) {
        if (item != null) {
            // The instanceof check avoids the ClassCastException a direct cast would throw for
            // other item types.
            AdContentDto adContentDto = item instanceof AdContentDto ? (AdContentDto) item : null;
            if (adContentDto != null) {
                bannerView.setAdContentData(adContentDto);
            }
        }
    }
}
