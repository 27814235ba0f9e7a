/*
 * Binds a StoreNewestTitleViewHolder's views from its inflated layout and wires two text views to
 * debounced click listeners that call back into the holder. unbind undoes all of it: it nulls the
 * holder's fields and detaches both listeners. target doubles as the bound flag, so unbind may run
 * only once after the constructor.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class StoreNewestTitleViewHolder_ViewBinding implements Unbinder {
  public StoreNewestTitleViewHolder target;

  /**
   * Kept so unbind can still reach the view and detach its listener after the holder's field is
   * nulled.
   */
  public View txtNewestIView;

  public View txtNewestOView;

  public StoreNewestTitleViewHolder_ViewBinding(final StoreNewestTitleViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.titleRootView = Utils.findRequiredView(source, R.id.layout_title, "field 'titleRootView'");
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.txt_tt_name, "field 'titleTxt'", TextView.class);
    target.arrowView = Utils.findRequiredView(source, R.id.img_tt_arrow, "field 'arrowView'");
    // The same view is both the txtNewestI field and the click source, so it is looked up once and
    // then cast; castView fails if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.txt_newest_i, "field 'txtNewestI' and method 'onClickTxtNewestI'");
    target.txtNewestI = Utils.castView(view, R.id.txt_newest_i, "field 'txtNewestI'", TextView.class);
    txtNewestIView = view;
    view.setOnClickListener(new TxtNewestIClickListener(target));
    view = Utils.findRequiredView(source, R.id.txt_newest_o, "field 'txtNewestO' and method 'onClickTxtNewestO'");
    target.txtNewestO = Utils.castView(view, R.id.txt_newest_o, "field 'txtNewestO'", TextView.class);
    txtNewestOView = view;
    view.setOnClickListener(new TxtNewestOClickListener(target));
  }

  @Override
  public void unbind() {
    StoreNewestTitleViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleRootView = null;
    target.titleTxt = null;
    target.arrowView = null;
    target.txtNewestI = null;
    target.txtNewestO = null;

    // Removing the listeners stops the views from keeping the listener objects, and through them
    // the holder, reachable.
    txtNewestIView.setOnClickListener(null);
    txtNewestIView = null;
    txtNewestOView.setOnClickListener(null);
    txtNewestOView = null;
  }
}
