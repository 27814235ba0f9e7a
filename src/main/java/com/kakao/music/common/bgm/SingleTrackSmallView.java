/*
 * Shows one track as a compact row with album art, name, artist, a play image and a more button.
 * setTrackInfo draws the image and then fills the text and listeners. A null track is allowed in
 * both steps, giving an empty image url and the fallback text 알수없음. Clicks on the more and play
 * images go to the given TrackActionListener through MoreButtonListener and PlayButtonListener.
 */
package com.kakao.music.common.bgm;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.SpannableUtils;
import com.kakao.music.util.TextFormatUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.image.GlideFacade;

import com.bumptech.glide.request.RequestOptions;

public class SingleTrackSmallView extends RelativeLayout {

    @BindView(R.id.view_track_top_padding)
    public View trackTopPaddingView;
    @BindView(R.id.album_image)
    public ImageView albumImage;
    @BindView(R.id.track_root_view)
    public View trackRootView;
    @BindView(R.id.album_image_play)
    public ImageView playImage;
    @BindView(R.id.track_name)
    public TextView trackNameTxt;
    @BindView(R.id.artist_name)
    public TextView artistNameTxt;
    @BindView(R.id.track_more)
    public ImageView trackMore;
    @BindView(R.id.view_track_divider)
    public View trackDividerView;

    public SingleTrackSmallView(Context context) {
        this(context, null);
    }

    public SingleTrackSmallView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleTrackSmallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ButterKnife.bind(LayoutInflater.from(getContext()).inflate(R.layout.view_bgm_detail_small, this, true));
    }

    /**
     * Removes the row's background and click handling; the more and play listeners stay attached.
     */
    public void clearClickListener() {
        trackRootView.setBackground(null);
        trackRootView.setOnClickListener(null);
    }

    public void drawImage(TrackDto track) {
        // A non-null track must carry a non-null album. The url passes through the CDN helper with
        // a size spec.
        String imageUrl = TextFormatUtils.getCdnImageUrl(track == null ? "" : track.getAlbum().getImageUrl(), "C150x150");

        // Caches both the original and the transformed image on disk. Loading with the application
        // context ties the request to the application rather than to this view's lifecycle.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);

        GlideFacade
                .with(MusicApplication.getInstance())
                .load(imageUrl)
                .apply(options)
                .into(albumImage);
    }

    public void setTrackDetail(TrackDto track, final SingleTrackView.TrackActionListener trackActionListener) {
        String title = track == null ? "알수없음" : track.getName();
        SpannableStringBuilder spannableStringBuilder = SpannableStringBuilder.valueOf(title);

        if (track != null && track.isAdult()) {
            // Adult tracks get an icon placed before the name.
            spannableStringBuilder = SpannableUtils.createImageSpanLeft(getContext(), spannableStringBuilder, R.drawable.icon_pa, ResourceUtils.getDimensionPixelSize(R.dimen.dp4));
        }

        // Guards against the span helper returning null; in that case the previous name text
        // stays.
        if (spannableStringBuilder != null) {
            trackNameTxt.setText(spannableStringBuilder);
        }

        String artistName = track == null ? "알수없음" : TextFormatUtils.getDisplayNameListString(track.getArtistList());
        artistNameTxt.setText(artistName);

        trackMore.setOnClickListener(new MoreButtonListener(trackActionListener));
        playImage.setOnClickListener(new PlayButtonListener(trackActionListener));

        // Title and artist are joined with no separator in the accessibility label.
        trackRootView.setContentDescription(title + artistName + " 상세 버튼");
    }

    public void setTrackInfo(TrackDto track , SingleTrackView.TrackActionListener trackActionListener){
        drawImage(track);
        setTrackDetail(track, trackActionListener);
    }
}
