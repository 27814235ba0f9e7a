/*
 * Lists vouchers in a RecyclerView using the same row layout as EnabledVoucherAdapter, filled with
 * an expiry date and a possession count. The adapter keeps the given list itself and creates rows
 * through the holder's static factory. onBindViewHolder passes the context, the voucher and its
 * position to bind. No click listener is set on any row.
 */
package app.voucher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ProductsActivationDetailBinding;

import com.kakao.music.R;
import com.kakao.music.model.dto.MyVoucherDto;
import com.kakao.music.util.DateUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;

public final class VoucherAdapter extends RecyclerView.Adapter<VoucherAdapter.VoucherViewHolder> {
    public final ArrayList<MyVoucherDto> vouchers;
    public final Context context;

    /**
     * Both arguments throw NullPointerException if null; the list is stored as given, so changes
     * to it appear after the adapter is notified.
     */
    public VoucherAdapter(Context context, ArrayList<MyVoucherDto> voucherList) {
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
    public void onBindViewHolder(VoucherViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        MyVoucherDto item = vouchers.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "get(...)");
        MyVoucherDto voucherData = item;
        holder.bind(context, voucherData, position);
    }

    @Override
    public VoucherViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return VoucherViewHolder.Companion.create(parent);
    }

    public static final class VoucherViewHolder extends RecyclerView.ViewHolder {
        public final ProductsActivationDetailBinding binding;
        public static final VoucherViewHolderFactory Companion = new VoucherViewHolderFactory(null);

        public VoucherViewHolder(ProductsActivationDetailBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * Sets only texts, and never visibility or typeface, so those stay as the layout inflates
         * them.
         */
        public final void bind(Context mContext, MyVoucherDto voucherData, int i) {
            Intrinsics.checkNotNullParameter(mContext, "mContext");
            Intrinsics.checkNotNullParameter(voucherData, "voucherData");
            ProductsActivationDetailBinding binding = this.binding;
            binding.tvDisplayNm.setText(voucherData.getItem().getDisplayName());
            // The end date is formatted by DateUtils.convertProductEndAtDate and put into the
            // store_products_expired_date format string.
            binding.tvDayEndAt.setText(mContext.getString(R.string.store_products_expired_date, DateUtils.convertProductEndAtDate(voucherData.getEndAt())));
            // getProperties() and getBgmPossession() are used without null checks, so each voucher
            // here must carry both or bind throws NullPointerException. The count goes into
            // store_products_bgm_possession_count as its toString() text.
            binding.tvCount.setText(mContext.getString(R.string.store_products_bgm_possession_count, voucherData.getProperties().getBgmPossession().toString()));
        }

        public final ProductsActivationDetailBinding getBinding() {
            return binding;
        }

        public static final class VoucherViewHolderFactory {
            public VoucherViewHolderFactory(DefaultConstructorMarker marker) {
            }

            /**
             * The parent argument throws NullPointerException if null.
             */
            public final VoucherViewHolder create(ViewGroup viewGroup) {
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                // attachToRoot false leaves adding the row to RecyclerView.
                ProductsActivationDetailBinding binding = ProductsActivationDetailBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
                return new VoucherViewHolder(binding);
            }
        }
    }
}
