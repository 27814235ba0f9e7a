/*
 * Fills one purchase history row from a MyVoucherDto: its index as text, its item's display name,
 * and its history date converted by DateUtils. The three views are assigned by
 * PurchasedHistoryViewHolder_ViewBinding before any bind.
 */
package com.kakao.music.purchase.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.model.dto.MyVoucherDto;
import com.kakao.music.util.DateUtils;

import adapter2.ItemAdapter;

import app.model.RecyclerItemTypeProvider;

public class PurchasedHistoryViewHolder extends ItemAdapter.BaseViewHolder {
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.tv_displayNm)
    TextView tvDisplayNm;
    @BindView(R.id.tv_date)
    TextView tvDate;

    @Override
    public final int setContentView() {
        return R.layout.item_products_history;
    }

    public PurchasedHistoryViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        // Any item that is not a MyVoucherDto makes this cast throw ClassCastException.
        MyVoucherDto voucher = (MyVoucherDto) item;

        tvIndex.setText(String.valueOf(voucher.getIndex()));
        tvDisplayNm.setText(voucher.getItem().getDisplayName());
        tvDate.setText(DateUtils.convertProductHistoryDate(voucher.getHistoryDate()));
    }
}
