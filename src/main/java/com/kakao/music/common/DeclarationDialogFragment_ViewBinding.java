/*
 * Wires the declaration dialog's layout to its fragment: the constructor finds nine check boxes,
 * nine clickable check rows, a search field and the confirm and cancel views under a root view,
 * writes them into the fragment's fields and attaches one listener to each clickable view. The
 * rows, confirm and cancel are also kept here so that unbind can detach their listeners after it
 * has nulled the fragment's fields. The constructor must run before unbind, and unbind may run
 * only once per binding.
 */
package com.kakao.music.common;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class DeclarationDialogFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  public DeclarationDialogFragment target;

  /**
   * Kept apart from the fragment's own field because unbind clears that field first and still
   * needs this view to remove its listener.
   */
  public View checkLayout0View;

  public View checkLayout1View;

  public View checkLayout2View;

  public View checkLayout3View;

  public View checkLayout4View;

  public View checkLayout5View;

  public View checkLayout6View;

  public View checkLayout7View;

  public View checkLayout8View;

  /**
   * Confirm and cancel get no fragment field, so these two references are the only way unbind can
   * reach their views.
   */
  public View confirmView;

  public View cancelView;

  /**
   * source is the inflated root; every lookup is required, so a missing id or a view of the wrong
   * type makes the ButterKnife utility throw, and binding stops with the earlier fields already
   * set. The quoted text with each lookup only appears in that error message.
   */
  public DeclarationDialogFragment_ViewBinding(final DeclarationDialogFragment target, View source) {
    this.target = target;

    View view;
    target.check0 = Utils.findRequiredViewAsType(source, R.id.check_0, "field 'check0'", CheckBox.class);
    target.check1 = Utils.findRequiredViewAsType(source, R.id.check_1, "field 'check1'", CheckBox.class);
    target.check2 = Utils.findRequiredViewAsType(source, R.id.check_2, "field 'check2'", CheckBox.class);
    target.check3 = Utils.findRequiredViewAsType(source, R.id.check_3, "field 'check3'", CheckBox.class);
    target.check4 = Utils.findRequiredViewAsType(source, R.id.check_4, "field 'check4'", CheckBox.class);
    target.check5 = Utils.findRequiredViewAsType(source, R.id.check_5, "field 'check5'", CheckBox.class);
    target.check6 = Utils.findRequiredViewAsType(source, R.id.check_6, "field 'check6'", CheckBox.class);
    target.check7 = Utils.findRequiredViewAsType(source, R.id.check_7, "field 'check7'", CheckBox.class);
    target.check8 = Utils.findRequiredViewAsType(source, R.id.check_8, "field 'check8'", CheckBox.class);
    // Each row is stored three times: in the fragment field, in this binding's field and as the
    // owner of a new listener; all nine rows end in the same onClickCheck.
    view = Utils.findRequiredView(source, R.id.check_layout_0, "field 'checkLayout0' and method 'onClickCheck'");
    target.checkLayout0 = view;
    checkLayout0View = view;
    view.setOnClickListener(new CheckLayout0ClickListener(target));
    view = Utils.findRequiredView(source, R.id.check_layout_1, "field 'checkLayout1' and method 'onClickCheck'");
    target.checkLayout1 = view;
    checkLayout1View = view;
    view.setOnClickListener(new CheckLayout1ClickListener(target));
    view = Utils.findRequiredView(source, R.id.check_layout_2, "field 'checkLayout2' and method 'onClickCheck'");
    target.checkLayout2 = view;
    checkLayout2View = view;
    view.setOnClickListener(new CheckLayout2ClickListener(target));
    view = Utils.findRequiredView(source, R.id.check_layout_3, "field 'checkLayout3' and method 'onClickCheck'");
    target.checkLayout3 = view;
    checkLayout3View = view;
    view.setOnClickListener(new CheckLayout3ClickListener(target));
    view = Utils.findRequiredView(source, R.id.check_layout_4, "field 'checkLayout4' and method 'onClickCheck'");
    target.checkLayout4 = view;
    checkLayout4View = view;
    view.setOnClickListener(new CheckLayout4ClickListener(target));
    view = Utils.findRequiredView(source, R.id.check_layout_5, "field 'checkLayout5' and method 'onClickCheck'");
    target.checkLayout5 = view;
    checkLayout5View = view;
    view.setOnClickListener(new CheckLayout5ClickListener(target));
    view = Utils.findRequiredView(source, R.id.check_layout_6, "field 'checkLayout6' and method 'onClickCheck'");
    target.checkLayout6 = view;
    checkLayout6View = view;
    view.setOnClickListener(new CheckLayout6ClickListener(target));
    view = Utils.findRequiredView(source, R.id.check_layout_7, "field 'checkLayout7' and method 'onClickCheck'");
    target.checkLayout7 = view;
    checkLayout7View = view;
    view.setOnClickListener(new CheckLayout7ClickListener(target));
    view = Utils.findRequiredView(source, R.id.check_layout_8, "field 'checkLayout8' and method 'onClickCheck'");
    target.checkLayout8 = view;
    checkLayout8View = view;
    view.setOnClickListener(new CheckLayout8ClickListener(target));
    // The search field is bound only as a fragment field; it gets no listener, so unbind only has
    // to null it.
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    // Confirm is bound for its click handler alone, with no fragment field to fill.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClickConfirm'");
    confirmView = view;
    view.setOnClickListener(new DeclarationConfirmClickListener(target));
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClickCancel'");
    cancelView = view;
    view.setOnClickListener(new DeclarationCancelClickListener(target));
  }

  /**
   * Clears the fragment's fields first, then detaches and drops each stored clickable view; a
   * second call throws IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    // Copying target into a local lets the fragment's fields still be cleared after this.target
    // has been nulled.
    DeclarationDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes any later unbind call fail on the check above.
    this.target = null;

    target.check0 = null;
    target.check1 = null;
    target.check2 = null;
    target.check3 = null;
    target.check4 = null;
    target.check5 = null;
    target.check6 = null;
    target.check7 = null;
    target.check8 = null;
    target.checkLayout0 = null;
    target.checkLayout1 = null;
    target.checkLayout2 = null;
    target.checkLayout3 = null;
    target.checkLayout4 = null;
    target.checkLayout5 = null;
    target.checkLayout6 = null;
    target.checkLayout7 = null;
    target.checkLayout8 = null;
    target.editSearch = null;

    // Removing each listener drops its reference to the fragment, so a view that outlives the
    // fragment does not keep it reachable through that listener.
    checkLayout0View.setOnClickListener(null);
    checkLayout0View = null;
    checkLayout1View.setOnClickListener(null);
    checkLayout1View = null;
    checkLayout2View.setOnClickListener(null);
    checkLayout2View = null;
    checkLayout3View.setOnClickListener(null);
    checkLayout3View = null;
    checkLayout4View.setOnClickListener(null);
    checkLayout4View = null;
    checkLayout5View.setOnClickListener(null);
    checkLayout5View = null;
    checkLayout6View.setOnClickListener(null);
    checkLayout6View = null;
    checkLayout7View.setOnClickListener(null);
    checkLayout7View = null;
    checkLayout8View.setOnClickListener(null);
    checkLayout8View = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
