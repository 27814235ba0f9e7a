/*
 * Shows one track in either a large or a small layout. Both layouts are inflated together, and
 * only one is visible at a time. setTrackInfo first draws the album art, which also picks the
 * visible layout. It then calls setTrackDetail, which fills names, the lock drawable and click
 * wrappers on both layouts, so whichever layout is showing is ready. Every wrapper forwards to the
 * one TrackActionListener passed in.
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
import com.kakao.music.util.BgmUtils;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.SpannableUtils;
import com.kakao.music.util.TextFormatUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.image.GlideFacade;

import com.bumptech.glide.request.RequestOptions;

import crash.CrashReporter;

public class SingleTrackView extends RelativeLayout {

    /**
     * Views filled for the large layout; the fields with a Small suffix are their small-layout
     * counterparts.
     */
    @BindView(R.id.album_image) public ImageView albumImage;
    @BindView(R.id.album_image_play) public ImageView playImage;
    @BindView(R.id.track_name) public TextView trackNameTxt;
    @BindView(R.id.artist_name) public TextView artistNameTxt;
    @BindView(R.id.txt_lock) public View artistNameLockIcon;
    @BindView(R.id.track_more) public ImageView trackMore;
    @BindView(R.id.album_image_small) ImageView albumImageSmall;
    @BindView(R.id.album_image_play_small) ImageView albumImagePlaySmall;
    @BindView(R.id.track_name_small) TextView trackNameSmall;
    @BindView(R.id.artist_name_small) TextView artistNameSmall;
    @BindView(R.id.txt_lock_small) TextView txtLockSmall;
    @BindView(R.id.track_more_small) ImageView trackMoreSmall;
    @BindView(R.id.track_root_view) public View trackRootView;
    @BindView(R.id.view_track_top_padding) public View trackTopPaddingView;
    @BindView(R.id.view_track_divider) public View trackDividerView;
    @BindView(R.id.bgm_large_layout) RelativeLayout bgmLargeLayout;
    @BindView(R.id.bgm_small_layout) RelativeLayout bgmSmallLayout;

    public interface TrackActionListener {
        void onClickView();
        void onClickMoreBtn();
        void onClickPlayBtn();
    }

    public SingleTrackView(Context context) {
        this(context, null);
    }

    public SingleTrackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleTrackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_bgm_detail_large, this, true);
        ButterKnife.bind(this);

    }

    /**
     * Shows exactly one of the two layouts: true makes the small one visible and removes the large
     * one from layout.
     */
    private void setAlbumImageSize(boolean isSmall) {
        if (isSmall) {
            bgmSmallLayout.setVisibility(VISIBLE);
            bgmLargeLayout.setVisibility(GONE);
        } else {
            bgmSmallLayout.setVisibility(GONE);
            bgmLargeLayout.setVisibility(VISIBLE);
        }

    }

    public void clearClickListener() {
        // Clears whatever background and click listener the root carries; the per-button wrappers
        // set in setTrackDetail stay in place.
        trackRootView.setBackground(null);
        trackRootView.setOnClickListener(null);
    }

    public void drawImage(TrackDto track, boolean isSmall){

        // Disk caching of ALL keeps both the source image and the resized result, so rebinding the
        // same cover need not download again.
        RequestOptions defaultRequestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        String imageUrl = "";

        // The small and large paths request different CDN size tokens and load into different
        // image views; a null track still issues a load rather than clearing the view.
        if (isSmall) {
            GlideFacade.with(MusicApplication.getInstance()).load(TextFormatUtils.getCdnImageUrl(track != null ? track.getAlbum().getImageUrl() : imageUrl, "R150x0"))
                    .apply(defaultRequestOptions).into(albumImageSmall);
        } else {
            GlideFacade.with(MusicApplication.getInstance()).load(TextFormatUtils.getCdnImageUrl(track != null ? track.getAlbum().getImageUrl(): imageUrl, "C150x150"))
                    .apply(defaultRequestOptions).into(albumImage);
        }

        setAlbumImageSize(isSmall);

    }

    /**
     * Lock icon of the large layout; the small layout's lock is the compound drawable set in
     * setTrackDetail.
     */
    public void hideArtistNameLockIcon() {
        artistNameLockIcon.setVisibility(View.GONE);
    }

    public void setTrackDetail(final TrackDto track, final TrackActionListener listener) {

        // Placeholder shown for a missing track or name, and for the artist when the track itself
        // is null.
        final String defaultValue = "알수없음";

        String trackName;
        if (track == null || track.getName() == null) {
            trackName = defaultValue;
        } else {
            trackName = track.getName();
        }

        // Logs the track id, or the text null, under a custom crash-log key when the name is
        // missing; any exception is swallowed so logging cannot stop binding.
        try {
            if (track == null || track.getName() == null) {
                CrashReporter.setCustomLog("simple_track_view", track == null ? "null" : String.valueOf(track.getTrackId()));
            }
        } catch(Exception e) {
            // ignore...
        }

        SpannableStringBuilder nameBuilder = SpannableStringBuilder.valueOf(trackName);
        // Adult tracks get an icon drawable spanned left of the name, shown in both layouts' name
        // views.
        if (track != null && track.isAdult()) {
            nameBuilder = SpannableUtils.createImageSpanLeft(getContext(), nameBuilder,
                    R.drawable.icon_pa, ResourceUtils.getDimensionPixelSize(R.dimen.dp4));
        }

        // If the span helper returns null, both name views keep their previous text.
        if (nameBuilder != null) {
            trackNameTxt.setText(nameBuilder);
            trackNameSmall.setText(nameBuilder);
        }

        String artistName = defaultValue;
        if (track != null) {
            artistName = TextFormatUtils.getDisplayNameListString(track.getArtistList());
        }
        artistNameTxt.setText(artistName);
        artistNameSmall.setText(artistName);
        // The lock drawable goes only on the small artist view, and only when status is set and
        // BgmUtils.isClose accepts it; otherwise it is cleared, so an earlier lock never carries
        // over.
        if (track != null && track.getStatus() != null && BgmUtils.isClose(track.getStatus())){
            artistNameSmall.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.icon_lock), null);
        } else {
            artistNameSmall.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // New wrappers are made on every call, each holding listener directly, so listener must be
        // non-null before any tap.
        trackMore.setOnClickListener(new MoreClickListener(listener));
        trackMoreSmall.setOnClickListener(new MoreSmallClickListener(listener));

        playImage.setOnClickListener(new PlayClickListener(listener));
        albumImagePlaySmall.setOnClickListener(new PlaySmallClickListener(listener));

        // Joins name and artist with no separator, then appends a fixed suffix, as the root's
        // accessibility label.
        trackRootView.setContentDescription(trackName + artistName + " 상세 버튼");
        bgmSmallLayout.setOnClickListener(new DetailClickListener(listener));
    }

    public void setTrackInfo(TrackDto track, TrackActionListener listener) {
        setTrackInfo(track, false, listener);
    }

    public void setTrackInfo(TrackDto track, boolean isSmall, TrackActionListener listener) {

        drawImage(track, isSmall);
        setTrackDetail(track, listener);
    }

    public void showArtistNameLockIcon() {
        artistNameLockIcon.setVisibility(View.VISIBLE);
    }
}
