/*
 * Shows one recommended music room entry inside a parent list. bindView casts the item, sets side
 * padding from the entry's position, loads up to three album covers and the member's profile
 * image, and fills the nickname and description text. To detect the last entry it reads the
 * adapter of a parent RecommendMusicroomsFeedViewHolder. onClick reads the bound item back through
 * getData and opens that music room.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.home.tabfragment.feed.viewholder.RecommendMusicroomsFeedViewHolder;
import com.kakao.music.model.RecommendedMusicRoomFeedItem;
import com.kakao.music.model.dto.RecommendedMusicRoomDto;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.TextFormatUtils;

import adapter2.BaseListAdapter;
import adapter2.ItemAdapter;
import app.image.ImageLoader2;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentNavigator;

import java.util.List;

public class RecommendedMusicroomFeedItemViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.img_album_top_left)
    ImageView topLeftAlbumImg;

    @BindView(R.id.img_album_top_right)
    ImageView topRightAlbumImg;

    @BindView(R.id.img_album_bottom)
    ImageView topBottomAlbumImg;

    @BindView(R.id.img_profile)
    ImageView profileImg;

    @BindView(R.id.txt_title)
    TextView titleTxt;

    @BindView(R.id.txt_description)
    TextView descriptionTxt;

    public RecommendedMusicroomFeedItemViewHolder(ViewGroup parent) { super(parent); }

    @Override
    public final int setContentView() {
        return R.layout.viewholder_feed_recommend_musicrooms_item;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        // Assigning to a RecommendedMusicRoomDto requires RecommendedMusicRoomFeedItem to be a
        // subtype of it; any other item type throws ClassCastException at the cast.
        RecommendedMusicRoomDto data = (RecommendedMusicRoomFeedItem) item;

        View rootView = getRootView();

        // first item gets a wider leading padding, the last item of the parent list a trailing one
        int startPadding = ResourceUtils.dipToPx(getAdapterPosition() == 0 ? 12.0f : 7.0f);
        // Stays 0 unless this is the last entry of the parent adapter; with 5 items, position 4
        // gets dipToPx(12) and positions 0 to 3 get 0.
        int endPadding = 0;

        if (getParentViewHolder() != null) {
            BaseListAdapter parentAdapter = null;
            // Only this parent type exposes its adapter here; under any other parent,
            // parentAdapter stays null and no end padding is added.
            if (getParentViewHolder() instanceof RecommendMusicroomsFeedViewHolder) {
                parentAdapter = ((RecommendMusicroomsFeedViewHolder) getParentViewHolder()).getAdapter();
            }

            if (parentAdapter != null && getAdapterPosition() == parentAdapter.getItemCount() - 1) {
                endPadding = ResourceUtils.dipToPx(12.0f);
            }
        }

        // Padding is set on every bind, so a recycled view that used to be first or last does not
        // keep its old padding.
        rootView.setPadding(startPadding, 0, endPadding, 0);

        List<String> albumImageUrls = data.getAlbumImageUrl();
        // All three slots are reset to the placeholder first because the list may hold fewer than
        // three URLs; without this, a recycled view would keep an earlier room's covers in the
        // unused slots.
        topLeftAlbumImg.setImageResource(R.drawable.albumart_null_big);
        topRightAlbumImg.setImageResource(R.drawable.albumart_null_big);
        topBottomAlbumImg.setImageResource(R.drawable.albumart_null_big);
        // Indices 0, 1 and 2 go to top-left, top-right and bottom; URLs past the third are
        // ignored, and an empty list leaves all three placeholders.
        for (int i = 0; i < albumImageUrls.size(); i++) {
            String imageUrl = albumImageUrls.get(i);
            if (i == 0) {
                ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(imageUrl, "C250x250a", true), topLeftAlbumImg, R.drawable.albumart_null_big);
            } else if (i == 1) {
                ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(imageUrl, "C250x250a", true), topRightAlbumImg, R.drawable.albumart_null_big);
            } else if (i == 2) {
                ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(imageUrl, "C250x250a", true), topBottomAlbumImg, R.drawable.albumart_null_big);
            }
        }

        // The profile image falls back to the no-profile drawable rather than the album
        // placeholder.
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(data.getMemberImageUrl(), "C250x250a", true), profileImg, R.drawable.common_noprofile);
        titleTxt.setText(data.getNickName());
        descriptionTxt.setText(data.getDescription());
    }

    @Override
    public void onClick(View v) {
        // Reads the item stored by the last bind; it must be the same concrete type that bindView
        // received.
        RecommendedMusicRoomFeedItem item = (RecommendedMusicRoomFeedItem) getData();

        // The cast needs getContext to return a FragmentActivity; otherwise the click throws
        // ClassCastException.
        FragmentNavigator.openMusicRoom((FragmentActivity) getContext(), item.getMrId(), 0);
    }
}
