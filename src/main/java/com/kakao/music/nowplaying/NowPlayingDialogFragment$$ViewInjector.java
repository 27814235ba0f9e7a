/*
 * Binds the time label and the now-playing pager of a NowPlayingDialogFragment. It also attaches a
 * click listener to the root layout so that a tap reaches onClickRootView.
 */
package com.kakao.music.nowplaying;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kakao.music.R;
import com.kakao.music.common.layout.NowPlayingViewPager;

public class NowPlayingDialogFragment$$ViewInjector<T extends NowPlayingDialogFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txt_now_time, "field 'nowTimeTxt'");
        target.nowTimeTxt = finder.castView(view, R.id.txt_now_time, "field 'nowTimeTxt'");
        view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
        target.pager = finder.castView(view, R.id.pager, "field 'pager'");
        // The root layout is looked up only to receive the listener and is stored in no field. For
        // that reason reset has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.layout_root_nowplaying, "method 'onClickRootView'");
        view.setOnClickListener(new RootViewClickListener(this, target));
    }

    @Override public void reset(T target) {
        target.nowTimeTxt = null;
        target.pager = null;
    }
}
