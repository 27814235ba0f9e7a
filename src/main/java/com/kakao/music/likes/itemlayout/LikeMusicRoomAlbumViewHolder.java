/*
 * Shows one liked music-room album as a list row. bindView casts the incoming item to
 * LikeMusicRoomAlbumDto and keeps it in item. It then loads the cover image, fills the title and
 * description texts, and attaches a cancel listener to the delete view. A tap on the row reads the
 * same item to open the music room and then the album detail screen, so bindView must have run
 * before onClick.
 */
package com.kakao.music.likes.itemlayout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.model.dto.LikeMusicRoomAlbumDto;
import com.kakao.music.util.TextFormatUtils;

import app.image.ImageLoader2;

import app.navigation.FragmentNavigator;

import adapter2.ItemAdapter;

import app.model.RecyclerItemTypeProvider;

import text.StringFormatter;

public class LikeMusicRoomAlbumViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.view_album_image_view) ImageView albumImageView;
    @BindView(R.id.txt_item_title) TextView trackNameTxt;
    @BindView(R.id.txt_item_description) TextView artistTxt;
    @BindView(R.id.txt_item_description_divider) View artistDivider;
    @BindView(R.id.txt_item_description_sub) TextView artistSubTxt;
    @BindView(R.id.img_delete) View deleteView;
    /**
     * Last bound DTO; null until the first bindView, and public so code holding this holder, such
     * as the cancel listener, can reach it.
     */
    public LikeMusicRoomAlbumDto item;

    public LikeMusicRoomAlbumViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final void onInitialize() {

    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        // Throws ClassCastException if the adapter routes any other item type to this holder.
        LikeMusicRoomAlbumDto albumDto = ((LikeMusicRoomAlbumDto) item);
        this.item = albumDto;
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(albumDto.getImageUrl(), "C150x150t"), albumImageView);
        trackNameTxt.setText(albumDto.getObjectTitle());
        StringFormatter.setTextWithSuffix(artistTxt, albumDto.getObjectSubtitle(), "곡");
        StringFormatter.setTextWithSuffix(artistSubTxt, albumDto.getMemberNickName(), " 뮤직룸");
        // A new listener is built on each bind and setOnClickListener replaces the previous one,
        // so a reused row keeps exactly one delete handler.
        deleteView.setOnClickListener(new LikeMusicRoomAlbumCancelClickListener(this));
    }

    @Override
    public void onClick(View view) {
        // The music room opens first, then the album detail by object id; both need the parent
        // fragment to be attached to an activity at tap time.
        FragmentNavigator.openMusicRoom(getParentFragment().getActivity(), item.getMrId(), 0);
        FragmentNavigator.openMusicRoomAlbumDetailFragment(getParentFragment().getActivity(), item.getObjectId(), 0);
    }

    @Override
    public final int setContentView() {
        return R.layout.item_like_track;
    }
}
