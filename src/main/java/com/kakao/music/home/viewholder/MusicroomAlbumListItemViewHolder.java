/*
 * Binds a MusicRoomAlbumDto into the shared song-row layout, reusing its track views for album
 * data: the name, a formatted track count, and a CDN thumbnail. Play time, the play button and the
 * more button are hidden, and a lock marker appears when BgmUtils.isClose reports the album status
 * as closed. Taps on the whole row go to a MusicroomAlbumItemClickListener holding this holder and
 * the album.
 */
package com.kakao.music.home.viewholder;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import adapter2.ItemAdapter;
import app.image.ImageLoader2;
import app.listeners.MusicroomAlbumItemClickListener;
import app.listeners.NoOpClickListener;
import app.model.RecyclerItemTypeProvider;

import com.kakao.music.R;
import com.kakao.music.model.dto.MusicRoomAlbumDto;
import com.kakao.music.util.BgmUtils;
import com.kakao.music.util.TextFormatUtils;

public class MusicroomAlbumListItemViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.track_name)
    TextView trackNameTxt;

    /**
     * The artist_name view is reused here to show the album's track count.
     */
    @BindView(R.id.artist_name)
    TextView trackCountTxt;

    @BindView(R.id.txt_lock)
    View lockView;

    @BindView(R.id.play_time)
    TextView playTimeTxt;

    @BindView(R.id.img_album_image)
    ImageView albumImg;

    @BindView(R.id.track_more)
    View moreBtnView;

    @BindView(R.id.img_play_btn)
    View playBtnView;

    public MusicroomAlbumListItemViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.item_recycler_song;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        MusicRoomAlbumDto albumDto = (MusicRoomAlbumDto) item;
        trackNameTxt.setText(albumDto.getMraName());

        // The count is unboxed to int, passed through TextFormatUtils.formatComma, and given a
        // fixed unit suffix.
        SpannableStringBuilder trackCountString = SpannableStringBuilder.valueOf(TextFormatUtils.formatComma(albumDto.getBgmTrackCount().intValue()) + "곡");
        trackCountTxt.setText(trackCountString);

        playTimeTxt.setVisibility(View.GONE);

        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(albumDto.getImageUrl(), "C150x150t"), albumImg);

        // INVISIBLE keeps the button's space in the layout, unlike the GONE used for play time and
        // the play button.
        moreBtnView.setVisibility(View.INVISIBLE);
        // A no-op listener replaces any listener set on this view by an earlier bind.
        moreBtnView.setOnClickListener(new NoOpClickListener());
        playBtnView.setVisibility(View.GONE);
        boolean isClose = BgmUtils.isClose(albumDto.getStatus());
        // Every bind sets the lock view to either VISIBLE or GONE, so a recycled row never keeps
        // the previous album's state.
        lockView.setVisibility(isClose ? View.VISIBLE : View.GONE);

        // The row click goes through the holder's own setOnClickListener, with a listener bound to
        // this specific album.
        setOnClickListener(new MusicroomAlbumItemClickListener(this, albumDto));

    }
}
