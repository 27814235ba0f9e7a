/*
 * Binds AdViewerFragment's view fields from the inflated layout and wires its two click handlers.
 * The constructor looks up each required view by id, casting where the field needs a specific
 * type, and keeps the two clickable views so unbind can detach their listeners later. unbind
 * clears the target reference first, so a second call throws, then nulls each bound field and
 * removes both listeners.
 */
package com.kakao.music.webview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class AdViewerFragment_ViewBinding implements Unbinder {
  public AdViewerFragment target;

  public View viewStopShow;

  public View viewClose;

  public AdViewerFragment_ViewBinding(final AdViewerFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error message if the view is not found.
    view = Utils.findRequiredView(source, R.id.stop_show, "field 'stopShow' and method 'onClickStopShow'");
    target.stopShow = Utils.castView(view, R.id.stop_show, "field 'stopShow'", TextView.class);
    viewStopShow = view;
    // The debounced listener forwards taps to onClickStopShow on the target.
    view.setOnClickListener(new AdViewerStopShowClickListener(target));
    target.buttonLayoutBar = Utils.findRequiredView(source, R.id.button_layout_bar, "field 'buttonLayoutBar'");
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClickClose'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", TextView.class);
    viewClose = view;
    // The close view gets its own debounced listener that forwards to onClickClose.
    view.setOnClickListener(new AdViewerCloseClickListener(target));
    target.bannerImage = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'bannerImage'", RoundedImageView.class);
    target.descriptionTxt = Utils.findRequiredViewAsType(source, R.id.txt_banner_description, "field 'descriptionTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    AdViewerFragment target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stopShow = null;
    target.buttonLayoutBar = null;
    target.close = null;
    target.bannerImage = null;
    target.descriptionTxt = null;

    // Listeners are removed so the retained views no longer reference the fragment through them.
    viewStopShow.setOnClickListener(null);
    viewStopShow = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
