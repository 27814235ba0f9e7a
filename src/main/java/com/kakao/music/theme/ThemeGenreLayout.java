/*
 * Shows up to four theme or genre entries in one home list row, each in a fixed container.
 * onInitViews gathers the injected containers into an ordered list. bindView first hides every
 * container and gives each a shared listener, then reveals and fills one container per data item
 * in order with image, title, click handler and accessibility text. containers stays null until
 * onInitViews fills it, so bindView relies on that having run first.
 */
package com.kakao.music.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.InjectView;

import com.kakao.music.R;
import app.image.ImageLoader2;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.home.homeitemlayout.BaseHomeItemLayout;
import com.kakao.music.model.ThemeGenreList;
import com.kakao.music.model.dto.ThemeGenreDto;

import java.util.Arrays;
import java.util.List;

public class ThemeGenreLayout extends BaseHomeItemLayout<ThemeGenreList> {
    @InjectView(R.id.container_theme_genre_0)
    ThemeGenreContainer themeGenreContainer0;
    @InjectView(R.id.container_theme_genre_1)
    ThemeGenreContainer themeGenreContainer1;
    @InjectView(R.id.container_theme_genre_2)
    ThemeGenreContainer themeGenreContainer2;
    @InjectView(R.id.container_theme_genre_3)
    ThemeGenreContainer themeGenreContainer3;

    /**
     * Set on every container before binding; containers that receive data replace it with an
     * item-specific listener.
     */
    private View.OnClickListener containerClickListener = new ContainerClickListener(this);

    /**
     * Position in this list is the data index the container shows.
     */
    List<ThemeGenreContainer> containers;

    public ThemeGenreLayout(Context context) {
        super(context);
    }

    public ThemeGenreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemeGenreLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInitViews() {
        // The order here decides which data item lands in which container.
        containers = Arrays.asList(themeGenreContainer0, themeGenreContainer1, themeGenreContainer2, themeGenreContainer3);
    }

    @Override
    public int setContentView() {
        return R.layout.item_theme_genre;
    }

    @Override
    public void bindView(ThemeGenreList data, int position) {

        // Hiding first keeps containers filled by an earlier bind from staying visible; INVISIBLE
        // still keeps their space in the layout.
        for (ThemeGenreContainer container : containers) {
            container.setOnClickListener(containerClickListener);
            container.setVisibility(INVISIBLE);
        }

        if (data != null && !data.isEmpty()) {
            // Bounded by both sizes: 6 items fill the 4 containers, while 2 items fill containers
            // 0 and 1 and leave 2 and 3 hidden.
            for (int i = 0; i < data.size() && i < containers.size(); i++) {
                ThemeGenreDto themeGenreDto = data.get(i);
                ThemeGenreContainer container = containers.get(i);
                container.setVisibility(VISIBLE);
                container.setOnClickListener(new ThemeGenreItemClickListener(this, themeGenreDto));
                // The image URL is passed through getCdnImageUrl with the size string C120x120
                // before it is loaded into the container's album image.
                ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(data.get(i).getImageUrl(), "C120x120"),
                        container.getAlbumImageView());

                container.setTitle(themeGenreDto.getDisplayName());
                // The description appends a fixed word to the display name so screen readers
                // announce each entry by its name.
                container.setContentDescription(String.format("%s 버튼", themeGenreDto.getDisplayName()));

            }
        }
    }
}
