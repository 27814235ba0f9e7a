/*
 * Shows a horizontally scrolling row of tag-theme music-room albums for one home pick entry.
 * bindView casts the item to PickTagThemeDto and builds a fresh SpecialTodaysPickAdapter only when
 * none exists or the parent PickFragment has set its refresh flag. The adapter inflates one
 * item_tag_theme view per row, and clicking a row opens its music room. Each
 * SpecialTodaysPickItemViewHolder fills the tags, track count and cover and wires the cover and
 * play clicks. The inner classes all go through the outer holder's getParentFragment(), so the
 * holder must sit in a fragment when rows are created or clicked.
 */
package com.kakao.music.home.viewholder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.common.layout.HomeItemRecyclerContainer;
import com.kakao.music.model.PickDto;
import com.kakao.music.model.dto.TagThemeDto;
import com.kakao.music.util.MusicroomPlayer;
import com.kakao.music.util.TextFormatUtils;

import adapter2.ItemAdapter;
import app.image.ImageLoader2;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentNavigator;
import app.pick.PickFragment;

import java.util.ArrayList;
import java.util.List;

public class SpecialTodaysPickViewHolder extends ItemAdapter.BaseViewHolder {

    public SpecialTodaysPickAdapter adapter;

    @BindView(R.id.recyclerContainer)
    HomeItemRecyclerContainer recyclerContainer;

    public SpecialTodaysPickViewHolder(ViewGroup parent) {
        super(parent);
    }

    /**
     * Treats fully transparent as bright. Otherwise it computes sqrt(0.241·r² + 0.691·g² +
     * 0.068·b²), truncates it to an int and compares it with 200.
     */
    public static boolean isBrightColor(int color) {
        if (Color.TRANSPARENT == color) {
            return true;
        }

        boolean rtnValue = false;

        int[] rgb = {Color.red(color), Color.green(color), Color.blue(color)};

        // perceived brightness from weighted RGB components
        int brightness = (int) Math.sqrt(rgb[0] * rgb[0] * .241 + rgb[1]
                * rgb[1] * .691 + rgb[2] * rgb[2] * .068);

        // Example: pure green (0,255,0) gives sqrt(44932) ≈ 211, which is bright. Pure red gives
        // sqrt(15671) ≈ 125, which is not.
        if (brightness >= 200) {
            rtnValue = true;
        }
        return rtnValue;
    }

    @Override
    public final int setContentView() {
        return R.layout.item_home_pick_special_todays_theme;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        PickDto.PickTagThemeDto pickTagThemeDto = (PickDto.PickTagThemeDto) item;
        // Once an adapter exists, later binds keep the current list unless the PickFragment asks
        // for a refresh.
        boolean isRefresh = false;
        if (getParentFragment() instanceof PickFragment) {
            isRefresh = ((PickFragment) getParentFragment()).isRefreshAdapter();
        }
        if (adapter != null && !isRefresh) {
            return;
        }
        // Clears the fragment's refresh flag after reading it, so following binds reuse the
        // adapter built here.
        if (getParentFragment() instanceof PickFragment) {
            ((PickFragment) getParentFragment()).setRefreshAdapter(false);
        }
        // A new, empty adapter replaces the old one, so rows from a previous bind are not carried
        // over.
        adapter = new SpecialTodaysPickAdapter();
        recyclerContainer.setAdapter(adapter);

        // addAll throws on a null list, so the DTO must supply a list, even an empty one.
        adapter.addItems(pickTagThemeDto.getMusicRoomAlbumList());
    }

    public class SpecialTodaysPickAdapter extends RecyclerView.Adapter<SpecialTodaysPickItemViewHolder> {

        /**
         * Backing list for the row; every adapter method reads it by index.
         */
        public final ArrayList<TagThemeDto.TagThemeMusicRoomAlbumDto> items;

        public SpecialTodaysPickAdapter() {
            items = new ArrayList<>();
        }

        /**
         * Appends rather than replaces, then redraws every row.
         */
        public void addItems(ArrayList<TagThemeDto.TagThemeMusicRoomAlbumDto> addItems) {
            items.addAll(addItems);
            notifyDataSetChanged();
        }

        public void clear() {
            items.clear();
            notifyDataSetChanged();
        }

