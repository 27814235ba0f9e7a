/*
 * Compound view that inflates a genre item layout into itself and exposes the rounded image and
 * the title text inside it. All three constructors call initView, so both child references are set
 * before a caller can reach setTitle or getAlbumImageView.
 */
package com.kakao.music.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.common.layout.ThemeRoundedImageView;

public class ThemeGenreContainer extends RelativeLayout {
    public ThemeRoundedImageView albumImageView;

    public TextView titleView;

    public final void initView() {
        // Because attachToRoot is true, the returned view is this container, so the lookups below
        // search the children that were just inflated.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_theme_genre_inner_item, this, true);
        this.albumImageView = (ThemeRoundedImageView) view.findViewById(R.id.img_genre);
        this.titleView = (TextView) view.findViewById(R.id.txt_genre_title);
    }

    public ThemeRoundedImageView getAlbumImageView() {
        return this.albumImageView;
    }

    public void setTitle(String title) {
        // Throws a NullPointerException if the inflated layout has no txt_genre_title, because
        // initView would then have stored null.
        this.titleView.setText(title);
    }

    public ThemeGenreContainer(Context context) {
        super(context);
        initView();
    }

    public ThemeGenreContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ThemeGenreContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
