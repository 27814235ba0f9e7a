/*
 * The constructor looks up two views and the backdrop in source by id and stores them in the
 * target fragment's fields. It then attaches a RootViewClickListener to the backdrop. unbind
 * undoes these steps in the same order.
 */
package com.kakao.music.nowplaying;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.NowPlayingViewPager;

/**
 * Binds NowPlayingDialogFragment's views and its backdrop click (the current generation of its
 * $$ViewInjector). unbind clears them and may be called only once.
 */
public class NowPlayingDialogFragment_ViewBinding implements Unbinder {
    public NowPlayingDialogFragment target;
    public View rootView;

    public NowPlayingDialogFragment_ViewBinding(NowPlayingDialogFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted text names the field in that error.
        target.nowTimeTxt = Utils.findRequiredViewAsType(source, R.id.txt_now_time, "field 'nowTimeTxt'", TextView.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", NowPlayingViewPager.class);
        // The description text names onClickRootView for the error raised when the view is
        // missing. The click itself is handled by RootViewClickListener.
        rootView = Utils.findRequiredView(source, R.id.layout_root_nowplaying, "method 'onClickRootView'");
        rootView.setOnClickListener(new RootViewClickListener(target));
    }

    @Override
    public void unbind() {
        NowPlayingDialogFragment target = this.target;
        // A second call finds target already null and throws, because the first call cleared it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.nowTimeTxt = null;
        target.pager = null;
        // Removes the listener before dropping rootView, so the backdrop no longer holds the
        // RootViewClickListener that was built with the fragment.
        rootView.setOnClickListener(null);
        rootView = null;
    }
}
