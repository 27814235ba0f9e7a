/*
 * Turns a TrackIntroduceDto into up to four comma-separated text rows. bindView builds one
 * StringBuilder per row, filling styles inline and people through appendNames. It then sets each
 * row's text and visibility from its builder.
 */
package com.kakao.music.home.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapter2.ItemAdapter.BaseViewHolder;
import app.model.RecyclerItemTypeProvider;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.model.dto.ArtistSimpleDto;
import com.kakao.music.model.dto.StyleDto;
import com.kakao.music.model.dto.TrackIntroduceDto;

import java.util.List;

/**
 * Track credits: styles, lyricists, composers and arrangers. Each row is made visible when it has
 * names and hidden otherwise, so a recycled holder does not keep an earlier track's rows.
 */
public class TrackIntroduceViewHolder extends BaseViewHolder {
    @BindView(R.id.style) TextView style;
    @BindView(R.id.lyrics) TextView lyrics;
    @BindView(R.id.compose) TextView compose;
    @BindView(R.id.arrange) TextView arrange;
    @BindView(R.id.style_layout) LinearLayout styleLayout;
    @BindView(R.id.compose_layout) LinearLayout composeLayout;
    @BindView(R.id.arrange_layout) LinearLayout arrangeLayout;
    @BindView(R.id.lyrics_layout) LinearLayout lyricsLayout;

    public TrackIntroduceViewHolder(ViewGroup parent) {
        super(parent);
    }

    /**
     * Appends each non-null artist's name to names, with ", " before every name after the first.
     * Because the test is names.length(), a builder that already holds text also gets a separator
     * before the first new name. For example, [A, null, B] into an empty builder gives "A, B".
     */
    public static void appendNames(List<? extends ArtistSimpleDto> artists, StringBuilder names) {
        for (ArtistSimpleDto artist : artists) {
            if (artist == null) continue;

            if (names.length() == 0) {
                names.append(artist.getName());
            } else {
                names.append(", " + artist.getName());
            }
        }
    }

    @Override
    public int setContentView() {
        return R.layout.item_track_introduce;
    }

    @Override
    public final void onInitialize() {
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider info) {
        // Assumes info is a TrackIntroduceDto; any other type throws ClassCastException.
        final TrackIntroduceDto item = (TrackIntroduceDto) info;
        StringBuilder stylesSb = new StringBuilder();

        // A null or empty style list hides the row. Otherwise the names are joined with ", ", so
        // two styles X and Y give "X, Y".
        if (item.getStyleList() != null && !item.getStyleList().isEmpty()) {
            for (StyleDto styleDto : item.getStyleList()) {
                if (stylesSb.length() > 0) {
                    stylesSb.append(", ");
                }
                stylesSb.append(styleDto.getName());
            }
            style.setText(stylesSb);
            styleLayout.setVisibility(View.VISIBLE);
        } else {
            styleLayout.setVisibility(View.GONE);
        }

        // Each builder starts empty on every bind, so no names carry over from a previous track.
        StringBuilder lyricistsSb = new StringBuilder();
        StringBuilder composerSb = new StringBuilder();
        StringBuilder arrangerSb = new StringBuilder();

        // appendNames does not check for null, so an absent list is skipped here.
        if (item.getLyricistList() != null) appendNames(item.getLyricistList(), lyricistsSb);
        if (item.getComposerList() != null) appendNames(item.getComposerList(), composerSb);
        if (item.getArrangerList() != null) appendNames(item.getArrangerList(), arrangerSb);

        // A list that is absent, empty or holds only null artists leaves the builder empty, so the
        // row is hidden.
        if (!TextUtils.isEmpty(lyricistsSb)) {
            lyrics.setText(lyricistsSb);
            lyricsLayout.setVisibility(View.VISIBLE);
        } else {
            lyricsLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(composerSb)) {
            compose.setText(composerSb);
            composeLayout.setVisibility(View.VISIBLE);
        } else {
            composeLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(arrangerSb)) {
            arrange.setText(arrangerSb);
            arrangeLayout.setVisibility(View.VISIBLE);
        } else {
            arrangeLayout.setVisibility(View.GONE);
        }
    }
}
