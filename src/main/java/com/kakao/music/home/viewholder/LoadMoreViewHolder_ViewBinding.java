/*
 * Binds the loading container and its ProgressBar by id into LoadMoreViewHolder's fields and
 * clears both on unbind. The container is looked up as a plain View, and the bar is type-checked
 * as ProgressBar. A missing id throws, and so does a second unbind.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class LoadMoreViewHolder_ViewBinding implements Unbinder {
    public LoadMoreViewHolder target;

    public LoadMoreViewHolder_ViewBinding(LoadMoreViewHolder target, View source) {
        this.target = target;

        target.loadingView = Utils.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        LoadMoreViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingView = null;
        target.progressBar = null;
    }
}
