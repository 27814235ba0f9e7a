/*
 * Shows one radio/TV channel row: the channel's image, name and click target, plus up to three
 * program slots made of an image, a name and a container view. onInitialize gathers each slot's
 * three views into lists that share the same index, so it must run after the fields are bound and
 * before bindView uses the lists. bindView hides every slot, then fills and shows one slot per
 * program. Each filled container stores its program id as a tag, which the one shared
 * clickListener reads to open that program.
 */
package com.kakao.music.onair.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.model.RadioTvChannelItem;
import com.kakao.music.model.dto.BroadcastProgramSimple;
import com.kakao.music.util.TextFormatUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import adapter2.ItemAdapter;

import app.image.ImageLoader2;
import listener.RadioTvChannelClickListener;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentNavigator;

import java.util.Arrays;
import java.util.List;

public class RadioTvProgramViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.img_program_0)
    ImageView programImg0;

    @BindView(R.id.img_program_1)
    ImageView programImg1;

    @BindView(R.id.img_program_2)
    ImageView programImg2;

    @BindView(R.id.txt_program_name_0)
    TextView programName0;

    @BindView(R.id.txt_program_name_1)
    TextView programName1;

    @BindView(R.id.txt_program_name_2)
    TextView programName2;

    @BindView(R.id.layout_container_0)
    View containerView0;

    @BindView(R.id.layout_container_1)
    View containerView1;

    @BindView(R.id.layout_container_2)
    View containerView2;

    @BindView(R.id.channel_image)
    RoundedImageView channelImage;

    @BindView(R.id.channel_text)
    TextView channelText;

    @BindView(R.id.channel)
    View channel;

    /**
     * Index i of each list refers to the same slot, so programImages.get(1), programNames.get(1)
     * and containerViews.get(1) always belong together.
     */
    public List<ImageView> programImages;
    public List<View> containerViews;
    public List<TextView> programNames;

    public RadioTvProgramViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int setContentView() {
        return R.layout.item_detail_radiotv;
    }

    @Override
    public final void onInitialize() {
        // The lists copy whatever the fields hold at this moment, so calling this before the views
        // are bound would fill them with nulls.
        programImages = Arrays.asList(programImg0, programImg1, programImg2);
        programNames = Arrays.asList(programName0, programName1, programName2);
        containerViews = Arrays.asList(containerView0, containerView1, containerView2);
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider data) {
        RadioTvChannelItem item = (RadioTvChannelItem) data;

        // The channel image falls back to albumart_null_big; the program images below are loaded
        // without a fallback.
        ImageLoader2.requestUrlWithImageView(
                TextFormatUtils.getCdnImageUrl(item.getImageUrl(), "C150x150"),
                channelImage, R.drawable.albumart_null_big
        );
        channelText.setText(item.getBcName());
        channel.setOnClickListener(new RadioTvChannelClickListener(this, item));
        channel.setContentDescription(item.getBcName() + " 버튼");

        // The holder is reused for other channels, so old slots are hidden first. For a channel
        // with one program, slots 1 and 2 stay hidden while keeping their layout space.
        for(View v : containerViews) {
            v.setVisibility(View.INVISIBLE);
        }

        // At most three programs are shown per channel
        int i = 0;
        for(BroadcastProgramSimple br : item.getBroadcastProgramList()) {
            // With five programs the loop fills slots 0, 1 and 2 and stops when i reaches 3, since
            // get(3) on these three-element lists would throw.
            if(i >= 3) break;

            ImageLoader2.requestUrlWithImageView(
                    TextFormatUtils.getCdnImageUrl(br.getImageUrl(), "C320x320"),
                    programImages.get(i)
            );
            programNames.get(i).setText(br.getBpName());
            containerViews.get(i).setOnClickListener(clickListener);
            // The program id on the tag is the only thing the shared listener uses to tell the
            // three slots apart.
            containerViews.get(i).setTag(br.getBpId());
            containerViews.get(i).setVisibility(View.VISIBLE);
            containerViews.get(i).setContentDescription(br.getBpName() + " 버튼");
            i++;
        }
    }

    /**
     * One instance serves all three containers and looks at the clicked view's tag rather than at
     * its position.
     */
    public final ChannelClickListener clickListener = new ChannelClickListener();

    // Opens the program screen for the program id stored in the clicked view's tag
    class ChannelClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // A missing tag or a tag that is not a Long makes the click do nothing.
            if(v.getTag() instanceof Long) {
                FragmentNavigator.openProgramFragment(getParentFragment().getActivity(), (Long) v.getTag());
            }
        }
    }
}
