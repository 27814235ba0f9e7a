/*
 * Binds the row for owned period vouchers. When the item carries at least one voucher, the row
 * hides the disabled message, shows the nested list, and gives it a vertical layout manager with
 * an EnabledVoucherAdapter. An empty list leaves both views as they were. Both fields are assigned
 * by PossessionPeriodViewHolder_ViewBinding from the layout that setContentView returns.
 */
package com.kakao.music.purchase.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.voucher.EnabledVoucherAdapter;

import com.kakao.music.R;
import com.kakao.music.model.dto.MyVoucherDto;

import adapter2.ItemAdapter;

import app.model.RecyclerItemTypeProvider;

public class PossessionPeriodViewHolder extends ItemAdapter.BaseViewHolder{

    @BindView(R.id.disabled_str_period)
    LinearLayout disabledStrPeriod;
    @BindView(R.id.rv_period_voucher_list)
    RecyclerView voucherList;

    @Override
    public final int setContentView() {
        return R.layout.item_products_activation_period;
    }

    public PossessionPeriodViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        // Any item that is not a PeriodDtoList makes this cast throw ClassCastException.
        MyVoucherDto.PeriodDtoList periodDtoList = (MyVoucherDto.PeriodDtoList) item;

        if(periodDtoList.getPeriodVoucherList().size() > 0 ){
            disabledStrPeriod.setVisibility(View.GONE);
            voucherList.setVisibility(View.VISIBLE);

            voucherList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            voucherList.setAdapter(new EnabledVoucherAdapter(getContext(), periodDtoList.getPeriodVoucherList()));
        }

    }
}
