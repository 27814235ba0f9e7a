/*
 * Looks up the view with id layout_height in source and stores it in the target's layoutHeight.
 * reset clears that reference.
 */
package com.kakao.music.home.homeitemlayout;

import android.view.View;

import butterknife.ButterKnife;

import com.kakao.music.R;

public class HomeItemHeaderLayout$$ViewInjector<T extends HomeItemHeaderLayout> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_height, "field 'layoutHeight'");
        // The view is stored without a cast because the field's type is View.
        target.layoutHeight = view;
    }

    @Override public void reset(T target) {
        target.layoutHeight = null;
    }
}
