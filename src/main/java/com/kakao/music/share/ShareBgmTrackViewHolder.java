/*
 * Shows one shareable track row and reports clicks to the list as open or locked. bindView copies
 * the item's selected flag onto the row and loads the album image. It builds the title with a lock
 * icon on the right when BgmUtils.isClose accepts the status, and an adult icon on the left for
 * adult tracks. onClick reads the locked flag left by the last bind.
 */
package com.kakao.music.share;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.model.dto.ShareBgmTrackDto;
import com.kakao.music.model.dto.TrackSimpleDto;
import com.kakao.music.util.BgmUtils;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.SpannableUtils;
import com.kakao.music.util.TextFormatUtils;

import adapter2.ItemAdapter;

import app.image.ImageLoader2;

import app.model.RecyclerItemTypeProvider;

import app.navigation.FragmentTarget;

public class ShareBgmTrackViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.album_image)
    ImageView albumImage;
    @BindView(R.id.track_name)
    TextView trackNameTxt;
    @BindView(R.id.artist_name)
    TextView artistNameTxt;

    /**
     * Recomputed on every bind because holders are reused; onClick uses the value from the most
     * recent bind.
     */
    public boolean locked = false;

    public ShareBgmTrackViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.item_share_bgm_track;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        final ShareBgmTrackDto bgmTrackSimpleDto = (ShareBgmTrackDto) item;

        itemView.setSelected(bgmTrackSimpleDto.isSelected());

        // 트랙
        TrackSimpleDto trackSimpleDto = bgmTrackSimpleDto.getTrack();

        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(trackSimpleDto.getAlbum().getImageUrl(),
                "C150x150t"), albumImage, R.drawable.albumart_null_big);

        // The flag is reset first, so an open track shown in a holder that last showed a locked
        // one reports open.
        locked = false;
        SpannableStringBuilder trackName = SpannableStringBuilder.valueOf(trackSimpleDto.getName());
        if (BgmUtils.isClose(bgmTrackSimpleDto.getStatus())) {
            trackName = SpannableUtils.createImageSpanRight(getContext(), trackName,
                    R.drawable.icon_lock, ResourceUtils.getDimensionPixelSize(R.dimen.dp4));
            locked = true;
        }
        // The adult span is built from a title that may already carry the lock span, so both icons
        // can appear on one title.
        if (trackSimpleDto.isAdult()) {
            trackName = SpannableUtils.createImageSpanLeft(getContext(), trackName,
                    R.drawable.icon_pa, ResourceUtils.getDimensionPixelSize(R.dimen.dp4));
        }

        trackNameTxt.setText(trackName);
        artistNameTxt.setText(trackSimpleDto.getArtistNameListString());
    }

    @Override
    public void onClick(View v) {
        // No bundle is sent; the list's handler tells the two cases apart by the target type
        // alone.
        onItemClick(locked ? FragmentTarget.SHARE_TRACK_CLOSE : FragmentTarget.SHARE_TRACK_OPEN, null);
    }
}
