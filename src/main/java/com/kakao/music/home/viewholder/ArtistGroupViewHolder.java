/*
 * Shows a group of artists as a row of inflated tiles. Each tile has a cover image, a name, and a
 * click handler that opens that artist's detail. bindView rebuilds the tiles only when a different
 * group arrives or the row is empty, so rebinding an equal group keeps the existing child views.
 * getTypeText and getTypeId map the bound group's objType to a label and an id key, and they need
 * bindView to have run first.
 */
package com.kakao.music.home.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import adapter2.ItemAdapter;
import app.image.ImageLoader2;
import app.listeners.ArtistDetailClickListener;
import app.model.RecyclerItemTypeProvider;

import com.kakao.music.R;
import com.kakao.music.model.ArtistGroupDto;
import com.kakao.music.model.dto.ArtistSimpleV2Dto;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ResourceUtils;

public class ArtistGroupViewHolder extends ItemAdapter.BaseViewHolder {
    @BindView(R.id.scroll_layout)
    ViewGroup scrollLayout;

    /**
     * Group last passed to bindView. The next bind compares it by equals to decide whether the old
     * tiles must be cleared.
     */
    public ArtistGroupDto artistGroup;

    public ArtistGroupViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.item_artist_detail_group;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        ArtistGroupDto artistGroup = (ArtistGroupDto) item;
        // A different group removes the old tiles so the fill below runs again. An equal group
        // leaves the children in place, and the fill is skipped because the child count is above
        // zero. On the first bind the field is null, so nothing is removed.
        if (this.artistGroup != null && !this.artistGroup.equals(artistGroup)) {
            scrollLayout.removeAllViews();
        }
        this.artistGroup = artistGroup;
        if (scrollLayout.getChildCount() <= 0) {
            int idx = 0;
            for (final ArtistSimpleV2Dto artist : this.artistGroup.getArtistList()) {
                View view = LayoutInflater.from(getParentFragment().getContext())
                        .inflate(R.layout.item_artist_group_image, scrollLayout, false);
                // The first tile gets dp17 on the left, and each tile gets dp15 on the right
                // except the last, which gets dp17. With three artists the right margins are dp15,
                // dp15, dp17. With one artist, index 0 is also the last, so it ends with dp17 on
                // both sides.
                if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    if (idx == 0) {
                        ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).leftMargin = ResourceUtils.getDimensionPixelSize(R.dimen.dp17);
                    }
                    ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).rightMargin = ResourceUtils.getDimensionPixelSize(R.dimen.dp15);
                    if (idx == artistGroup.getArtistList().size() - 1) {
                        ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).rightMargin = ResourceUtils.getDimensionPixelSize(R.dimen.dp17);
                    }
                }
                View rootView = view.findViewById(R.id.layout_root);
                ImageView coverImage = view.findViewById(R.id.image_cover);
                TextView nameText = view.findViewById(R.id.txt_artist_name);

                nameText.setText(artist.getName());

                rootView.setOnClickListener(new ArtistDetailClickListener(this, artist));

                ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(artist.getImageUrl(), "C250x250"), coverImage);
                // Accessibility services read the artist name plus a fixed button suffix.
                rootView.setContentDescription(artist.getName() + " 버튼");
                scrollLayout.addView(view);

                idx++;
            }
        }
    }

    // objType codes: 4 artist, 5 album, 6 playlist
    public String getTypeText() {
        switch (artistGroup.getObjType()) {
            case 6:
                return "플레이리스트";
            case 4:
                return "아티스트";
            case 5:
                return "앨범";
        }
        // Any objType other than 4, 5 or 6 yields an empty string, and getTypeId behaves the same
        // way.
        return "";
    }

    public String getTypeId() {
        switch (artistGroup.getObjType()) {
            case 6:
                return "plId";
            case 4:
                return "artistId";
            case 5:
                return "albumId";
        }
        return "";
    }
}
