/*
 * Fills the list fragment's view fields from an inflated layout and clears them again. The
 * constructor looks up each id under source: recyclerContainer is required and fails if it is
 * absent or of another type, while the other views may be missing and then stay null. unbind sets
 * every field and the target reference back to null. A second call throws IllegalStateException,
 * so each binding is released exactly once.
 */
package com.kakao.music;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.common.layout.swiperefresh.SwipeRefreshLayout;

public class BaseRecyclerFragment_ViewBinding implements Unbinder {
  public BaseRecyclerFragment target;

  public BaseRecyclerFragment_ViewBinding(BaseRecyclerFragment target, View source) {
    this.target = target;

    target.recyclerContainer = Utils.findRequiredViewAsType(source, R.id.recyclerContainer, "field 'recyclerContainer'", RecyclerContainer.class);
    target.rootView = Utils.findOptionalViewAsType(source, R.id.root, "field 'rootView'", ViewGroup.class);
    target.loadingProgress = Utils.findOptionalViewAsType(source, R.id.loading_progress, "field 'loadingProgress'", ProgressBar.class);
    // Plain findViewById with no type check, so these fields are null when the layout lacks the
    // id.
    target.headerLayout = source.findViewById(R.id.layout_header);
    target.recyclerContainerLayout = source.findViewById(R.id.recyclerContainer_layout);
    target.recyclerEmptyLayout = source.findViewById(R.id.recycler_empty_layout);
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.layout_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BaseRecyclerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContainer = null;
    target.rootView = null;
    target.loadingProgress = null;
    target.headerLayout = null;
    target.recyclerContainerLayout = null;
    target.recyclerEmptyLayout = null;
    target.refreshLayout = null;
  }
}
