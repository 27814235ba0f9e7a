/*
 * Binds SettingSubStopTimerFragment's six view fields and routes clicks on both time buttons to
 * its onClickSetTime through debounced listeners. The button views are kept in fields so unbind
 * can detach those listeners after clearing the fragment's references. unbind may run only once.
 */
package com.kakao.music.setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.CustomNumberPicker;

public class SettingSubStopTimerFragment_ViewBinding implements Unbinder {
  public SettingSubStopTimerFragment target;

  /**
   * Held only so unbind can remove the click listeners; the fragment's own button fields are
   * nulled first.
   */
  public View startBtnView;
  public View endBtnView;

  public SettingSubStopTimerFragment_ViewBinding(final SettingSubStopTimerFragment target,
      View source) {
    this.target = target;

    target.actionBarCustomLayout = Utils.findRequiredViewAsType(source, R.id.layout_header_actionbar, "field 'actionBarCustomLayout'", ActionBarCustomLayout.class);
    View view;
    // A single lookup serves both the startBtn field and the click listener; the error text names
    // both in case the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_start_time, "field 'startBtn' and method 'onClickSetTime'");
    target.startBtn = Utils.castView(view, R.id.btn_start_time, "field 'startBtn'", Button.class);
    startBtnView = view;
    // Both buttons call the same onClickSetTime, which tells them apart by view id.
    view.setOnClickListener(new StartClickListener(target));
    view = Utils.findRequiredView(source, R.id.btn_end_time, "field 'endBtn' and method 'onClickSetTime'");
    target.endBtn = Utils.castView(view, R.id.btn_end_time, "field 'endBtn'", Button.class);
    endBtnView = view;
    view.setOnClickListener(new EndClickListener(target));
    // The hour picker is bound to numberPicker1 and the minute picker to numberPicker2.
    target.hourPicker = Utils.findRequiredViewAsType(source, R.id.numberPicker1, "field 'hourPicker'", CustomNumberPicker.class);
    target.minPicker = Utils.findRequiredViewAsType(source, R.id.numberPicker2, "field 'minPicker'", CustomNumberPicker.class);
    target.timerTxt = Utils.findRequiredViewAsType(source, R.id.txt_timer, "field 'timerTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingSubStopTimerFragment target = this.target;
    // Calling unbind twice throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarCustomLayout = null;
    target.startBtn = null;
    target.endBtn = null;
    target.hourPicker = null;
    target.minPicker = null;
    target.timerTxt = null;

    // Detaching the listeners stops the views from calling back into the fragment once the
    // bindings are gone.
    startBtnView.setOnClickListener(null);
    startBtnView = null;
    endBtnView.setOnClickListener(null);
    endBtnView = null;
  }
}
