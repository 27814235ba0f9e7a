/*
 * Shows one liked store music list. bindView stores the LikeStoreMusicListDto and loads its image.
 * It then fills the title, track count, like count and comment count, and makes the second
 * description slot and both dividers visible. The delete view gets a cancel listener, and a tap
 * opens the theme/genre screen with the list's plId.
 */
package com.kakao.music.likes.itemlayout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.model.dto.LikeStoreMusicListDto;
import com.kakao.music.util.TextFormatUtils;

import app.image.ImageLoader2;

import app.navigation.FragmentNavigator;

import adapter2.ItemAdapter;

import app.model.RecyclerItemTypeProvider;

public class LikeStoreMusicListViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.view_album_image_view) ImageView albumImageView;
    @BindView(R.id.txt_item_title) TextView itemTitleTxt;
    @BindView(R.id.txt_item_description) TextView itemDescriptionTxt;
    @BindView(R.id.txt_item_description_divider) View itemDescriptionDivider;
    @BindView(R.id.txt_item_description_sub) TextView itemDescriptionSubTxt;
    /**
     * Second divider and text slot; among the holders here, only this one binds them.
     */
    @BindView(R.id.txt_item_description_divider_2) View itemDescriptionDivider2;
    @BindView(R.id.txt_item_description_sub_2) TextView itemDescriptionSubTxt2;
    @BindView(R.id.img_delete) View deleteView;
    public LikeStoreMusicListDto item;

    public LikeStoreMusicListViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final void onInitialize() {

    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        LikeStoreMusicListDto musicListDto = ((LikeStoreMusicListDto) item);
        this.item = musicListDto;
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(musicListDto.getImageUrl(), "C150x150t"), albumImageView);
        itemTitleTxt.setText(musicListDto.getTitle());
        // The count is placed in front of the suffix literal, so a track count of 12 produces 12
        // followed by that suffix.
        itemDescriptionTxt.setText((musicListDto.getTrackCount() + "곡"));
        // The like and comment counts go into the two sub slots, each after its fixed label
        // literal.
        itemDescriptionSubTxt.setText(("좋아요 " + musicListDto.getLikeCount()));
        itemDescriptionSubTxt2.setText(("댓글 " + musicListDto.getCommentCount()));
        // Made visible on every bind, rather than relying on the defaults of item_like_track,
        // which the other holders also inflate.
        itemDescriptionSubTxt.setVisibility(View.VISIBLE);
        itemDescriptionSubTxt2.setVisibility(View.VISIBLE);
        itemDescriptionDivider.setVisibility(View.VISIBLE);
        itemDescriptionDivider2.setVisibility(View.VISIBLE);
        deleteView.setOnClickListener(new LikeStoreMusicListCancelClickListener(this));
    }

    @Override
    public void onClick(View view) {
        // Only the plId is passed, so the screen it opens depends on that id alone.
        FragmentNavigator.openThemeGenreFragment(getParentFragment().getActivity(), item.getPlId());
    }

    @Override
    public final int setContentView() {
        return R.layout.item_like_track;
    }
}
