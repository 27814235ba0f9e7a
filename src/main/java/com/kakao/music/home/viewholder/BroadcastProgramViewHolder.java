/*
 * Shows up to two broadcast programs in fixed containers and opens the radio/TV detail screen for
 * the one tapped. onInitialize gathers the two bound containers into a list. bindView hides all of
 * them, then fills and shows one per program and stores each program's detail on its container.
 * The shared itemClickListener reads that stored detail back to build its request bundle, so it
 * relies on bindView having filled the tapped container.
 */
package com.kakao.music.home.viewholder;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.kakao.music.R;
import adapter2.ItemAdapter;
import app.image.ImageLoader2;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentTarget;
import com.kakao.music.common.layout.BroadcastProgramItemContainer;
import com.kakao.music.model.BroadcastProgramList;
import com.kakao.music.model.dto.BroadcastProgramDetail;
import com.kakao.music.util.TextFormatUtils;

import java.util.Arrays;
import java.util.List;

public class BroadcastProgramViewHolder extends ItemAdapter.BaseViewHolder {

    /**
     * Set by onInitialize in slot order 0 then 1; bindView iterates and indexes it, so it must be
     * set before the first bind.
     */
    public List<BroadcastProgramItemContainer> containers;

    public BroadcastProgramViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int setContentView() {
        return R.layout.item_home_broadcast;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        BroadcastProgramList programList = (BroadcastProgramList) item;

        // INVISIBLE rather than GONE keeps each slot's space in the layout; resetting every slot
        // first means a shorter list does not leave content from a previous bind showing.
        for (BroadcastProgramItemContainer container : containers) {
            container.setOnClickListener(itemClickListener);
            container.setVisibility(View.INVISIBLE);
        }

        // programList must hold at most two entries. A third makes containers.get throw
        // IndexOutOfBoundsException. Containers past the list size stay hidden.
        for (int i = 0; i < programList.size(); i++) {
            BroadcastProgramDetail bpDetail = programList.get(i);
            BroadcastProgramItemContainer container = containers.get(i);
            container.setVisibility(View.VISIBLE);

            ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(bpDetail.getImageUrl(), "C320x320"),
                    container.getProgramImageView());
            container.setProgramName(bpDetail.getBpName());
            // getBroadcastChannel() must be non-null for every program, or this line throws.
            container.setChannelName(bpDetail.getBroadcastChannel().getBcName());
            // This stored detail is what itemClickListener reads back when the container is
            // tapped.
            container.setBroadcastProgramDetail(bpDetail);
            // Accessibility label: program name, comma, channel name and a " 버튼" suffix.
            container.setContentDescription(bpDetail.getBpName() + ", " + bpDetail.getBroadcastChannel().getBcName() + " 버튼");
        }
    }

    /**
     * The cast holds because bindView sets this listener only on BroadcastProgramItemContainer
     * views.
     */
    public final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BroadcastProgramItemContainer container = (BroadcastProgramItemContainer) v;

            Bundle bundle = new Bundle();
            // The program id is passed under "key.fragment.request.bpId" to the RADIO_TV_DETAIL
            // target through onItemClick.
            bundle.putLong("key.fragment.request.bpId", container.getBroadcastProgramDetail().getBpId());

            onItemClick(FragmentTarget.RADIO_TV_DETAIL, bundle);
        }
    };

    @Override
    public final void onInitialize() {
        // Arrays.asList reads the two fields' values now and gives a fixed-size list, so the
        // binding must have assigned them before this call.
        containers = Arrays.asList(broadcastProgramItemContainer0,
                broadcastProgramItemContainer1);
    }

    @BindView(R.id.container_broadcast_program_0)
    BroadcastProgramItemContainer broadcastProgramItemContainer0;
    @BindView(R.id.container_broadcast_program_1)
    BroadcastProgramItemContainer broadcastProgramItemContainer1;
}
