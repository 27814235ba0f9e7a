/*
 * Shows an artist row with image, name and song count in the musicroom search, and opens that
 * artist's song list when tapped. bindView stores the HaveArtistDto in artist, and onClick later
 * reads it to build the request URL. The parent fragment is cast to MusicroomSearchPagerFragment
 * in onClick, which supplies the mraId and profile for the new screen.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import adapter2.ItemAdapter;
import app.image.ImageLoader2;
import app.image.ApiUrls;
import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.home.MusicroomArtistGroupSongListFragment;
import com.kakao.music.home.MusicroomSearchPagerFragment;
import com.kakao.music.model.dto.BgmTrackSmallDto;
import com.kakao.music.model.dto.HaveArtistDto;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.TextFormatUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class MusicroomSearchArtistGroupViewHolder extends ItemAdapter.BaseViewHolder<HaveArtistDto> {

    @BindView(R.id.artist_image)
    RoundedImageView artistImage;
    @BindView(R.id.artist_name)
    TextView artistName;
    @BindView(R.id.song_count)
    TextView songCount;

    /**
     * Set on every bind; onClick takes the artist id from here, so it reflects the most recently
     * bound row.
     */
    public HaveArtistDto artist;

    public MusicroomSearchArtistGroupViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final void onInitialize() {

    }

    @Override
    public int setContentView() {
        return R.layout.item_artist_group;
    }

    /**
     * The keyboard is removed first, then a MusicroomArtistGroupSongListFragment is pushed with a
     * URL formatted from the parent's mraId and the artist id, plus the parent's profile, the
     * artist and BgmTrackSmallDto as the item type.
     */
    @Override
    public void onClick(View v) {

        ((MusicroomSearchPagerFragment)getParentFragment()).removeKeyboard();

        FragmentNavigator.pushFragment(getParentFragment().getActivity(),
        MusicroomArtistGroupSongListFragment.newInstance(String.format(ApiUrls.API_MUSIC_ROOM_ALBUM_ARTIST_GROUP_SONG_LIST, ((MusicroomSearchPagerFragment)getParentFragment()).mraId, artist.getArtistId()),
        ((MusicroomSearchPagerFragment)getParentFragment()).musicRoomProfileDto, artist, null, BgmTrackSmallDto.class, true),
                        "MusicroomArtistGroupSongListFragment", false);

    }

    @Override
    public void bindView(HaveArtistDto artistDto) {
        this.artist = artistDto;

        // Requests the 100x100 CDN image variant, with albumart_null_big as the fallback drawable
        // resource.
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(artistDto.getArtistImage(), "R100x100"),
                this.artistImage, R.drawable.albumart_null_big);
        artistName.setText(artistDto.getArtistName());
        // The count is string-concatenated with a fixed suffix, so a bgm count of 12 is shown as
        // "12곡".
        songCount.setText(artistDto.getBgmCount() + "곡");

    }


}
