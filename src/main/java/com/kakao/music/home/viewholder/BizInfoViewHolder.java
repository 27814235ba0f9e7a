/*
 * Shows a row with two policy links and gives each its own PolicyClickListener, with index 0 for
 * the company text and index 1 for the personal-info text.
 */
package com.kakao.music.home.viewholder;

import android.annotation.SuppressLint;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import app.dto.BizInfoItem;
import app.listeners.PolicyClickListener;
import app.model.RecyclerItemTypeProvider;
import adapter2.ItemAdapter;

public class BizInfoViewHolder extends ItemAdapter.BaseViewHolder {
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.text_companyInfo)
    TextView companyInfo;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.text_personalInfo)
    TextView personalInfo;

    public static final int ZERO_VALUE = 0;

    public BizInfoViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.viewholder_bizinfo;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider data) {
        // An item that is not a BizInfoItem fails here with ClassCastException; the item's
        // contents are not used otherwise.
        final BizInfoItem item = (BizInfoItem) data;
        // Each link gets a separate listener instance carrying a distinct index, 0 or 1.
        companyInfo.setOnClickListener(new PolicyClickListener(this, 0));
        personalInfo.setOnClickListener(new PolicyClickListener(this, 1));
    }
}
