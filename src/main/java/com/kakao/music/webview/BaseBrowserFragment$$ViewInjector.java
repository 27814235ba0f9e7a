/*
 * Binds the web view container and the action bar of a BaseBrowserFragment from its layout,
 * casting each one to its field type. reset clears both fields. A missing id makes
 * findRequiredView fail with the quoted field description.
 */
package com.kakao.music.webview;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarLayout;

public class BaseBrowserFragment$$ViewInjector<T extends BaseBrowserFragment> implements ButterKnife.Injector<T> {
    @Override 
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.webview_container, "field 'webviewContainer'");
        target.webviewContainer = (RelativeLayout) finder.castView(view, R.id.webview_container, "field 'webviewContainer'");
        view = finder.findRequiredView(source, R.id.actionbar_layout, "field 'actionBarLayout'");
        target.actionBarLayout = (ActionBarLayout) finder.castView(view, R.id.actionbar_layout, "field 'actionBarLayout'");
    }

    @Override 
    public void reset(T target) {
        target.webviewContainer = null;
        target.actionBarLayout = null;
    }
}
