/*
 * Lists purchasable items as selectable buttons in a RecyclerView and tracks a single selection.
 * onBindViewHolder styles each row by the adapter's item type and attaches an ItemClickHandler.
 * That handler updates selectedPosition and previousPosition and calls the registered
 * OnItemClickListener. The payload overload of onBindViewHolder then derives each row's selected
 * state from selectedPosition, so selection survives view recycling, and getSelectedItem reads the
 * same position.
 */
package app.purchase.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.music.R;
import com.kakao.music.model.dto.ItemDto;
import com.kakao.music.util.TextFormatUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.ui.binding.ProductBtnBinding;

public final class PurchaseItemAdapter extends RecyclerView.Adapter<PurchaseItemAdapter.PurchaseItemViewHolder> {
    public final Context context;
    /**
     * Kept by reference, not copied; positions recorded by clicks index straight into it.
     */
    public final List<? extends ItemDto> items;
    /**
     * Fixed for the adapter's lifetime and passed to every bind.
     */
    public final String itemType;
    /**
     * Null means taps still select rows but report to no one.
     */
    public OnItemClickListener itemClickListener;
    // Position returned by getSelectedItem(); -1 while nothing was clicked.
    public int selectedPosition;
    // Position whose view was last marked selected; refreshed to clear it on the next selection.
    public int previousPosition;
    /**
     * Holds no members; created once in the static block.
     */
    public static final PurchaseItemAdapter.PurchaseItemAdapterCompanion Companion;
    /**
     * Item type string that selects the action_music_on icon and the BGM button selector in bind.
     */
    public static final String ITEM_TYPE_BGM = "ITEM_TYPE_BGM";
    public static final String ITEM_TYPE_PERIOD = "ITEM_TYPE_PERIOD";

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final PurchaseItemAdapter.OnItemClickListener getOnItemClickListener() {
        return this.itemClickListener;
    }

    public final void setOnItemClickListener(PurchaseItemAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Unlike setOnItemClickListener, this rejects null, so clearing the listener has to go through
     * the setter.
     */
    public final void onItemClickListener(PurchaseItemAdapter.OnItemClickListener onItemClickListener) {
        Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
        this.itemClickListener = onItemClickListener;
    }

    /**
     * With nothing selected yet this returns null; otherwise it reads the list at call time, so
     * the item returned is whatever now sits at that index.
     */
    public final ItemDto getSelectedItem() {
        return this.selectedPosition == -1 ? null : this.items.get(this.selectedPosition);
    }

    public PurchaseItemAdapter(Context context, List<? extends ItemDto> list, String type) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(type, "itemType");
        this.context = context;
        this.items = list;
        this.itemType = type;
        // -1 marks no selection for both positions; getSelectedItem and the click handler test for
        // it.
        this.selectedPosition = -1;
        this.previousPosition = -1;
    }

