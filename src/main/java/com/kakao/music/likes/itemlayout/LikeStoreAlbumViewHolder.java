/*
 * Shows one liked store album as a list row. bindView keeps the LikeStoreAlbumDto in item, loads
 * its cover image, and fills the name, artist and release-date texts, using a fixed fallback
 * literal where data is missing. It also gives the delete view a cancel listener. A tap opens the
 * store album detail screen by album id and does not open any music room.
 */
package com.kakao.music.likes.itemlayout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.model.dto.LikeStoreAlbumDto;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.TextFormatUtils;

import app.image.ImageLoader2;

import app.navigation.FragmentNavigator;

import adapter2.ItemAdapter;

import app.model.RecyclerItemTypeProvider;

public class LikeStoreAlbumViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.view_album_image_view) ImageView albumImageView;
    @BindView(R.id.txt_item_title) TextView itemTitleTxt;
    @BindView(R.id.txt_item_description) TextView itemDescriptionTxt;
    @BindView(R.id.txt_item_description_divider) View itemDescriptionDivider;
    @BindView(R.id.txt_item_description_sub) TextView itemDescriptionSubTxt;
    @BindView(R.id.img_delete) View deleteView;
    /**
     * Set only by bindView; onClick dereferences it, so it must be bound first.
     */
    public LikeStoreAlbumDto item;

    public LikeStoreAlbumViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final void onInitialize() {

    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        LikeStoreAlbumDto albumDto = ((LikeStoreAlbumDto) item);
        this.item = albumDto;
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(albumDto.getImageUrl(), "C150x150t"), albumImageView);
        itemTitleTxt.setText(albumDto.getName());
        // Only null triggers the fallback literal; an empty artist name is shown as empty.
        itemDescriptionTxt.setText(albumDto.getArtistName() == null ? "알수없음" : albumDto.getArtistName());
        // The release date is formatted by DateUtils.convertReleaseDate only when it is present;
        // otherwise the row shows the same fallback literal as the artist line.
        itemDescriptionSubTxt.setText(albumDto.getReleaseThen() != null ? DateUtils.convertReleaseDate(albumDto.getReleaseThen()) : "알수없음");
        deleteView.setOnClickListener(new LikeStoreAlbumCancelClickListener(this));
    }

    @Override
    public void onClick(View view) {
        // The album id is the only key passed on.
        FragmentNavigator.openStoreAlbumDetailFragment(getParentFragment().getActivity(), item.getAlbumId());
    }

    @Override
    public final int setContentView() {
        return R.layout.item_like_track;
    }
}
