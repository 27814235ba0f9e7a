/*
 * Binds the two views of a PaymentBrowserFragment from its inflated layout and releases them
 * again. inject looks up each id as a required view and casts it into the matching fragment field,
 * and reset nulls the same two fields.
 */
package com.kakao.music.webview;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarLayout;

public class PaymentBrowserFragment$$ViewInjector<T extends PaymentBrowserFragment> implements ButterKnife.Injector<T>{

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field being bound and is passed to the finder along with the
        // id for this lookup.
        view = finder.findRequiredView(source, R.id.webview_container, "field 'webviewContainer'");
        target.webviewContainer = finder.castView(view, R.id.webview_container, "field 'webviewContainer'");

        view = finder.findRequiredView(source, R.id.actionbar_layout, "field 'actionBarLayout'");
        target.actionBarLayout = finder.castView(view, R.id.actionbar_layout, "field 'actionBarLayout'");
    }

    @Override
    public void reset(T target) {
        target.webviewContainer = null;
        target.actionBarLayout = null;
    }
}
