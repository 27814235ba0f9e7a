/*
 * Handles taps on a purchase item row. It marks the row selected, asks the adapter to redraw the
 * previously selected row, records the new position and passes the row's item to the adapter's
 * listener. The adapter creates one handler per bind of a non-null item, carrying the holder, the
 * adapter and that bind's position.
 */
package app.purchase.ui;

import android.view.View;

import com.kakao.music.model.dto.ItemDto;

import kotlin.jvm.internal.Intrinsics;



// Click handler of a purchase item row (kind 0, the one kind the app creates): selects the item.
public final class ItemClickHandler implements View.OnClickListener {

    public final int kind;
    public final Object first;
    public final int position;
    public final Object second;

    /**
     * For kind 0, first is the holder and second is the adapter.
     */
    public ItemClickHandler(PurchaseItemAdapter.PurchaseItemViewHolder holder, PurchaseItemAdapter adapter, int itemPosition) {
        this.kind = 0;
        first = holder;
        second = adapter;
        position = itemPosition;
    }

    @Override
    public final void onClick(View view) {
        Object target = second;
        int itemPosition = position;
        Object source = first;
        // Only kind 0 has a branch; any other value makes the tap do nothing.
        switch(kind) {
            case 0: {
                PurchaseItemAdapter.PurchaseItemViewHolder holder = (PurchaseItemAdapter.PurchaseItemViewHolder) source;
                PurchaseItemAdapter adapter = (PurchaseItemAdapter) target;
                PurchaseItemAdapter.PurchaseItemAdapterCompanion companion = PurchaseItemAdapter.Companion;
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                if (!holder.getBinding().getRoot().isSelected()) {
                    holder.getBinding().getRoot().setSelected(true);
                    int previous = adapter.previousPosition;
                    // Example: taps on rows 2 then 3. The first finds previous at -1 and refreshes
                    // nothing. The second refreshes row 2, whose rebind on the next layout pass
                    // sees selectedPosition 3 and clears its selection.
                    if (previous != -1) {
                        adapter.notifyItemChanged(previous);
                    }

                    adapter.previousPosition = itemPosition;
                }

                ItemDto item = adapter.items.get(itemPosition);
                if (item != null) {
                    PurchaseItemAdapter.OnItemClickListener listener = adapter.itemClickListener;
                    if (listener != null) {
                        listener.onItemClickListener(item);
                    }
                }

                adapter.selectedPosition = itemPosition;
                return;
            }
        }
    }
}