    @Override
    public PurchaseItemAdapter.PurchaseItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        PurchaseItemAdapter.PurchaseItemViewHolder.PurchaseItemViewHolderCompanion viewHolderCompanion = PurchaseItemAdapter.PurchaseItemViewHolder.Companion;
        return viewHolderCompanion.create(parent);
    }

    @Override
    public void onBindViewHolder(final PurchaseItemAdapter.PurchaseItemViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ItemDto item = this.items.get(position);
        // A null entry is not bound; its row is cleared and takes no clicks.
        if (item != null) {
            holder.bind(this.context, item, this.itemType);
        } else {
            // Holders are reused, so without this clearing a recycled row would keep the last
            // item's name, price and icon.
            holder.getBinding().tvProductNm.setText(null);
            holder.getBinding().tvDiscount.setText(null);
            holder.getBinding().ivIcon.setImageDrawable(null);
        }

        // A new handler per bind captures this position; the item itself is looked up again when
        // the row is tapped.
        holder.getBinding().getRoot().setOnClickListener(item != null ? new ItemClickHandler(holder, this, position) : null);
        holder.getBinding().getRoot().setClickable(item != null);
    }

    @Override
    public void onBindViewHolder(PurchaseItemAdapter.PurchaseItemViewHolder holder, int position, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // RecyclerView routes full binds through this overload too. So every rebind, with or
        // without a payload, marks the row selected only when it sits at selectedPosition.
        super.onBindViewHolder(holder, position, payloads);
        // Example: with selectedPosition 2, row 2 is drawn selected and rows 0, 1 and 3
        // unselected; while it is -1, no row is selected.
        holder.getBinding().getRoot().setSelected(position == this.selectedPosition);
    }

    static {
        Companion = new PurchaseItemAdapter.PurchaseItemAdapterCompanion((DefaultConstructorMarker)null);
    }

    public static final class PurchaseItemAdapterCompanion {
        public PurchaseItemAdapterCompanion(DefaultConstructorMarker marker) {
        }
    }

    public static final class PurchaseItemViewHolder extends RecyclerView.ViewHolder {
        public final ProductBtnBinding binding;
        public static final PurchaseItemAdapter.PurchaseItemViewHolder.PurchaseItemViewHolderCompanion Companion;

        public final ProductBtnBinding getBinding() {
            return this.binding;
        }

        public final void bind(Context context, ItemDto displayItem, String mItemType) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(displayItem, "displayItem");
            Intrinsics.checkNotNullParameter(mItemType, "mItemType");
            Drawable icon1;
            Drawable icon2;
            // The type decides icon, background selector and price color; only an exact
            // ITEM_TYPE_BGM match takes the first branch.
            if (Intrinsics.areEqual(PurchaseItemAdapter.ITEM_TYPE_BGM, mItemType)) {
                icon1 = ContextCompat.getDrawable(context, R.drawable.action_music_on);
                binding.ivIcon.setImageDrawable(icon1);
                binding.getRoot().setBackground(ContextCompat.getDrawable(context, R.drawable.selector_purchase_bgm_btn));
                binding.tvDiscount.setTextColor(ContextCompat.getColor(context, R.color.purchase_btn_enabled));
            } else {
                icon2 = ContextCompat.getDrawable(context, R.drawable.ico_purchase_period);
                binding.ivIcon.setImageDrawable(icon2);
                binding.getRoot().setBackground(ContextCompat.getDrawable(context, R.drawable.selector_purchase_period_btn));
                binding.tvDiscount.setTextColor(ContextCompat.getColor(context, R.color.purchase_period));
            }

            binding.tvProductNm.setText(displayItem.getDisplayName());
            TextView tvDiscount = binding.tvDiscount;
            TextFormatUtils.Companion formatCompanion = TextFormatUtils.Companion;
            String price = displayItem.getPrice();
            Intrinsics.checkNotNullExpressionValue(price, "getPrice(...)");
            // The price string must be a plain decimal integer: a value such as "9,900" or an
            // empty string makes Integer.parseInt throw NumberFormatException and the bind fails.
            tvDiscount.setText(formatCompanion.formatOnlyCommaPrice(Integer.parseInt(price)));
        }

        public PurchaseItemViewHolder(ProductBtnBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        static {
            PurchaseItemAdapter.PurchaseItemViewHolder.PurchaseItemViewHolderCompanion companion = new PurchaseItemAdapter.PurchaseItemViewHolder.PurchaseItemViewHolderCompanion((DefaultConstructorMarker)null);
            Companion = companion;
        }

        public static final class PurchaseItemViewHolderCompanion {
            public PurchaseItemViewHolderCompanion(DefaultConstructorMarker marker) {
            }

            public final PurchaseItemAdapter.PurchaseItemViewHolder create(ViewGroup parent) {
                Intrinsics.checkNotNullParameter(parent, "parent");
                // attachToRoot is false since RecyclerView attaches the row view itself.
                ProductBtnBinding inflated = ProductBtnBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
                return new PurchaseItemAdapter.PurchaseItemViewHolder(inflated);
            }
        }
    }

    public interface OnItemClickListener {
        /**
         * Called with the non-null item of a tapped row after its view is marked selected but
         * before selectedPosition is updated, so getSelectedItem inside the callback still returns
         * the previous pick.
         */
        void onItemClickListener(ItemDto item);
    }
}
