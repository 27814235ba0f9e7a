/*
 * Renders an HTML description string in a single text view. newInstance stores the text under
 * key.description, and onViewCreated reads it back, parses it with Html.fromHtml and shows the
 * result.
 */
package com.kakao.music.theme;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;

import app.base.BaseFragment;

public class ThemeGenreIntroFragment extends BaseFragment {
    public static final String TAG = "ThemeGenreIntroFragment";
    @BindView(R.id.content)
    TextView content;
    /**
     * Starts empty, then takes the argument value; Bundle.getString returns null for a missing
     * key, and the null check below then leaves the text view untouched.
     */
    public String description = "";

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_theme_genre_intro;
    }

    @Override
    public final String getPageViewName() {
        return "";
    }

    public static ThemeGenreIntroFragment newInstance(String description) {
        ThemeGenreIntroFragment fragment = new ThemeGenreIntroFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key.description", description);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            this.description = getArguments().getString("key.description");
        }
        if (this.description != null) {
            // Markup is parsed rather than shown literally, so "<b>Jazz</b>" appears as bold
            // "Jazz".
            this.content.setText(Html.fromHtml(this.description));
        }
    }
}
