/*
 * Copies the list and empty views of the inflated layout into DetailPlaylistListFragment's fields
 * and nulls them on unbind, while the superclass handles the inherited bindings.
 */
package com.kakao.music.home;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.kakao.music.AbstractDetailFragment_ViewBinding;
import com.kakao.music.R;

public class DetailPlaylistListFragment_ViewBinding extends AbstractDetailFragment_ViewBinding {
  public DetailPlaylistListFragment target;

  public DetailPlaylistListFragment_ViewBinding(DetailPlaylistListFragment target, View source) {
    super(target, source);

    this.target = target;

    // A missing or wrongly typed view makes these lookups throw, naming the field in the message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.view_empty, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    DetailPlaylistListFragment target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.emptyView = null;

    // The superclass is unbound last, after this class's own fields are cleared.
    super.unbind();
  }
}
