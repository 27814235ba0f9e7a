/*
 * Click handler that passes a stored voucher to the storage screen's enable dialog. It reaches
 * that screen through the row's view holder.
 */
package listener;

import android.view.View;

import com.kakao.music.model.dto.MyVoucherDto;
import com.kakao.music.purchase.viewholder.PurchasedStorageViewHolder;

import app.purchase.PurchaseStorageFragment;

/** The "use" button of a stored voucher: asks whether to activate it now. */
public final class EnableClickListener implements View.OnClickListener {
    public final PurchasedStorageViewHolder holder;
    public final MyVoucherDto voucher;

    public EnableClickListener(PurchasedStorageViewHolder holder, MyVoucherDto voucher) {
        this.holder = holder;
        this.voucher = voucher;
    }

    @Override
    public void onClick(View v) {
        // instanceof is false for null or for any other parent, so in that case the click does
        // nothing instead of failing the cast.
        if (holder.getParentFragment() instanceof PurchaseStorageFragment) {
            ((PurchaseStorageFragment) holder.getParentFragment()).showEnabledDialog(voucher);
        }
    }
}
