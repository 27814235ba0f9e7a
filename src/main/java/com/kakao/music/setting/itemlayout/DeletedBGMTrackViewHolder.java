/*
 * Shows one deleted background-music track in a list row: bindView casts the row item to
 * DeletedBgmTrackSimpleDto, copies its selected flag onto the row view, and fills the album image,
 * track name and artist names from its track.
 */
package com.kakao.music.setting.itemlayout;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.model.dto.DeletedBgmTrackSimpleDto;
import com.kakao.music.util.TextFormatUtils;

import adapter2.ItemAdapter;

import app.image.ImageLoader2;

import app.model.RecyclerItemTypeProvider;

public class DeletedBGMTrackViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.image_album)
    ImageView albumImageView;
    @BindView(R.id.track_name)
    TextView trackNameTxt;
    @BindView(R.id.artist_name)
    TextView artistNameTxt;

    public DeletedBGMTrackViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.item_deleted_bgm_track;
    }

    @Override
    public final void onInitialize() {

    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        // The cast requires the adapter to pass only DeletedBgmTrackSimpleDto items here; any
        // other item type throws ClassCastException.
        final DeletedBgmTrackSimpleDto deletedTrack = (DeletedBgmTrackSimpleDto) item;
        // This is set on every bind because holders are reused, so a row never keeps the previous
        // item's selection.
        itemView.setSelected(deletedTrack.isSelected());

        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(deletedTrack.getTrack().getAlbum().getImageUrl(), "C150x150t"),
                albumImageView, R.drawable.albumart_null_big);

        trackNameTxt.setText(deletedTrack.getTrack().getName());
        artistNameTxt.setText(deletedTrack.getTrack().getArtistNameListString());
    }
}
