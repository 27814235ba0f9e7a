/*
 * Binds PaymentSongDialogFragment's view fields by id and gives four clickable views debounced
 * listeners that hold the fragment. Three of these call onClickBuyTicket, onClickBuy and
 * onClickBuyTicketClose; the close view gets a CloseClickListener. The binding keeps its own
 * references to the four clickable views, so unbind can still detach their listeners after the
 * fragment's fields are cleared. Unbind nulls target first, so a second call throws. It then
 * clears every field and removes every listener.
 */
package com.kakao.music.payment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class PaymentSongDialogFragment_ViewBinding implements Unbinder {
  public PaymentSongDialogFragment target;

  /**
   * Held by the binding as well as the fragment, so unbind can remove its listener after
   * target.buyTicket has been nulled.
   */
  public View buyTicketView;

  public View buyView;

  public View buyTicketCloseView;

  /**
   * The only reference to the close view; the fragment gets no field for it, just the click
   * listener.
   */
  public View closeView;

  public PaymentSongDialogFragment_ViewBinding(final PaymentSongDialogFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.headerLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'headerLayout'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.buyLayout = Utils.findRequiredView(source, R.id.buy_layout, "field 'buyLayout'");
    target.buyTicketLayout = Utils.findRequiredView(source, R.id.buy_ticket_layout, "field 'buyTicketLayout'");
    // One lookup serves both the field and the click listener; the description string names both
    // in the error raised if the id is absent.
    View view = Utils.findRequiredView(source, R.id.buy_ticket, "field 'buyTicket' and method 'onClickBuyTicket'");
    target.buyTicket = view;
    buyTicketView = view;
    view.setOnClickListener(new BuyTicketClickListener(target));
    target.ticketLayout = Utils.findRequiredView(source, R.id.ticket_layout, "field 'ticketLayout'");
    target.ticketTotal = Utils.findRequiredViewAsType(source, R.id.ticket_total, "field 'ticketTotal'", TextView.class);
    target.targetSongCount = Utils.findRequiredViewAsType(source, R.id.target_song_count, "field 'targetSongCount'", TextView.class);
    target.ticketRemain = Utils.findRequiredViewAsType(source, R.id.ticket_remain, "field 'ticketRemain'", TextView.class);
    target.ticketRemainText = Utils.findRequiredViewAsType(source, R.id.ticket_remain_text, "field 'ticketRemainText'", TextView.class);
    target.ticketLayoutBorder = Utils.findRequiredView(source, R.id.ticket_layout_border, "field 'ticketLayoutBorder'");
    target.amountLayout = Utils.findRequiredView(source, R.id.amount_layout, "field 'amountLayout'");
    target.amount = Utils.findRequiredView(source, R.id.amount, "field 'amount'");
    target.amountText = Utils.findRequiredViewAsType(source, R.id.amount_text, "field 'amountText'", TextView.class);
    // The local view variable is reused for each clickable view, and each is saved in its own
    // binding field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.buy, "field 'buy' and method 'onClickBuy'");
    target.buy = view;
    buyView = view;
    view.setOnClickListener(new BuyClickListener(target));
    view = Utils.findRequiredView(source, R.id.buy_ticket_close, "field 'buyTicketClose' and method 'onClickBuyTicketClose'");
    target.buyTicketClose = view;
    buyTicketCloseView = view;
    view.setOnClickListener(new BuyTicketCloseClickListener(target));
    target.buyTicketMessage = Utils.findRequiredViewAsType(source, R.id.buy_ticket_message, "field 'buyTicketMessage'", TextView.class);
    // The description names only the method because this view is bound to a listener, not to a
    // fragment field.
    view = Utils.findRequiredView(source, R.id.close, "method 'onClickClose'");
    closeView = view;
    view.setOnClickListener(new CloseClickListener(target));
  }

  @Override
  public void unbind() {
    PaymentSongDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.headerLayout = null;
    target.title = null;
    target.buyLayout = null;
    target.buyTicketLayout = null;
    target.buyTicket = null;
    target.ticketLayout = null;
    target.ticketTotal = null;
    target.targetSongCount = null;
    target.ticketRemain = null;
    target.ticketRemainText = null;
    target.ticketLayoutBorder = null;
    target.amountLayout = null;
    target.amount = null;
    target.amountText = null;
    target.buy = null;
    target.buyTicketClose = null;
    target.buyTicketMessage = null;

    // Listeners are detached through the binding's own references because the fragment's fields
    // were nulled above. This also drops the views' references to listeners that hold the
    // fragment.
    buyTicketView.setOnClickListener(null);
    buyTicketView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    buyTicketCloseView.setOnClickListener(null);
    buyTicketCloseView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
