/*
 * Binds a stored-purchase row: it shows the voucher item's display name and attaches to the enable
 * button an EnableClickListener built from this holder and the voucher. Each bind replaces the
 * previous listener, so a recycled row acts on its current voucher.
 */
package com.kakao.music.purchase.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.model.dto.MyVoucherDto;

import adapter2.ItemAdapter;

import app.model.RecyclerItemTypeProvider;

import listener.EnableClickListener;

public class PurchasedStorageViewHolder extends ItemAdapter.BaseViewHolder {
    @BindView(R.id.tv_enable)
    TextView tvEnable;
    @BindView(R.id.tv_displayNm)
    TextView tvDisplayNm;

    @Override
    public final int setContentView() {
        return R.layout.item_products_storage;
    }

    public PurchasedStorageViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        MyVoucherDto voucher = (MyVoucherDto) item;

        tvDisplayNm.setText(voucher.getItem().getDisplayName());

        tvEnable.setOnClickListener(new EnableClickListener(this, voucher));
    }
}
