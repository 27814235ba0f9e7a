/*
 * Renders one playlist summary row. bindView stores the PlayListSimpleDto and fills the cover
 * image, title, track count, like count and accessibility description. onClick reads the stored
 * item to open the theme/genre screen with the playlist id, so it relies on bindView having run
 * first.
 */
package com.kakao.music.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.model.dto.PlayListSimpleDto;
import com.kakao.music.util.TextFormatUtils;

import app.image.ImageLoader2;
import text.StringFormatter;
import app.navigation.FragmentNavigator;
import adapter2.ItemAdapter;

public class PlayListViewHolder extends ItemAdapter.BaseViewHolder<PlayListSimpleDto> {
    @BindView(R.id.artist_name) TextView artistName;
    @BindView(R.id.artist_name_divider) View artistNameDivider;
    @BindView(R.id.artist_name_sub) TextView artistNameSub;
    @BindView(R.id.album_image) ImageView albumImage;
    @BindView(R.id.track_name) TextView trackName;

    public PlayListSimpleDto item;

    public PlayListViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final void onInitialize() {}

    @Override
    public void onClick(View rootView) {
        FragmentNavigator.openThemeGenreFragment(getParentFragment().getActivity(), item.getPlId());
    }

    @Override
    public void bindView(PlayListSimpleDto item) {
        this.item = item;

        // The image URL goes through the CDN helper with a fixed size token, and a placeholder
        // drawable is used when the image cannot be shown.
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(this.item.getImageUrl(), "C150x150t"), albumImage, R.drawable.albumart_null_big);
        trackName.setText(this.item.getTitle());

        // artistName shows the comma-formatted track count followed by a suffix; artistNameDivider
        // is bound but left untouched here.
        StringFormatter.setTextWithSuffix(artistName, TextFormatUtils.formatComma(this.item.getTrackCount()),"곡");
        artistNameSub.setText("좋아요 "+ TextFormatUtils.formatComma(this.item.getLikeCount()));
        // The content description uses the title and the raw, unformatted track count.
        getRootView().setContentDescription(this.item.getTitle() + ", " + this.item.getTrackCount() + "곡 버튼");
    }

    @Override
    public int setContentView() {
        return R.layout.item_theme_genre_detail_item;
    }
}
