/*
 * Home-screen row showing up to six recommended music-room albums in three containers of two cells
 * each. onInitialize collects the containers and the six cells. bindView stores the album list,
 * shows just enough containers for it, then posts one Handler message per cell with growing
 * delays. Each message fills one cell from recommendItems, caching its child views in a
 * RecommendItemHolder tag, loading images, setting texts and a MusicRoomAlbumClickListener, or
 * hides the cell when no album exists for it. recommendItems is state shared with those delayed
 * messages, so bindView sets it before posting them.
 */
package app.listeners;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.common.layout.ProfileCircleLayout;
import com.kakao.music.model.PickRecommendItem;
import com.kakao.music.model.dto.MusicRoomAlbumSimpleDto;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.TextFormatUtils;

import adapter2.ItemAdapter.BaseViewHolder;
import app.image.ImageLoader2;
import app.model.RecyclerItemTypeProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PickRecommendViewHolder extends BaseViewHolder {


    /**
     * Constant 0, read by MusicRoomAlbumClickListener.
     */
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Six cells in order, two per container: indexes 0-1 are in container 1, 2-3 in container 2
     * and 4-5 in container 3; the message index addresses this list.
     */
    public List<View> itemViews;
    public List<View> containers;
    /**
     * Albums from the bound item; cell i shows element i, so albums past the sixth are not
     * displayed.
     */
    public ArrayList<MusicRoomAlbumSimpleDto> recommendItems;

    public PickRecommendViewHolder(ViewGroup parentView) {
        super(parentView);
    }

    @Override
    public final void onInitialize() {

        // onInitialize fills these lists, and bindView and the handler read them.
        containers = Arrays.asList(
                itemView.findViewById(R.id.item_container_1),
                itemView.findViewById(R.id.item_container_2),
                itemView.findViewById(R.id.item_container_3)
        );

        itemViews = Arrays.asList(
                itemView.findViewById(R.id.item_container_1).findViewById(R.id.recommend_item_1),
                itemView.findViewById(R.id.item_container_1).findViewById(R.id.recommend_item_2),
                itemView.findViewById(R.id.item_container_2).findViewById(R.id.recommend_item_1_2),
                itemView.findViewById(R.id.item_container_2).findViewById(R.id.recommend_item_2_2),
                itemView.findViewById(R.id.item_container_3).findViewById(R.id.recommend_item_1_3),
                itemView.findViewById(R.id.item_container_3).findViewById(R.id.recommend_item_2_3)
        );

    }

    @Override
    public final int setContentView() {
        return R.layout.item_home_pick_recommend;
    }

    /**
     * Handler on the looper of the thread that creates the holder; bindView posts one message per
     * cell to it, so cells are filled one by one after short delays.
     */
    public final Handler recommendHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // arg1 carries the cell index set in bindView.
            int index = msg.arg1;

            View target = itemViews.get(index);

            // A cell is filled only when an album exists at its index; with 3 albums, cells 0-2
            // are filled and cells 3-5 are made invisible.
            if (index < itemViews.size() && index < recommendItems.size()) {
                target.setVisibility(View.VISIBLE);
                MusicRoomAlbumSimpleDto dto = recommendItems.get(index);

                // Child views are looked up once and cached in the cell's tag, so later binds of
                // the same cell skip the findViewById calls.
                if (target.getTag() == null) {
                    RecommendItemHolder tag = new RecommendItemHolder();
                    tag.albumImage = (ImageView) target.findViewById(R.id.album_image);
                    tag.profileCircle = (ProfileCircleLayout) target.findViewById(R.id.layout_circle_profile);
                    tag.titleText = (TextView) target.findViewById(R.id.txt_title);
                    tag.descriptionText = (TextView) target.findViewById(R.id.txt_description);
                    target.setTag(tag);
                }

                final RecommendItemHolder viewHolder = (RecommendItemHolder) target.getTag();
                String url = dto.getTitleBgmTrack().getTrack().getAlbum().getImageUrl();
                // Album art and profile image are requested through CDN size variants, each with
                // its own placeholder drawable.
                ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(url, "C250x250"), viewHolder.albumImage, R.drawable.albumart_null_big);
                ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(dto.getMemberImageUrl(), "C150x150"), viewHolder.profileCircle.getProfileImageView(), R.drawable.common_noprofile);
                viewHolder.titleText.setText(dto.getNickName());
                viewHolder.descriptionText.setText(dto.getDescription());

                target.setContentDescription(dto.getNickName() + " " + dto.getDescription() + " 버튼");
                // A new listener replaces the earlier one, so the cell opens the album it
                // currently shows.
                target.setOnClickListener(new MusicRoomAlbumClickListener(PickRecommendViewHolder.this, dto));

            } else {
                // INVISIBLE keeps the cell's space, so the other cell in the same container stays
                // in place.
                target.setVisibility(View.INVISIBLE);
            }
        }
    };

    @Override
    public void onClick(View v) {
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        PickRecommendItem pickRecommendItem = (PickRecommendItem) item;

        // A missing item or missing list hides the whole row and returns before any cell is
        // scheduled.
        if (pickRecommendItem == null || pickRecommendItem.getRecommendItemList() == null) {
            getRootView().setVisibility(View.GONE);
            return;
        }

        getRootView().setVisibility(View.VISIBLE);

        // The list is cast to ArrayList, so the item has to return an ArrayList.
        this.recommendItems = (ArrayList<MusicRoomAlbumSimpleDto>) pickRecommendItem.getRecommendItemList();
        // Containers needed is the album count halved and rounded up: 5 albums give 5/2 = 2, plus
        // 1 for the odd remainder, so 3; 4 albums give 2.
        int displayCount = recommendItems.size() / 2;

        if (recommendItems.size() % 2 != 0) {
            displayCount++;
        }

        // Containers past that count are GONE, so they take no space in the row.
        for (int index = 0; index < containers.size(); index++) {
            if (index < displayCount) {
                containers.get(index).setVisibility(View.VISIBLE);
            } else {
                containers.get(index).setVisibility(View.GONE);
            }
        }

        // Delays shrink by one ms per step: cell 0 at 0 ms, cell 1 at 20, cell 2 at 39, cell 3 at
        // 57, cell 4 at 74 and cell 5 at 90.
        long delay = 0;
        for (int index = 0; index < itemViews.size(); index++) {
            Message obtainMessage = recommendHandler.obtainMessage();
            obtainMessage.arg1 = index;
            recommendHandler.sendMessageDelayed(obtainMessage, delay);
            delay += 20 - index;
        }

        // The first container gets the dp20 top margin only when the item asks for it and its
        // params support margins; otherwise the margin is reset to 0 so a reused holder does not
        // keep an earlier margin.
        if (pickRecommendItem.isTopMargin() && itemView.findViewById(R.id.item_container_1).getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) itemView.findViewById(R.id.item_container_1).getLayoutParams()).topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.dp20);
        } else {
            ((ViewGroup.MarginLayoutParams) itemView.findViewById(R.id.item_container_1).getLayoutParams()).topMargin = 0;
        }
    }

    /**
     * Per-cell cache of the four child views, stored as that cell's tag.
     */
    public final class RecommendItemHolder {
        public ImageView albumImage;
        public ProfileCircleLayout profileCircle;
        public TextView titleText;
        public TextView descriptionText;
    }
}
