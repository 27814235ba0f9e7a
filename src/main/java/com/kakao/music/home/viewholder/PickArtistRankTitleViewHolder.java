/*
 * Fills the title row of the home artist ranking pick with the item's title and with its period
 * end date, which DateUtils converts and SpannableUtils turns into a span with the realtime icon
 * on the left.
 */
package com.kakao.music.home.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import adapter2.ItemAdapter;
import app.dto.MusicPickArtistRankTitleItem;
import app.model.RecyclerItemTypeProvider;
import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.SpannableUtils;

public class PickArtistRankTitleViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.txt_tt_name)
    TextView titleTxt;

    @BindView(R.id.period_time)
    TextView periodTime;

    public PickArtistRankTitleViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.item_home_pick_artist_rank_title;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        // Only MusicPickArtistRankTitleItem is expected here, and any other item type fails the
        // cast.
        MusicPickArtistRankTitleItem rankTitleItem = (MusicPickArtistRankTitleItem) item;
        titleTxt.setText(rankTitleItem.getTitle());

        // The icon spacing is the pixel size of R.dimen.dp2, resolved at bind time, and the result
        // is kept as a CharSequence so the image span survives into setText.
        CharSequence periodTimeBuilder = SpannableUtils.createVerticalAlignImageSpanLeft(getContext(), DateUtils.convertCharteDate(rankTitleItem.getPeriodEndAt()),
                R.drawable.icon_store_realtime,
                ResourceUtils.getDimensionPixelSize(R.dimen.dp2));
        periodTime.setText(periodTimeBuilder);
    }
}
