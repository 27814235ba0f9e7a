/*
 * Shows one liked music-room track from a FavoriteMusicDto, using the shared item_like_track
 * layout. bindView stores the DTO, loads the image, and writes the title, subtitle and nickname
 * line directly with setText. It then decides whether the delete view is shown from the type of
 * the parent fragment. A tap reads the stored item to open the music room and then the Bgm detail
 * screen.
 */
package com.kakao.music.likes.itemlayout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.home.MusicroomMyDetailFragment;
import com.kakao.music.model.dto.FavoriteMusicDto;
import com.kakao.music.util.TextFormatUtils;

import app.image.ImageLoader2;

import app.navigation.FragmentNavigator;

import adapter2.ItemAdapter;

import app.model.RecyclerItemTypeProvider;

public class LikeMusicRoomTrackViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.view_album_image_view) ImageView albumImageView;
    @BindView(R.id.txt_item_title) TextView trackNameTxt;
    @BindView(R.id.txt_item_description) TextView artistTxt;
    @BindView(R.id.txt_item_description_divider) View artistDivider;
    @BindView(R.id.txt_item_description_sub) TextView artistSubTxt;
    @BindView(R.id.img_delete) View deleteView;
    /**
     * Holds a FavoriteMusicDto, not a music-room-specific DTO, so the adapter must pass that type
     * here.
     */
    public FavoriteMusicDto item;

    public LikeMusicRoomTrackViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final void onInitialize() {

    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        FavoriteMusicDto trackDto = ((FavoriteMusicDto) item);
        this.item = trackDto;
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(trackDto.getImageUrl(), "C150x150t"), albumImageView);
        trackNameTxt.setText(trackDto.getObjectTitle());
        // Plain setText, unlike the StringFormatter calls in the other music-room holders.
        artistTxt.setText(trackDto.getObjectSubtitle());
        artistSubTxt.setText(trackDto.getMemberNickName() + " 뮤직룸");
        // The delete button is hidden inside the own music room detail screen
        boolean isShowDelete = (getParentFragment() == null || !(getParentFragment() instanceof MusicroomMyDetailFragment) ? true : false);
        // GONE rather than INVISIBLE, so the hidden button takes no space in the row; a null
        // parent fragment counts as showing it.
        deleteView.setVisibility(isShowDelete ? View.VISIBLE : View.GONE);
        deleteView.setOnClickListener(new LikeMusicRoomTrackCancelClickListener(this));
    }

    @Override
    public void onClick(View view) {
        // Relies on the parent fragment being non-null at tap time, even though bindView allows it
        // to be null.
        FragmentNavigator.openMusicRoom(getParentFragment().getActivity(), item.getMrId(), 0);
        FragmentNavigator.openBgmDetailFragment(getParentFragment().getActivity(), item.getObjectId());
    }

    @Override
    public final int setContentView() {
        return R.layout.item_like_track;
    }
}
