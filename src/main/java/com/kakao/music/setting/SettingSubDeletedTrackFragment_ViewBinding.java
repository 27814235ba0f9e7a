/*
 * Binds doneTxt and actionBarCustomLayout after the base binding has run. unbind clears them and
 * then the base bindings.
 */
package com.kakao.music.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kakao.music.BaseRecyclerFragment_ViewBinding;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;

public class SettingSubDeletedTrackFragment_ViewBinding extends BaseRecyclerFragment_ViewBinding {

  public SettingSubDeletedTrackFragment target33;

  public SettingSubDeletedTrackFragment_ViewBinding(SettingSubDeletedTrackFragment target33,
      View source) {
    super(target33, source);
    this.target33 = target33;

    target33.doneTxt = Utils.findRequiredViewAsType(source, R.id.txt_done, "field 'doneTxt'",
        TextView.class);
    target33.actionBarCustomLayout = Utils.findRequiredViewAsType(source, R.id.layout_header_actionbar,
        "field 'actionBarCustomLayout'", ActionBarCustomLayout.class);
  }

  @Override
  public void unbind() {
    SettingSubDeletedTrackFragment target33 = this.target33;
    // A second unbind throws, because the first call sets target33 to null.
    if (target33 == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target33 = null;
    target33.doneTxt = null;
    target33.actionBarCustomLayout = null;

    super.unbind();
  }
}
