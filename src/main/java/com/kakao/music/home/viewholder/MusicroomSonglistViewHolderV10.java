/*
 * Shows one song of a musicroom bgm list with album art, track name, artists and a more button.
 * bindView casts the item to BgmTrackDto, keeps it in bgmTrack and fills the views from its track,
 * using "알수없음" when there is no track. onClick adds the parent MusicRoomBgmListFragment's profile
 * to that DTO and passes it with its btId in a Bundle to onItemClick for the BGM detail screen.
 */
package com.kakao.music.home.viewholder;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import adapter2.ItemAdapter;
import app.image.ImageLoader2;
import app.listeners.MusicroomSongDialogClickListener;
import app.listeners.MusicroomSongPlayClickListener;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentTarget;
import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.home.MusicRoomBgmListFragment;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.util.TextFormatUtils;

public class MusicroomSonglistViewHolderV10 extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.album_image)
    ImageView albumImage;
    @BindView(R.id.artist_name)
    TextView artistName;
    @BindView(R.id.track_name)
    TextView trackName;
    @BindView(R.id.track_more)
    ImageView trackMore;

    /**
     * Set on every bind; onClick reads and changes it, so it is the row bound most recently.
     */
    public BgmTrackDto bgmTrack;

    public MusicroomSonglistViewHolderV10(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.item_musicroom_song_v10;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {

        bgmTrack = (BgmTrackDto)item;
        TrackDto track = bgmTrack.getTrack();

        // With no track an empty URL goes to getCdnImageUrl, and albumart_null_big is the fallback
        // drawable resource.
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(track == null ? "" : track.getAlbum().getImageUrl(), "C150x150t"), this.albumImage, R.drawable.albumart_null_big);
        trackName.setText(track == null ? "알수없음" : track.getName());
        artistName.setText(track != null ? TextFormatUtils.getDisplayNameListString(track.getArtistList()): "알수없음");

        // New listeners are created on each bind and capture this holder and the current track,
        // which may be null.
        trackMore.setOnClickListener(new MusicroomSongDialogClickListener(MusicroomSonglistViewHolderV10.this, track));
        albumImage.setOnClickListener(new MusicroomSongPlayClickListener(MusicroomSonglistViewHolderV10.this, track));
    }


    @Override
    public void onClick(View view) {

        // The profile is put on the DTO before the DTO is added to the Bundle, so the detail
        // screen receives it with the track.
        bgmTrack.setMusicRoomProfileDto(((MusicRoomBgmListFragment) getParentFragment()).musicRoomProfileDto);

        Bundle bundle = new Bundle();
        // The btId goes under its own key as well as inside the serialized DTO.
        bundle.putLong("key.fragment.request.btId", bgmTrack.getBtId());
        bundle.putSerializable("key.fragment.request.BgmTrackDto", bgmTrack);

        onItemClick(FragmentTarget.BGM_DETAIL_FRAGMENT, bundle);
    }

}
