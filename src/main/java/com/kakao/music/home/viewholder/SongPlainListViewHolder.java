/*
 * Renders a track row from a BgmTrackDto in the same way as the song list row, but has no more or
 * play button fields and attaches no click listeners. Name, play time, album cover, artist text,
 * lock, free and adult markers and text colours are all set again on each bind, so recycled rows
 * carry no earlier track's state.
 */
package com.kakao.music.home.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.util.BgmUtils;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.TextFormatUtils;

import adapter2.ItemAdapter;
import app.image.ImageLoader2;
import app.model.RecyclerItemTypeProvider;

public class SongPlainListViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.track_name)
    TextView trackNameTxt;

    @BindView(R.id.artist_name)
    TextView artistNameTxt;

    @BindView(R.id.txt_lock)
    View lockView;

    @BindView(R.id.play_time)
    TextView playTimeTxt;

    @BindView(R.id.free)
    View freeTxt;

    @BindView(R.id.img_album_image)
    ImageView albumImg;

    @BindView(R.id.badge_19)
    ImageView badge19Img;

    public SongPlainListViewHolder(ViewGroup parent) { super(parent); }

    @Override
    public final int setContentView() {
        return R.layout.item_recycler_song_plain;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        // Any item type other than BgmTrackDto throws ClassCastException here.
        BgmTrackDto data = (BgmTrackDto) item;

        trackNameTxt.setText(data.getTrack().getName());
        playTimeTxt.setText(TextFormatUtils.secondToTime(data.getTrack().getLength()));
        // The album cover is loaded without a placeholder drawable.
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(data.getTrack().getAlbum().getImageUrl(), "C150x150t"), albumImg);

        // Lock visibility comes from the DTO's status rather than from the track.
        lockView.setVisibility(BgmUtils.isClose(data.getStatus()) ? View.VISIBLE : View.GONE);

        // A null track shows a fixed fallback label in place of the artist list.
        String artistName = data.getTrack() == null ? "알수없음" : data.getTrack().getArtistNameListString();
        artistNameTxt.setText(artistName);

        // Blocked colours apply only when btId is null or 0; otherwise the normal colours are set.
        if (data.getBtId() == null || data.getBtId() == 0) {
            // When true, all three texts use the disabled colour; when false, each uses its own
            // normal colour.
            boolean onlyElectra = data.getTrack().isNeedToBlock();
            // These checks skip text fields that unbind has already nulled.
            if (trackNameTxt != null) { trackNameTxt.setTextColor(ResourceUtils.getColor(onlyElectra ? R.color.disabled_track : R.color.track_title)); }
            if (artistNameTxt != null) { artistNameTxt.setTextColor(ResourceUtils.getColor(onlyElectra ? R.color.disabled_track : R.color.track_description)); }
            if (playTimeTxt != null) { playTimeTxt.setTextColor(ResourceUtils.getColor(onlyElectra ? R.color.disabled_track : R.color.music_font_light_gray)); }
        } else {
            if (trackNameTxt != null) { trackNameTxt.setTextColor(ResourceUtils.getColor(R.color.track_title)); }
            if (artistNameTxt != null) { artistNameTxt.setTextColor(ResourceUtils.getColor(R.color.track_description)); }
            if (playTimeTxt != null) { playTimeTxt.setTextColor(ResourceUtils.getColor(R.color.music_font_light_gray)); }
        }

        // Set to GONE for non-free tracks so a recycled row loses the previous track's marker.
        freeTxt.setVisibility(data.getTrack().isFree() ? View.VISIBLE : View.GONE);

        // Only the exact value "Y" shows the badge; null or any other value hides it without
        // throwing.
        badge19Img.setVisibility(TextUtils.equals("Y", data.getTrack().getAdultYn()) ? View.VISIBLE : View.GONE);

    }
}
