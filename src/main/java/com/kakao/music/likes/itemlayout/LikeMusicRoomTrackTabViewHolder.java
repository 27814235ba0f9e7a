/*
 * Shows one liked music-room track in a tab list, reusing the item_like_track layout. onInitialize
 * makes the play button visible. Every bindView then hides the play button and the delete view
 * again, resizes the row to wrap its content with a fixed bottom margin, fills the image and
 * texts, and keeps the DTO in item. A tap reads item to open the music room and then the Bgm
 * detail screen by object id.
 */
package com.kakao.music.likes.itemlayout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.model.dto.LikeMusicRoomTrackTabDto;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.DensityUtils;

import app.image.ImageLoader2;

import app.navigation.FragmentNavigator;

import adapter2.ItemAdapter;

import app.model.RecyclerItemTypeProvider;

import text.StringFormatter;

public class LikeMusicRoomTrackTabViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.view_album_image_view) ImageView albumImageView;
    @BindView(R.id.img_play_btn) ImageView playBtn;
    @BindView(R.id.txt_item_title) TextView trackNameTxt;
    @BindView(R.id.txt_item_description) TextView artistTxt;
    @BindView(R.id.txt_item_description_divider) View artistDivider;
    @BindView(R.id.txt_item_description_sub) TextView artistSubTxt;
    @BindView(R.id.img_delete) View deleteView;
    public LikeMusicRoomTrackTabDto item;

    public LikeMusicRoomTrackTabViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final void onInitialize() {
        playBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        LikeMusicRoomTrackTabDto trackDto = ((LikeMusicRoomTrackTabDto) item);

        // Reset on every bind, so a row that is reused for another item always sizes itself to the
        // newly bound texts.
        getRootView().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Only margin-capable params have bottomMargin, so plain LayoutParams skip this step
        // instead of throwing ClassCastException; the 32 is converted by
        // DensityUtils.fromXHighDensityPixel first.
        if(getRootView().getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) getRootView().getLayoutParams()).bottomMargin = DensityUtils.fromXHighDensityPixel(32);
        }

        // Stored before the views are filled; onClick reads it later.
        this.item = trackDto;
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(trackDto.getImageUrl(), "C150x150t"), albumImageView);
        trackNameTxt.setText(trackDto.getObjectTitle());
        StringFormatter.setTextWithSuffix(artistTxt, trackDto.getObjectSubtitle(), "곡");
        StringFormatter.setTextWithSuffix(artistSubTxt, trackDto.getMemberNickName(), " 뮤직룸");

        // Runs after onInitialize, so the play button ends up hidden on every bound row despite
        // being shown at setup.
        playBtn.setVisibility(View.GONE);
        deleteView.setVisibility(View.GONE);
        deleteView.setOnClickListener(new LikeMusicRoomTrackTabCancelClickListener(this));
    }

    @Override
    public void onClick(View view) {
        FragmentNavigator.openMusicRoom(getParentFragment().getActivity(), item.getMrId(), 0);
        // Unlike the album holder, the second screen is the Bgm detail, keyed by the same object
        // id.
        FragmentNavigator.openBgmDetailFragment(getParentFragment().getActivity(), item.getObjectId());
    }

    @Override
    public final int setContentView() {
        return R.layout.item_like_track;
    }
}
