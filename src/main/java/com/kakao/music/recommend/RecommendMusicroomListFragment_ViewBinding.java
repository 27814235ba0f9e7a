/*
 * Binds the header views of the music room list fragment: the action bar, app bar, collapsing
 * toolbar, toolbar and both text views. This happens after the base recycler fragment binding has
 * bound its own views through super. Each lookup fails when the id is missing or the view has
 * another type. unbind clears these fields and then hands off to the base unbind. A repeated call
 * throws before reaching the base unbind.
 */
package com.kakao.music.recommend;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.kakao.music.BaseRecyclerFragment_ViewBinding;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;

public class RecommendMusicroomListFragment_ViewBinding extends BaseRecyclerFragment_ViewBinding {
  public RecommendMusicroomListFragment target;

  public RecommendMusicroomListFragment_ViewBinding(RecommendMusicroomListFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.actionBarCustomLayout = Utils.findRequiredViewAsType(source, R.id.layout_header_actionbar, "field 'actionBarCustomLayout'", ActionBarCustomLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.collapseToolbar = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar, "field 'collapseToolbar'", CollapsingToolbarLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.txt_big_title, "field 'titleTxt'", TextView.class);
    target.descriptionTxt = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'descriptionTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendMusicroomListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target up front makes a second unbind throw instead of nulling the fields
    // again.
    this.target = null;

    target.actionBarCustomLayout = null;
    target.appbar = null;
    target.collapseToolbar = null;
    target.toolBar = null;
    target.titleTxt = null;
    target.descriptionTxt = null;

    // Runs last, so the base binding releases what it bound after this subclass has cleared its
    // own fields.
    super.unbind();
  }
}
