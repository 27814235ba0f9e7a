/*
 * Renders a fixed notice for a story restricted under the operating policy, with an underlined
 * link text handled by a BlindPolicyClickListener. The data item only decides the row type,
 * because none of its fields are shown.
 */
package com.kakao.music.home.viewholder;

import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.model.dto.BlindInfoDto;
import com.kakao.music.util.ResourceUtils;
import app.listeners.BlindPolicyClickListener;
import app.model.RecyclerItemTypeProvider;
import adapter2.ItemAdapter;

public class BlindInfoViewHolder extends ItemAdapter.BaseViewHolder {
    @BindView(R.id.blind_link)
    TextView blindLink;
    @BindView(R.id.blind_text)
    TextView blindText;

    public BlindInfoViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.view_blind_info;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider data) {
        BlindInfoDto blindInfoDto = (BlindInfoDto) data;
        clearClickEvent();
        // ORs in the underline bit so the existing paint flags stay set; rebinding a recycled row
        // just sets the same bit again.
        blindLink.setPaintFlags(blindLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The notice text is fixed; nothing from blindInfoDto is displayed.
        blindText.setText("운영정책에 의해 규제된 사연입니다.");
        blindLink.setText(ResourceUtils.getString(R.string.blind_link_text_operation));
        blindLink.setOnClickListener(new BlindPolicyClickListener(this));
    }
}
