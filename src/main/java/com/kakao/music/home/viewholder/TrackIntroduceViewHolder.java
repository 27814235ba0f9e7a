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
 * Track credits: styles, lyricists, composers and arrangers. Each row is only ever made visible
 * here and never hidden, so the hidden default must come from the layout.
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
     * Joins non-null artist names with ", " onto whatever names already holds; for example, [A,
     * null, B] on an empty builder gives "A, B". A null list throws NullPointerException in the
     * loop.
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
        final TrackIntroduceDto item = (TrackIntroduceDto) info;
        StringBuilder stylesSb = new StringBuilder();

        // Style names are joined with ", ", so [Ballad, Pop] gives "Ballad, Pop".
        if (item.getStyleList() != null && !item.getStyleList().isEmpty()) {
            for (StyleDto styleDto : item.getStyleList()) {
                if (stylesSb.length() > 0) {
                    stylesSb.append(", ");
                }
                stylesSb.append(styleDto.getName());
            }
            style.setText(stylesSb);
            styleLayout.setVisibility(View.VISIBLE);
        }

        StringBuilder lyricistsSb = new StringBuilder();
        StringBuilder composerSb = new StringBuilder();
        StringBuilder arrangerSb = new StringBuilder();

        // These lists are passed without a null check, and appendNames does not check either.
        appendNames(item.getLyricistList(), lyricistsSb);
        appendNames(item.getComposerList(), composerSb);
        appendNames(item.getArrangerList(), arrangerSb);

        // A list that is empty or holds only null artists leaves the builder empty, so the row
        // stays as the layout set it.
        if (!TextUtils.isEmpty(lyricistsSb)) {
            lyrics.setText(lyricistsSb);
            lyricsLayout.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(composerSb)) {
            compose.setText(composerSb);
            composeLayout.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(arrangerSb)) {
            arrange.setText(arrangerSb);
            arrangeLayout.setVisibility(View.VISIBLE);
        }
    }
}
