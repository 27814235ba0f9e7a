/*
 * Binds one broadcast track entry of the home on-air list into a row: a track and artist line, a
 * channel and program line, album art, and either a relative on-air time or a now label. bindView
 * stores the item in trackDetail, and onClick later reads it to open the program detail screen by
 * its bpId. The more and play buttons get listeners built from this holder or the item. A missing
 * track, program or channel falls back to empty text instead of failing, and a blocked track greys
 * out both text lines.
 */
package com.kakao.music.home.viewholder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import adapter2.ItemAdapter;
import app.image.ImageLoader2;
import app.listeners.OnairMoreClickListener;
import app.listeners.OnairPlayClickListener;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentTarget;
import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.model.dto.BroadcastChannelSimple;
import com.kakao.music.model.dto.BroadcastProgramSimple;
import com.kakao.music.model.dto.BroadcastTrackDetail;
import com.kakao.music.model.dto.TrackSimpleDto;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.ToastUtils;
import text2.StringUtils;

public class OnairItemViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.track_name)
    TextView trackTxt;

    @BindView(R.id.onair_time)
    TextView onairTimeTxt;

    @BindView(R.id.onair_time_unit)
    TextView onairTimeUnitTxt;

    @BindView(R.id.onair_now)
    TextView onairNow;

    @BindView(R.id.onair_description)
    TextView onairDescriptionTxt;

    @BindView(R.id.view_album_image)
    ImageView albumImageView;

    @BindView(R.id.img_play_btn)
    View playBtnView;

    @BindView(R.id.layout_more)
    View moreView;

    /**
     * Set by bindView, and onClick requires it to be set.
     */
    public BroadcastTrackDetail trackDetail;

    public OnairItemViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int setContentView() {
        return R.layout.item_home_onair;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {

        // The cast expects only BroadcastTrackDetail items here; any other item type throws
        // ClassCastException.
        BroadcastTrackDetail broadcastTrackDetail = (BroadcastTrackDetail) item;
        trackDetail = broadcastTrackDetail;
        // trackDetail is assigned before the more listener is created from this holder.
        moreView.setOnClickListener(new OnairMoreClickListener(this));

        TrackSimpleDto trackSimpleDto = broadcastTrackDetail.getTrack();
        BroadcastProgramSimple broadcastProgramSimple = broadcastTrackDetail.getBroadcastProgram();
        BroadcastChannelSimple broadcastChannelSimple = broadcastTrackDetail.getBroadcastChannel();

        String annotationStr = StringUtils.concat(null == trackSimpleDto ? "" : trackSimpleDto.getName(), " - ", null == trackSimpleDto ? "" : trackSimpleDto.getArtistNameListString());
        trackTxt.setText(annotationStr);

        StringBuilder builder = new StringBuilder();
        // With channel "FM" and no program, the text is "FM · ", because the separator is kept
        // even when one side is missing.
        builder.append(null == broadcastChannelSimple ? "" : broadcastChannelSimple.getBcName()).append(" · ").append(null != broadcastProgramSimple ? broadcastProgramSimple.getBpName() : "");
        onairDescriptionTxt.setText(builder.toString());

        // A missing track counts as not blocked, so its row keeps normal colors and the play
        // listener receives false.
        boolean isNeedToBlock = (null == trackSimpleDto) ? false : trackSimpleDto.isNeedToBlock();
        int color = isNeedToBlock ? R.color.disabled_track : R.color.track_title;
        trackTxt.setTextColor(ResourceUtils.getColor(color));

        // Same flag with the test inverted: blocked rows also use the disabled color for the
        // description.
        int descriptionColorId = !isNeedToBlock ? R.color.track_description : R.color.disabled_track;
        onairDescriptionTxt.setTextColor(ResourceUtils.getColor(descriptionColorId));

        // The block flag is fixed at bind time and handed to the listener together with the item.
        playBtnView.setOnClickListener(new OnairPlayClickListener(this, isNeedToBlock, broadcastTrackDetail));

        // The image is requested only when track, album and URL are all present; otherwise the
        // image view is cleared.
        if (null != trackSimpleDto && null != trackSimpleDto.getAlbum() && null != trackSimpleDto.getAlbum().getImageUrl()) {
            // The album URL goes through TextFormatUtils with a size token before it is loaded
            // into albumImageView.
            String imageUrl = TextFormatUtils.getCdnImageUrl(broadcastTrackDetail.getTrack().getAlbum().getImageUrl(), "C150x150t");
            ImageLoader2.requestUrlWithImageView(imageUrl, albumImageView);
        } else {
            albumImageView.setImageDrawable(null);
        }


        // getStartAt is passed without a null check, and DateUtils turns it into a time string and
        // unit pair.
        DateUtils.ElapsedTime elapsedTime = DateUtils.getOnairTimeAt(broadcastTrackDetail.getStartAt());

        // a time of "0" means the track is on air right now
        if (TextUtils.equals(elapsedTime.getTime(), "0")) {
            onairNow.setVisibility(View.VISIBLE);
            onairTimeTxt.setVisibility(View.GONE);
            onairTimeUnitTxt.setVisibility(View.GONE);
            onairNow.setText(elapsedTime.getTimeUnit());
        } else {
            // Both branches set the visibility of all three views, so a holder that is bound again
            // keeps no state from its previous item.
            onairNow.setVisibility(View.GONE);
            onairTimeTxt.setVisibility(View.VISIBLE);
            onairTimeUnitTxt.setVisibility(View.VISIBLE);
            onairTimeTxt.setText(elapsedTime.getTime());
            onairTimeUnitTxt.setText(elapsedTime.getTimeUnit());
        }
    }

    @Override
    public void onClick(View v) {
        // A missing program, a null bpId and a bpId of 0 all count as no detail, so only a bottom
        // toast is shown. The null test must come before == 0, because comparing a null Long with
        // 0 unboxes it and throws NullPointerException.
        if (trackDetail.getBroadcastProgram() == null || trackDetail.getBroadcastProgram().getBpId() == null || trackDetail.getBroadcastProgram().getBpId() == 0) {
            ToastUtils.showInBottom(getContext(), "프로그램 상세정보가 없습니다.");
            return;
        }
        Bundle args = new Bundle();
        // The program id goes under this bundle key to the RADIO_TV_DETAIL target through
        // onItemClick.
        args.putLong("key.fragment.request.bpId", trackDetail.getBroadcastProgram().getBpId());
        onItemClick(FragmentTarget.RADIO_TV_DETAIL, args);
    }


}
