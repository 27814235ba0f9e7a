/*
 * Binds the four sort-option TextViews of the sort dialog layout to its fields. A click on any of
 * them goes to the single onClick method, which receives the clicked view so it can tell the
 * options apart by id. Each view is also held here so unbind can remove its listener. unbind works
 * once and throws on a second call.
 */
package com.kakao.music.store;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class SortDialogFragment_ViewBinding implements Unbinder {
  public SortDialogFragment target;

  public View exactView;

  public View popView;

  public View latestView;

  public View alphabetView;

  public SortDialogFragment_ViewBinding(final SortDialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; castView then throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.exact, "field 'exact' and method 'onClick'");
    target.exact = Utils.castView(view, R.id.exact, "field 'exact'", TextView.class);
    exactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passing clickedView rather than a fixed id is what lets one handler serve all four
        // options.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop, "field 'pop' and method 'onClick'");
    target.pop = Utils.castView(view, R.id.pop, "field 'pop'", TextView.class);
    popView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.latest, "field 'latest' and method 'onClick'");
    target.latest = Utils.castView(view, R.id.latest, "field 'latest'", TextView.class);
    latestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.alphabet, "field 'alphabet' and method 'onClick'");
    target.alphabet = Utils.castView(view, R.id.alphabet, "field 'alphabet'", TextView.class);
    alphabetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SortDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exact = null;
    target.pop = null;
    target.latest = null;
    target.alphabet = null;

    // Detaching the listeners releases the captured fragment reference. All four fields are
    // non-null because the constructor either set each one or threw.
    exactView.setOnClickListener(null);
    exactView = null;
    popView.setOnClickListener(null);
    popView = null;
    latestView.setOnClickListener(null);
    latestView = null;
    alphabetView.setOnClickListener(null);
    alphabetView = null;
  }
}
