/*
 * Looks up the song payment dialog's views by id in an inflated root view and stores them in the
 * fragment's fields. It attaches the four click listeners that forward to the fragment's handler
 * methods. The constructor therefore needs a layout containing every id used. The description
 * strings name the field or method in the error raised when a required id is missing. `unbind`
 * reverses all of this exactly once.
 */
package com.kakao.music.billing;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class InAppPaymentSongDialogFragment_ViewBinding implements Unbinder {
    public InAppPaymentSongDialogFragment target;

    /**
     * The clickable views are kept here as well as on the target, so `unbind` can still detach
     * their listeners. The close view has no target field, so this is its only reference.
     */
    public View viewBuyTicket;
    public View viewBuy;
    public View viewBuyTicketClose;
    public View viewClose;

    public InAppPaymentSongDialogFragment_ViewBinding(
            final InAppPaymentSongDialogFragment target, View source) {
        this.target = target;

        View view;
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view,
                "field 'listView'", ListView.class);
        target.headerLayout = Utils.findRequiredView(source, R.id.header_layout,
                "field 'headerLayout'");
        target.title = Utils.findRequiredViewAsType(source, R.id.title,
                "field 'title'", TextView.class);
        target.buyLayout = Utils.findRequiredView(source, R.id.buy_layout,
                "field 'buyLayout'");
        target.buyTicketLayout = Utils.findRequiredView(source, R.id.buy_ticket_layout,
                "field 'buyTicketLayout'");
        // The description names both a field and a method because this view is stored on the
        // fragment and also given a click listener.
        view = Utils.findRequiredView(source, R.id.buy_ticket, "field 'buyTicket' and method 'onClickBuyTicket'");
        target.buyTicket = view;
        viewBuyTicket = view;
        view.setOnClickListener(new BuyTicketClickListener(target));

        target.ticketLayout = Utils.findRequiredView(source, R.id.ticket_layout,
                "field 'ticketLayout'");
        target.ticketTotal = Utils.findRequiredViewAsType(source, R.id.ticket_total,
                "field 'ticketTotal'", TextView.class);
        target.targetSongCount = Utils.findRequiredViewAsType(source, R.id.target_song_count,
                "field 'targetSongCount'", TextView.class);
        target.ticketRemain = Utils.findRequiredViewAsType(source, R.id.ticket_remain,
                "field 'ticketRemain'", TextView.class);
        target.ticketRemainText = Utils.findRequiredViewAsType(source, R.id.ticket_remain_text,
                "field 'ticketRemainText'", TextView.class);
        target.ticketLayoutBorder = Utils.findRequiredView(source, R.id.ticket_layout_border,
                "field 'ticketLayoutBorder'");
        view = Utils.findRequiredView(source, R.id.buy, "field 'buy' and method 'onClickBuy'");
        // `castView` checks that the buy view is a `TextView` for the field. The listener is set
        // on the same view through the uncast reference.
        target.buy = Utils.castView(view, R.id.buy, "field 'buy'", TextView.class);
        viewBuy = view;
        view.setOnClickListener(new BuyClickListener(target));

        view = Utils.findRequiredView(source, R.id.buy_ticket_close, "field 'buyTicketClose' and method 'onClickBuyTicketClose'");
        target.buyTicketClose = view;
        viewBuyTicketClose = view;
        view.setOnClickListener(new BuyTicketCloseClickListener(target));

        target.buyTicketMessage = Utils.findRequiredViewAsType(source, R.id.buy_ticket_message,
                "field 'buyTicketMessage'", TextView.class);
        // The close view is bound only for its click handler and never stored on the fragment.
        view = Utils.findRequiredView(source, R.id.close, "method 'onClickClose'");
        viewClose = view;
        view.setOnClickListener(new CloseClickListener(target));
    }

    @Override
    public void unbind() {
        InAppPaymentSongDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing `target` first makes any second `unbind` call fail at the check above instead
        // of repeating the work.
        this.target = null;

        // Nulling the fields stops the fragment from holding views of a layout that is being
        // discarded.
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
        target.buy = null;
        target.buyTicketClose = null;
        target.buyTicketMessage = null;

        // Each listener holds the fragment, so the listeners are removed from the views before the
        // references are dropped.
        viewBuyTicket.setOnClickListener(null);
        viewBuyTicket = null;
        viewBuy.setOnClickListener(null);
        viewBuy = null;
        viewBuyTicketClose.setOnClickListener(null);
        viewBuyTicketClose = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
