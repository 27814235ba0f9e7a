/*
 * Binds the special list view into SpecialFragment after the base class binds its own views, and
 * clears it on unbind. A second unbind throws because the target is cleared on the first.
 */
package com.kakao.music.special;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.kakao.music.AbstractDetailFragment_ViewBinding;
import com.kakao.music.R;

public class SpecialFragment_ViewBinding extends AbstractDetailFragment_ViewBinding {
  public SpecialFragment target;

  public SpecialFragment_ViewBinding(SpecialFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no view with this id of type ListView.
    target.specialListView = Utils.findRequiredViewAsType(source, R.id.special_list_view, "field 'specialListView'", ListView.class);
  }

  @Override
  public void unbind() {
    SpecialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.specialListView = null;

    super.unbind();
  }
}
