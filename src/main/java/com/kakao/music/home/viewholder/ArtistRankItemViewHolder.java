/*
 * Shows one ranked artist with a name, a cover image and an accessibility label. Its horizontal
 * padding depends on whether the row is first in the ranking. A tap opens the artist rank detail
 * when the artist id is positive, and otherwise shows a short toast. onClick reads rank, so it
 * needs bindView to have run.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import adapter2.ItemAdapter;
import app.image.ImageLoader2;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentNavigator;

import com.kakao.music.R;
import com.kakao.music.model.dto.ArtistRankListDto;
import com.kakao.music.util.DensityUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ResourceUtils;

public class ArtistRankItemViewHolder extends ItemAdapter.BaseViewHolder {
    @BindView(R.id.layout_root)
    View rootView;

    @BindView(R.id.img_profile)
    ImageView profileImage;

    @BindView(R.id.txt_nickname)
    TextView artistTxt;

    @BindView(R.id.img_1st)
    ImageView crownImage;

    public ArtistRankListDto.ArtistRank rank;

    public ArtistRankItemViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.item_pick_artist_rank;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {

        ArtistRankListDto.ArtistRank rank = (ArtistRankListDto.ArtistRank) item;

        // Rows that are not first get 0 left padding because holders are reused. Without this
        // reset, a holder that once showed the first row would keep its 24-unit inset. Right
        // padding is always 20 units converted by DensityUtils, and top and bottom keep their
        // current values.
        int leftPadding = 0;
        if (rank.isFirstItem()) {
            leftPadding = DensityUtils.fromXHighDensityPixel(24);
        }
        itemView.setPadding(leftPadding, itemView.getPaddingTop(),
                DensityUtils.fromXHighDensityPixel(20), itemView.getPaddingBottom());

        this.rank = rank;

        artistTxt.setText(rank.getArtistName());

        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(rank.getArtistImageUrl(), "C320x320"), profileImage);
        rootView.setContentDescription(rank.getArtistName() + " 버튼");

    }

    @Override
    public void onClick(View v) {
        if (rank.getArtistId() > 0) {
            // getContext() must be a FragmentActivity here, or the cast throws ClassCastException.
            FragmentNavigator.openArtistRankDetailFragment((FragmentActivity) getContext(), rank.getArtistName(), rank.getArtistId());
        } else {
            Toast.makeText(getContext(), ResourceUtils.getString(R.string.common_artist_id_empty), Toast.LENGTH_SHORT).show();
        }
    }
}
