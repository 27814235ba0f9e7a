/*
 * Binds one decade playlist row: the cover image from a CDN url, the title, a line with the track
 * count and like count, and an accessibility description. The bound DTO is kept in dto so that a
 * click can open the theme/genre screen for that playlist's id through FragmentNavigator.
 */
package com.kakao.music.theme.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.model.dto.DecadePlayListSimpleDto;
import com.kakao.music.util.TextFormatUtils;

import adapter2.ItemAdapter;

import app.image.ImageLoader2;

import app.navigation.FragmentNavigator;

import app.model.RecyclerItemTypeProvider;

public class DecadeViewHolder extends ItemAdapter.BaseViewHolder {

    public DecadeViewHolder(ViewGroup viewGroup) {
        super(viewGroup);
    }

    @Override
    public final int setContentView() {
        return R.layout.item_decade;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider recyclerItemTypeProvider) {
        final DecadePlayListSimpleDto dto = (DecadePlayListSimpleDto) recyclerItemTypeProvider;
        this.dto = dto;
        // The CDN url is built with a fixed size token, and albumart_null_big is the placeholder
        // drawable passed to the loader.
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(dto.getImageUrl(), "C150x150t"), albumImage, R.drawable.albumart_null_big);
        trackName.setText(dto.getTitle());

        // For example, 12 tracks and 1234 likes give "12곡 · 좋아요 " followed by formatComma's text
        // for 1234.
        artistName.setText(dto.getTrackCount() + "곡 · 좋아요 " + TextFormatUtils.formatComma(dto.getLikeCount()));

        getRootView().setContentDescription(dto.getTitle() + " " + dto.getTrackCount() + "곡 버튼");

    }

    @Override
    public void onClick(View view) {
        // Uses the dto from the most recent bindView, and needs the parent fragment to be attached
        // to an activity.
        FragmentNavigator.openThemeGenreFragment(getParentFragment().getActivity(), dto.getPlId());
    }

    public DecadePlayListSimpleDto dto;
    @BindView(R.id.album_image)
    ImageView albumImage;

    @BindView(R.id.track_name)
    TextView trackName;

    @BindView(R.id.artist_name)
    TextView artistName;
}
