/*
 * Shows a featured BGM track set in a PickStoryItemViewContainer, handing the container the item's
 * track list and a click listener built from this holder.
 */
package com.kakao.music.home.viewholder;

import android.view.ViewGroup;

import adapter2.ItemAdapter;
import app.model.RecyclerItemTypeProvider;
import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.common.PickStoryItemViewContainer;
import com.kakao.music.model.dto.FeaturedBgmTrack;

public class PickStoryViewHolder extends ItemAdapter.BaseViewHolder {


    @BindView(R.id.pick_story_view)
    PickStoryItemViewContainer pickStoryItemViewV2;

    public FeaturedBgmTrack featuredTrack;

    public PickStoryViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.item_home_pick_story_v2;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        FeaturedBgmTrack content = (FeaturedBgmTrack) item;
        // Clears the holder-level click listener, so taps are handled only by the container's item
        // listener.
        setOnClickListener(null);
        // Stored on the holder, because the item listener is constructed with this holder rather
        // than with the item.
        featuredTrack = content;
        pickStoryItemViewV2.setContent(content.getBgmTrackList());
        pickStoryItemViewV2.setOnItemClickListener(new PickStoryItemClickListener(this));
    }
}
