/*
 * Shows the artist ranking as a nested ItemAdapter inside a RecyclerContainer. The adapter is
 * built and filled only on the first bind; later binds reuse it and keep the rows added then.
 * Before each rank is added, it gets a first-item flag that ArtistRankItemViewHolder reads to
 * choose its left padding.
 */
package com.kakao.music.home.viewholder;

import android.view.ViewGroup;

import butterknife.BindView;

import adapter2.ItemAdapter;
import app.model.RecyclerItemTypeProvider;

import com.kakao.music.R;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.model.dto.ArtistRankListDto;

public class ArtistRankViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.recyclerContainer)
    RecyclerContainer recyclerContainer;

    public ItemAdapter adapter;

    public ArtistRankViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.item_home_pick_artist_rank;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        ArtistRankListDto artistRankListDto = (ArtistRankListDto) item;
        clearClickEvent();
        if(adapter == null) {
            this.adapter = new ItemAdapter(getParentFragment());
            recyclerContainer.setAdapter(adapter);
            for(int i = 0; i< artistRankListDto.getArtistRankDtoList().size(); i++) {
                // Only index 0 is flagged true, and every other rank is set false explicitly.
                artistRankListDto.getArtistRankDtoList().get(i).setFirstItem(i == 0);
                adapter.add(artistRankListDto.getArtistRankDtoList().get(i));
            }
            recyclerContainer.setHasMore(false);
        }
    }

}
