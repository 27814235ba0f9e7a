/*
 * Shows one MusicroomTrackItem row: bindView fills the album art, track name, artist names and
 * music room nickname from the item's TrackDto. The bound item is kept in the public item field so
 * that onClick, which runs later, can read the track's mrId and btId.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.model.MusicroomTrackItem;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.util.TextFormatUtils;

import adapter2.ItemAdapter;
import app.image.ImageLoader2;
import app.listeners.TrackHistoryDeleteClickListener;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentNavigator;
import text.StringFormatter;

public class MusicroomTrackItemViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.album_image)
    ImageView albumImage;
    @BindView(R.id.track_name)
    TextView trackName;
    @BindView(R.id.artist_name)
    TextView artistName;
    @BindView(R.id.artist_name_divider)
    View artistNameDivider;
    @BindView(R.id.artist_name_sub)
    TextView artistNameSub;
    @BindView(R.id.delete_history)
    ImageView deleteHistory;

    @BindView(R.id.album_image_play)
    ImageView albumImagePlay;

    public MusicroomTrackItem item;

    public MusicroomTrackItemViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int setContentView() {
        return R.layout.item_musicroom_track;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        // The cast assumes the adapter only routes MusicroomTrackItem objects to this holder; any
        // other item type throws ClassCastException here.
        this.item = (MusicroomTrackItem) item;
        TrackDto trackItem = this.item.getTrackDto();
        // Builds the cover URL from the album's image URL with the fixed "C150x150t" token, then
        // loads it into albumImage.
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(trackItem.getAlbum().getImageUrl(), "C150x150t"), albumImage);
        trackName.setText(trackItem.getName());
        artistName.setText(trackItem.getArtistNameListString());
        // The nickname gets the fixed " 뮤직룸" suffix through StringFormatter before it is set on
        // artistNameSub.
        StringFormatter.setTextWithSuffix(artistNameSub,trackItem.getNickName()," 뮤직룸");

        // Both the play overlay and the delete button are hidden on every bind, so a recycled
        // holder does not carry over visibility from a previous item.
        albumImagePlay.setVisibility(View.GONE);
        deleteHistory.setVisibility(View.GONE);
        deleteHistory.setOnClickListener(new TrackHistoryDeleteClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // Opens the track's music room first, then the detail page for its btId. The holder's
        // context must be a FragmentActivity or both casts fail.
        FragmentNavigator.openMusicRoom((FragmentActivity) getContext(), this.item.getTrackDto().getMrId(), 0);
        FragmentNavigator.openBgmDetailFragment((FragmentActivity) getContext(),this.item.getTrackDto().getBtId());
    }


}
