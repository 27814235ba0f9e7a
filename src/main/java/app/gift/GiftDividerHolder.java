/*
 * View holder for the divider row that GiftListFragment adds once, ahead of received-status gifts.
 * The row comes entirely from its layout, so initializing and binding do nothing.
 */
package app.gift;

import android.view.ViewGroup;

import com.kakao.music.R;
import com.kakao.music.model.dto.GiftReceiveDivider;

import adapter2.ItemAdapter;

public class GiftDividerHolder extends ItemAdapter.BaseViewHolder<GiftReceiveDivider> {
    public GiftDividerHolder(ViewGroup parent) {
        super(parent);
    }
    @Override
    public final void onInitialize() {

    }

    @Override
    public int setContentView() {
        return R.layout.item_gift_receive_divider;
    }

    @Override
    public void bindView(GiftReceiveDivider data) {

    }
}