        /**
         * Because getItemViewType returns the position, the parameter named position is really the
         * view type and equals the row index. The click handler and the padding rely on that.
         */
        @Override
        public SpecialTodaysPickItemViewHolder onCreateViewHolder(ViewGroup parent, final
                                                                          int position) {
            View view = LayoutInflater.from(getParentFragment().getContext()).inflate(R.layout
                    .item_tag_theme, parent, false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the item when the click happens, using the row index captured at
                    // creation.
                    TagThemeDto.TagThemeMusicRoomAlbumDto item = items.get(position);

                    // When the album's mraId matches the room's default, it calls the inherited
                    // openMusicRoom with only the room id. Otherwise it goes through
                    // FragmentNavigator with 1 as the third argument.
                    if (item.getMraId().equals(item.getDefaultMraId())) {
                        openMusicRoom(item.getMrId());
                        return;
                    }

                    FragmentNavigator.openMusicRoom(getParentFragment().getActivity(), item.getMrId(), 1);
                }
            });

            // The first row gets tab_content_padding_left on the left and dp6 on the right. The
            // last row gets tab_content_padding_left on the right. With a single item only this
            // first branch runs.
            if (position == 0) {
                view.setPadding(getParentFragment().getResources().getDimensionPixelSize(R
                                .dimen.tab_content_padding_left),
                        0,
                        getParentFragment().getResources().getDimensionPixelSize(R.dimen.dp6), 0);
            } else if (items.size() - 1 == position) {
                view.setPadding(0, 0,
                        getParentFragment().getResources().getDimensionPixelSize(R.dimen
                                .tab_content_padding_left),
                        0);
            }
            return new SpecialTodaysPickItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(SpecialTodaysPickItemViewHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every row its own view type, so views are never
            // recycled between positions. This keeps the creation-time padding and the click index
            // tied to one row.
            return position;
        }
    }

    public class SpecialTodaysPickItemViewHolder extends RecyclerView.ViewHolder {

        public TextView descriptionText;
        public TextView trackCountText;
        public ImageView albumImage;
        public View descriptionLayout;
        public View playButton;

        public SpecialTodaysPickItemViewHolder(View itemView) {
            super(itemView);
            // The views are looked up only when the root is a RelativeLayout; otherwise the fields
            // stay null.
            if (itemView instanceof RelativeLayout) {
                descriptionText = (TextView) itemView.findViewById(R.id
                        .txt_recommend_description);
                trackCountText = (TextView) itemView.findViewById(R.id.txt_recommend_name);
                albumImage = (ImageView) itemView.findViewById(R.id.image_cover);
                descriptionLayout = itemView.findViewById(R.id.layout_recommend_description);
                playButton = itemView.findViewById(R.id.img_play_btn);
            }
        }

        public void bind(final TagThemeDto.TagThemeMusicRoomAlbumDto item) {
            // Items without a title BGM track are skipped, and the row keeps whatever its layout
            // shows.
            if (item == null || item.getTitleBgmTrack() == null || item.getTitleBgmTrack().getTrack() == null
                    ) {
                return;
            }

            // Joins tags with ", ", for example ["rain","jazz"] becomes "rain, jazz". A null tag
            // list gives empty text.
            List<String> tags = item.getTagList();
            StringBuilder sb = new StringBuilder();
            if (tags == null) {
                sb.append("");
            } else {
                for (String tag : tags) {
                    if (sb.length() > 0) {
                        sb.append(", ");
                    }
                    sb.append(tag);
                }
            }

            descriptionText.setText(sb.toString());
            // Shows the count followed by 곡, for example 12 becomes "12곡".
            trackCountText.setText(item.getBgmTrackCount() + "곡");

            String imageUrl = item.getTitleBgmTrack().getTrack().getAlbum().getImageUrl();
            // Loads the cover with size code C320x320 and falls back to albumart_null_big.
            ImageLoader2.requestUrlWithImageView
                    (TextFormatUtils.getCdnImageUrl(imageUrl, "C320x320"),
                            albumImage, R.drawable.albumart_null_big);

            // Tapping the cover uses the same default-album branching as tapping the row.
            albumImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getMraId().equals(item.getDefaultMraId())) {
                        openMusicRoom(item.getMrId());
                        return;
                    }

                    FragmentNavigator.openMusicRoom(getParentFragment().getActivity(), item.getMrId(), 1);
                }
            });

            // Play starts the room's playback at 0L with this album's mraId, then opens the room.
            View.OnClickListener itemOnClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MusicroomPlayer.playMusicroom(getParentFragment(), item.getMrId(), 0L, item
                            .getMraId());
                    FragmentNavigator.openMusicRoom(getParentFragment().getActivity(), item.getMrId(), 1);
                }
            };
            playButton.setOnClickListener(itemOnClickListener);
        }
    }
}
