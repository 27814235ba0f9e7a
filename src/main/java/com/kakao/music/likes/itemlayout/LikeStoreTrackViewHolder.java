/*
 * Shows one liked store track as a list row and plays it on tap. bindView keeps the track in the
 * public track field, which the delete listener reads for the track id, and fills in the image,
 * name, artist and album. onClick fetches the full track from the server by id. Only after a
 * successful reply does it record the page and start playback, so nothing plays when the fetch
 * fails.
 */
package com.kakao.music.likes.itemlayout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.LikeStoreTrackDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;

import app.image.ImageLoader2;

import app.model.RecyclerItemTypeProvider;

import app.navigation.SessionState;

import app.playlist.TrackListManager;

import adapter2.ItemAdapter;

public class LikeStoreTrackViewHolder extends ItemAdapter.BaseViewHolder {
    @BindView(R.id.view_album_image_view)
    ImageView albumImageView;
    @BindView(R.id.txt_item_title)
    TextView itemTitleTxt;
    @BindView(R.id.txt_item_description)
    TextView itemDescriptionTxt;
    @BindView(R.id.txt_item_description_divider)
    View itemDescriptionDivider;
    @BindView(R.id.txt_item_description_sub)
    TextView itemDescriptionSubTxt;
    @BindView(R.id.img_delete)
    View deleteView;

    /**
     * Set by bindView; read by onClick here and by LikeStoreTrackCancelClickListener, so both need
     * bindView to have run first.
     */
    public LikeStoreTrackDto track;

    public LikeStoreTrackViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.item_like_track;
    }

    @Override
    public final void onInitialize() {
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        // A row item of any other type fails this cast with a ClassCastException.
        this.track = (LikeStoreTrackDto) item;

        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(track.getAlbumImageUrl(), "C150x150t"), albumImageView);
        itemTitleTxt.setText(track.getName());
        // A null artist or album name shows the same fallback label in place of the missing text,
        // so neither line is left blank.
        itemDescriptionTxt.setText((track.getArtistName() == null) ? "알수없음" : track.getArtistName());
        itemDescriptionSubTxt.setText((track.getAlbumName() != null) ? track.getAlbumName() : "알수없음");
        // A fresh listener is made on every bind so that it points to this holder, whose track was
        // just replaced.
        deleteView.setOnClickListener(new LikeStoreTrackCancelClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // The row's track DTO is not played directly; the track is fetched again by id, and the
        // playlist receives the returned TrackDto.
        ApiClient.API().track(track.getTrackId())
                .enqueue(new ApiCallback<TrackDto>() {
                    @Override
                    public void onSuccess(TrackDto dto) {
                        // Records this holder's page name in the session before playback is
                        // queued, so the play event can be attributed to this page.
                        SessionState.getInstance().setLastEventPageOneTimeUse(LikeStoreTrackViewHolder.this.getPageName());
                        // The parent fragment is read when the reply arrives, not at tap time.
                        TrackListManager.insertTrackStreamingBulkWithPlay(LikeStoreTrackViewHolder.this.getParentFragment(), dto);
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                    }
                });
    }
}
