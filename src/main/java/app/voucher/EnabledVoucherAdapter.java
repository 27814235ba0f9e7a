/*
 * Shows active vouchers in a RecyclerView, one row per MyVoucherDto in the list given to the
 * constructor. onCreateViewHolder inflates a row through the holder's static factory.
 * onBindViewHolder hands the context and the voucher at that position to bind. bind fills the name
 * and end date and wires the row's cancel control to a DispatchClickListener of kind 0. That
 * listener later opens the cancel confirmation dialog.
 */
package app.voucher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ProductsActivationDetailBinding;

import com.kakao.music.R;
import com.kakao.music.model.dto.AutoPaymentDto;
import com.kakao.music.model.dto.MyVoucherDto;
import com.kakao.music.model.dto.PaymentDto;
import com.kakao.music.model.dto.PropertiesDto;
import com.kakao.music.util.DateUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;

public final class EnabledVoucherAdapter extends RecyclerView.Adapter<EnabledVoucherAdapter.EnabledVoucherViewHolder> {


    public final ArrayList<MyVoucherDto> vouchers;
    public final Context context;

    /**
     * Both arguments throw NullPointerException if null; the list is kept as given, not copied, so
     * later edits show once the adapter is notified.
     */
    public EnabledVoucherAdapter(Context context, ArrayList<MyVoucherDto> voucherList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(voucherList, "voucherList");
        vouchers = voucherList;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return vouchers.size();
    }

    @Override
    public void onBindViewHolder(EnabledVoucherViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // get throws IndexOutOfBoundsException if the list shrank without notifying the adapter,
        // since position was valid for the old size.
        MyVoucherDto item = vouchers.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "get(...)");
        MyVoucherDto voucherData = item;
        holder.bind(context, voucherData);
    }

    @Override
    public EnabledVoucherViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return EnabledVoucherViewHolder.Companion.create(parent);
    }

    public static final class EnabledVoucherViewHolder extends RecyclerView.ViewHolder {
        public final ProductsActivationDetailBinding binding;
        /**
         * Static instance that onCreateViewHolder and DispatchClickListener reach; its constructor
         * ignores the marker argument.
         */
        public static final EnabledVoucherViewHolderFactory Companion = new EnabledVoucherViewHolderFactory(null);

        public EnabledVoucherViewHolder(ProductsActivationDetailBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * Runs on every rebind of a recycled holder, so each view property it touches is set again
         * for the current voucher.
         */
        public final void bind(Context mContext, MyVoucherDto voucherData) {
            Long purchaseNextItemVeId = null;
            Intrinsics.checkNotNullParameter(mContext, "mContext");
            Intrinsics.checkNotNullParameter(voucherData, "voucherData");
            ProductsActivationDetailBinding binding = this.binding;
            // Sets the period icon visible, the name bold and the count text hidden, where
            // VoucherAdapter instead fills that count.
            binding.ivPeriod.setVisibility(0);
            binding.tvDisplayNm.setTypeface(null, 1);
            binding.tvDisplayNm.setText(voucherData.getItem().getDisplayName());
            binding.tvDayEndAt.setText(mContext.getString(R.string.store_products_enabled_date, DateUtils.convertProductEndAtDate(voucherData.getEndAt())));
            binding.tvCount.setVisibility(8);
            // Properties, payment and auto-payment are each checked for null; a null at any link
            // leaves purchaseNextItemVeId null and hides the cancel control.
            PropertiesDto properties = voucherData.getProperties();
            if (properties != null) {
                PaymentDto paymentDto = properties.getPaymentDto();
                if (paymentDto != null) {
                    AutoPaymentDto autoPaymentDto = paymentDto.getAutoPayment();
                    if (autoPaymentDto != null) {
                        purchaseNextItemVeId = autoPaymentDto.getPurchaseNextItemVeId();
                    }
                }
            }
            // The cancel button is shown only while a next auto-payment is scheduled.
            if (purchaseNextItemVeId == null) {
                // Both branches set visibility, so a recycled row never keeps the cancel control
                // state of the voucher it showed before.
                binding.tvEnable.setVisibility(8);
            } else {
                binding.tvEnable.setVisibility(0);
            }
            // A fresh listener is attached on every bind, even while the control is hidden, so a
            // tap always refers to the voucher now bound.
            binding.tvEnable.setOnClickListener(new DispatchClickListener(0, mContext, voucherData));
        }

        public final ProductsActivationDetailBinding getBinding() {
            return binding;
        }

        public static final class EnabledVoucherViewHolderFactory {
            public EnabledVoucherViewHolderFactory(DefaultConstructorMarker marker) {}

            /**
             * Throws NullPointerException for a null parent before inflating.
             */
            public final EnabledVoucherViewHolder create(ViewGroup parent) {
                Intrinsics.checkNotNullParameter(parent, "parent");
                // Inflates with attachToRoot false, leaving RecyclerView to add the row view
                // itself.
                ProductsActivationDetailBinding productsActivationDetailBinding = ProductsActivationDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                Intrinsics.checkNotNullExpressionValue(productsActivationDetailBinding, "inflate(...)");
                return new EnabledVoucherViewHolder(productsActivationDetailBinding);
            }
        }
    }
}
