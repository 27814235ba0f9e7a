/*
 * Binds the pager and its circle indicator of a theme-genre home item into a
 * HomeItemThemeGenreLayout. Each view is found by id in source and cast to the field's type.
 */
package com.kakao.music.home.homeitemlayout;

import android.view.View;

import butterknife.ButterKnife;

import com.kakao.music.R;
import com.kakao.music.common.layout.BaseViewPager;
import com.kakao.music.common.layout.viewpagerindicator.CirclePageIndicator;

public class HomeItemThemeGenreLayout$$ViewInjector<T extends HomeItemThemeGenreLayout> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_pager, "field 'pager'");
        target.pager = finder.castView(view, R.id.view_pager, "field 'pager'");
        view = finder.findRequiredView(source, R.id.indicator, "field 'pageIndicator'");
        target.pageIndicator = finder.castView(view, R.id.indicator, "field 'pageIndicator'");
    }

    /**
     * Only the two bound views are cleared. Other state on the target, such as its adapter or
     * list, is left as it is.
     */
    @Override public void reset(T target) {
        target.pager = null;
        target.pageIndicator = null;
    }
}
