/*
 * Generated binding that looks up the tag list view in the inflated layout and assigns it to the
 * fragment. unbind clears that field and can run only once; a second call throws
 * IllegalStateException.
 */
package com.kakao.music.home;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class MusicroomSearchTagGroupFragment_ViewBinding implements Unbinder {
  public MusicroomSearchTagGroupFragment target;

  public MusicroomSearchTagGroupFragment_ViewBinding(MusicroomSearchTagGroupFragment target,
      View source) {
    this.target = target;

    // The required lookup throws if the layout has no artist_list_view or if that view is not a
    // ListView.
    target.artistListView = Utils.findRequiredViewAsType(source, R.id.artist_list_view, "field 'artistListView'", ListView.class);
  }

  @Override
  public void unbind() {
    MusicroomSearchTagGroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.artistListView = null;
  }
}
