/*
 * Builds a small popup that shows its action items side by side under an anchor view. Each
 * addActionItem call appends the item to a list and a matching tappable cell to a horizontal row,
 * so list index and cell order stay equal. A tap reports the cell's position and action id to the
 * click listener, then closes the window unless the item is sticky. setOnDismissListener forwards
 * the window's own dismiss event, and show and dismiss open and close that window.
 */
package com.kakao.music.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A small popup under an anchor view offering its action items side by side, each an icon over
 * its title. A click tells the listener the item's position and id, then closes the popup unless
 * the item is sticky.
 */
public class QuickAction {

    public interface OnActionItemClickListener {
        void onItemClick(QuickAction source, int pos, String actionId);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    private final Context context;
    private final PopupWindow window;
    private final LinearLayout track;
    /**
     * Index i here is the cell at index i in track, which lets getActionItem map a reported
     * position back to its item.
     */
    private final List<ActionItem> items = new ArrayList<>();
    private OnActionItemClickListener itemClickListener;

    public QuickAction(Context context) {
        this.context = context;
        track = new LinearLayout(context);
        track.setOrientation(LinearLayout.HORIZONTAL);
        track.setBackgroundColor(0xFFFFFFFF);
        // The last argument makes the window focusable, and both sizes wrap the row.
        window = new PopupWindow(track, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable (colour 0) is set so that, with outside touch on, a tap outside
        // the popup closes it.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
    }

    public void addActionItem(final ActionItem item) {
        // The size before the add becomes the item's position: the first item gets 0, the next 1,
        // and the click handler keeps that number.
        final int pos = items.size();
        items.add(item);
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        // 8 dp in pixels; at density 2.0 this is 16, and the cast drops any fraction.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        cell.setPadding(pad, pad, pad, pad);
        if (item.getIcon() != null) {
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(item.getIcon());
            cell.addView(icon);
        }
        TextView title = new TextView(context);
        title.setText(item.getTitle());
        title.setTextColor(0xFF333333);
        cell.addView(title);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it may be set before or after the items are
                // added.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(QuickAction.this, pos, item.getActionId());
                }
                if (!item.isSticky()) {
                    dismiss();
                }
            }
        });
        track.addView(cell);
    }

    public ActionItem getActionItem(int pos) {
        // A position outside 0 to count minus 1 throws IndexOutOfBoundsException.
        return items.get(pos);
    }

    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnDismissListener(final OnDismissListener listener) {
        // Passing null clears the window's dismiss listener.
        window.setOnDismissListener(listener == null ? null : new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.onDismiss();
            }
        });
    }

    public void show(View anchor) {
        window.showAsDropDown(anchor);
    }

    public void dismiss() {
        window.dismiss();
    }
}
