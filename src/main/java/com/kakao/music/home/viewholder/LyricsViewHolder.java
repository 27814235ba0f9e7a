/*
 * Shows song lyrics that collapse to ten lines behind a more control, or an age-verification panel
 * instead when the lyrics need authorization. The expanded flag lives on the holder: onClickMore
 * toggles it and bindView reads it to choose max lines and whether the more control shows, so
 * rebinding keeps the current choice. Tapping the auth panel starts the age check through
 * TorbeTroManager.
 */
package com.kakao.music.home.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import adapter2.ItemAdapter;
import app.model.RecyclerItemTypeProvider;
import app.navigation.TorbeTroManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.kakao.music.R;
import com.kakao.music.common.widget.LyricsTextView;
import com.kakao.music.model.dto.LyricsDto;

public class LyricsViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.desc)
    LyricsTextView descText;

    @BindView(R.id.message)
    TextView message;

    @BindView(R.id.button_text)
    View buttonText;

    @BindView(R.id.age_auth_layout)
    View torbeTroLayout;

    @BindView(R.id.more_layout)
    View moreLayout;

    public LyricsDto lyrics;

    /**
     * bindView never resets this, so a recycled holder bound to another song keeps the previous
     * expansion state.
     */
    public boolean expanded;

    public LyricsViewHolder(ViewGroup parent) {
        super(parent);

    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        LyricsDto lyrics = (LyricsDto) item;
        this.lyrics = lyrics;

        if (lyrics.isNeedAuth()) {
            descText.setVisibility(View.GONE);
            moreLayout.setVisibility(View.GONE);
            torbeTroLayout.setVisibility(View.VISIBLE);
            // INELIGIBILITY_FOR_AUTH hides the verify button and shows a cannot-view message. Any
            // other auth value shows the button with a verify-to-view message.
            if (TextUtils.equals(lyrics.getAuth(), "INELIGIBILITY_FOR_AUTH")) {
                buttonText.setVisibility(View.GONE);
                message.setText("19세 미만은 볼 수 없는 가사입니다.");
            } else {
                buttonText.setVisibility(View.VISIBLE);
                message.setText("19세 미만 청취 불가곡의 가사는\n성인인증 후 이용 가능합니다.");
            }
            // Returns before the lyrics text is set, so descText keeps whatever text it held while
            // it is hidden.
            return;
        }

        descText.setVisibility(View.VISIBLE);
        moreLayout.setVisibility(View.VISIBLE);
        torbeTroLayout.setVisibility(View.GONE);

        String lyricsText = lyrics.getLyricsText();
        descText.setText(lyricsText);

        // Lines are counted only by newlines, not by wrapping. Nine lines give no more control
        // even if they wrap past ten displayed lines.
        String[] split = lyricsText.split("\n");
        if (split.length < 10) {
            moreLayout.setVisibility(View.GONE);
        }

        if (!expanded) {
            descText.setMaxLines(10);
            moreLayout.setVisibility(split.length < 10 ? View.GONE : View.VISIBLE);
        } else {
            descText.setMaxLines(Integer.MAX_VALUE);
            moreLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onInitialize() {
    }

    @Override
    public int setContentView() {
        return R.layout.item_lyrics;
    }

    @OnClick(R.id.age_auth_layout)
    public void onClickTorbeTroLayout() {
        TorbeTroManager.getInstance().requestCheckTorbeTro();
    }

    /**
     * Both the auth panel's button and the more layout call this handler. While auth is needed,
     * this handler leaves the state unchanged.
     */
    @OnClick({R.id.button_text, R.id.more_layout})
    public void onClickMore() {
        if (lyrics.isNeedAuth()) {
            return;
        }

        if (expanded) {
            descText.setMaxLines(10);
            moreLayout.setVisibility(View.VISIBLE);
            this.expanded = false;
        } else {
            descText.setMaxLines(Integer.MAX_VALUE);
            moreLayout.setVisibility(View.GONE);
            this.expanded = true;
        }
    }
}
