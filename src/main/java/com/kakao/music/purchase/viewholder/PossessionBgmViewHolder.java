/*
 * Binds the row listing owned background-music vouchers. When the item holds at least one voucher,
 * the row hides the empty message, shows the count with separators and fills a vertical nested
 * list with a VoucherAdapter. The four view fields are assigned by the matching binding class from
 * the layout that setContentView returns.
 */
package com.kakao.music.purchase.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.model.dto.MyVoucherDto;
import com.kakao.music.util.TextFormatUtils;

import adapter2.ItemAdapter;

import app.model.RecyclerItemTypeProvider;

import app.voucher.VoucherAdapter;

public class PossessionBgmViewHolder extends ItemAdapter.BaseViewHolder {
    @BindView(R.id.empty_bgm_possession)
    TextView emptyBgmPossession;
    @BindView(R.id.enabled_bgm_possession)
    LinearLayout enabledBgmPossession;
    @BindView(R.id.count_bgm_possession)
    TextView countBgmPossession;
    @BindView(R.id.voucher_list)
    RecyclerView voucherList;

    @Override
    public final int setContentView() {
        return R.layout.item_products_activation_bgm;
    }

    public PossessionBgmViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        // Any item that is not a BgmDtoList makes this cast throw ClassCastException.
        MyVoucherDto.BgmDtoList bgmDtoList = (MyVoucherDto.BgmDtoList) item;

        // With an empty list no view is touched, so visibility stays as the layout or an earlier
        // bind left it.
        if (bgmDtoList.getBgmVoucherList().size() > 0) {
            emptyBgmPossession.setVisibility(View.GONE);
            enabledBgmPossession.setVisibility(View.VISIBLE);
            // The displayed number comes from getCount, separate from the list size checked above.
            countBgmPossession.setText(getContext().getString(R.string.store_products_bgm_possession_count, TextFormatUtils.formatComma(bgmDtoList.getCount())));

            // A new layout manager and adapter are created on every bind.
            voucherList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            voucherList.setAdapter(new VoucherAdapter(getContext(), bgmDtoList.getBgmVoucherList()));
        }
    }
}
