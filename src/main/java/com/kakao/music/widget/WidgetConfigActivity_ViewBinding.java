/*
 * Binds WidgetConfigActivity's fixed views to its fields and attaches the debounced click
 * listeners for the two skin rows, confirm and close. ButterKnife.bind(this) in the activity's
 * onCreate builds this object from the activity's decor view. Each clickable view is also held
 * here so that unbind can detach its listener. unbind clears every reference it set and may run
 * only once.
 */
package com.kakao.music.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class WidgetConfigActivity_ViewBinding implements Unbinder {
  public WidgetConfigActivity target;

  public View checkLayout0View;

  public View checkLayout1View;

  public View confirmView;

  public View closeView;

  /**
   * Uses the decor view, which contains the layout passed to setContentView, as the search root.
   */
  public WidgetConfigActivity_ViewBinding(WidgetConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails with a message quoting the named field or method if the id is
   * absent, so the layout must contain all of these ids. The four clickable views are kept in
   * fields for unbind.
   */
  public WidgetConfigActivity_ViewBinding(final WidgetConfigActivity target, View source) {
    this.target = target;

    View view;
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
    target.widgetPreview = Utils.findRequiredViewAsType(source, R.id.widget_preview, "field 'widgetPreview'", RelativeLayout.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar_transparent, "field 'seekBar'", SeekBar.class);
    // One view fills both the field and the click hook, which the description string names
    // together.
    view = Utils.findRequiredView(source, R.id.check_layout_0, "field 'checkLayout0' and method 'onClickCheck'");
    target.checkLayout0 = view;
    checkLayout0View = view;
    view.setOnClickListener(new CheckLayout0ClickListener(target));
    view = Utils.findRequiredView(source, R.id.check_layout_1, "field 'checkLayout1' and method 'onClickCheck'");
    target.checkLayout1 = view;
    checkLayout1View = view;
    view.setOnClickListener(new CheckLayout1ClickListener(target));
    target.check0 = Utils.findRequiredViewAsType(source, R.id.check_0, "field 'check0'", CheckBox.class);
    target.check1 = Utils.findRequiredViewAsType(source, R.id.check_1, "field 'check1'", CheckBox.class);
    target.seekbarText = Utils.findRequiredViewAsType(source, R.id.seekbar_text, "field 'seekbarText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClickConfirm'");
    confirmView = view;
    view.setOnClickListener(new ConfirmClickListener(target));
    view = Utils.findRequiredView(source, R.id.close, "method 'onClickClose'");
    closeView = view;
    view.setOnClickListener(new CloseClickListener(target));
  }

  /**
   * target is cleared first, so a second call finds it null and throws instead of clearing the
   * fields again.
   */
  @Override
  public void unbind() {
    WidgetConfigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
    target.widgetPreview = null;
    target.seekBar = null;
    target.checkLayout0 = null;
    target.checkLayout1 = null;
    target.check0 = null;
    target.check1 = null;
    target.seekbarText = null;

    // Detaching the listeners drops their references to the activity before the views themselves
    // are released.
    checkLayout0View.setOnClickListener(null);
    checkLayout0View = null;
    checkLayout1View.setOnClickListener(null);
    checkLayout1View = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
