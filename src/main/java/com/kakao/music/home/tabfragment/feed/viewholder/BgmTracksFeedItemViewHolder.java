/*
 * Shows one track card inside the nested list of a BgmTracksFeedViewHolder, with album art, title
 * and artist names. bindView sets horizontal padding from the item's position, loads the album
 * image and gives the play button a BgmTracksPlayClick. A tap on the card opens the track detail.
 * playAlbumSong stops the current playback, opens the same detail, then starts music room playback
 * at the chosen track. It reads mrId and btId from the bound BgmTrackDto.
 */
package com.kakao.music.home.tabfragment.feed.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.TrackSimpleDto;
import com.kakao.music.util.MusicroomPlayer;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.TextFormatUtils;

import adapter2.BaseListAdapter;
import adapter2.ItemAdapter;
import app.feed.click.BgmTracksPlayClick;
import app.image.ImageLoader2;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentNavigator;
import app.player.task.PlaybackManager;

/**
 * 새소식 Bgm Track 아이템 ViewHolder
 */
public class BgmTracksFeedItemViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.album_image_play)
    View playBtnView;
    @BindView(R.id.img_album)
    ImageView albumImg;
    @BindView(R.id.txt_title)
    TextView titleTxt;
    @BindView(R.id.txt_description)
    TextView descriptionTxt;

    public BgmTracksFeedItemViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.viewholder_feed_bgm_tracks_item;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider recyclerItem) {
        BgmTrackDto bgmTrackDto = (BgmTrackDto) recyclerItem;
        BaseListAdapter adapter = null;
        View rootView = getRootView();
        // The first item gets 12dp on the left and the others get 7dp; the last item also gets
        // 12dp on the right. With three items: position 0 gets (12,0,0,0), position 1 gets
        // (7,0,0,0) and position 2 gets (7,0,12,0). A single item gets (12,0,12,0).
        if (getAdapterPosition() == 0) {
            int position = ResourceUtils.dipToPx(12.0F);
            int position1 = 0;
            // The right padding is set only when the parent holder is a BgmTracksFeedViewHolder
            // whose adapter is non-null. Otherwise even the last item gets none.
            if (getParentViewHolder() != null) {
                if (getParentViewHolder() instanceof BgmTracksFeedViewHolder) {
                    adapter = ((BgmTracksFeedViewHolder) getParentViewHolder()).getAdapter();
                }
                if (adapter != null && getAdapterPosition() == adapter.getItemCount() - 1) {
                    position1 = ResourceUtils.dipToPx(12.0F);
                }
            }
            rootView.setPadding(position, 0, position1, 0);
        } else {
            int position = ResourceUtils.dipToPx(7.0F);
            int position1 = 0;
            if (getParentViewHolder() != null) {
                if (getParentViewHolder() instanceof BgmTracksFeedViewHolder) {
                    adapter = ((BgmTracksFeedViewHolder) getParentViewHolder()).getAdapter();
                }
                if (adapter != null && getAdapterPosition() == adapter.getItemCount() - 1) {
                    position1 = ResourceUtils.dipToPx(12.0F);
                }

            }
            rootView.setPadding(position, 0, position1, 0);
        }

        TrackSimpleDto trackDto = bgmTrackDto.getTrack();
        // Requires the track and its album to be non-null. It requests the C250x250a CDN variant
        // of the album image, with common_noprofile as the fallback drawable.
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(trackDto.getAlbum().getImageUrl(), "C250x250a"),
                albumImg, R.drawable.common_noprofile);

        titleTxt.setText(trackDto.getName());
        descriptionTxt.setText(trackDto.getArtistNameListString());
        // A new listener is attached on every bind, so it always refers to this holder and its
        // current data.
        playBtnView.setOnClickListener(new BgmTracksPlayClick(this));
    }

    @Override
    public void onClick(View v) {
        openTrackDetail();
    }

    /**
     * Playback is stopped before navigating so the new music room play starts clean. btId is
     * unboxed, so it must be non-null.
     */
    public void playAlbumSong(long trackId) {
        PlaybackManager.getInstance().stopPlayingByUser();
        openTrackDetail();
        MusicroomPlayer.playMusicroom(getParentFragment(), ((BgmTrackDto) getData()).getMrId(), ((BgmTrackDto) getData()).getBtId().longValue(), trackId);
    }

    /**
     * Opens the member's music room first and then the bgm detail for btId, in that order. It
     * passes the adapter position along.
     */
    public final void openTrackDetail() {
        FragmentNavigator.openMusicRoom((FragmentActivity) getContext(), ((BgmTrackDto) getData()).getMrId(), 0);
        FragmentNavigator.openBgmDetailFragment((FragmentActivity) getContext(), ((BgmTrackDto) getData()).getBtId().longValue(), false, getAdapterPosition());
    }
}
