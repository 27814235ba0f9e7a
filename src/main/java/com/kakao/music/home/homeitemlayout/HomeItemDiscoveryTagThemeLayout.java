/*
 * Shows one discovery tag-theme row on the home screen: a theme name above a horizontally
 * scrolling list of music-room albums. bindView sets the name and hands the DTO's album list to a
 * single ThemeTagAdapter, which is created and attached to recyclerContainer on the first bind and
 * reused afterwards. The adapter gives every position its own view type, so onCreateViewHolder can
 * pad the first and last cards. Each DiscoveryTagThemeViewHolder fills in tags, nickname and
 * cover, then requests a second bitmap for PlayerBitmapCallback. isBrightColor is a static
 * brightness test on a packed color, and processBitmapInBackground runs BitmapTaskContinuation in
 * the background and TagBitmapCallback on the UI thread.
 */
package com.kakao.music.home.homeitemlayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.kakao.music.R;
import com.kakao.music.common.layout.HomeItemRecyclerContainer;
import executor.BackgroundExecutor;
import bolts.Task;
import app.image.ImageLoader2;
import com.kakao.music.image.PlayerBitmapLoader;
import com.kakao.music.model.PlazaDto;
import com.kakao.music.model.dto.TagThemeDto;
import com.kakao.music.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeItemDiscoveryTagThemeLayout extends BaseHomeItemLayout<PlazaDto.DiscoveryTagThemeDto> {

    @InjectView(R.id.recyclerContainer)
    HomeItemRecyclerContainer recyclerContainer;

    @InjectView(R.id.txt_tt_name)
    TextView tagThemeNameTxt;

    /**
     * Null until the first bindView and kept across binds, so recycling this row reuses one
     * adapter instead of attaching a new one.
     */
    ThemeTagAdapter themeAdapter;

    public HomeItemDiscoveryTagThemeLayout(Context context) {
        super(context);
    }

    @Override
    public int setContentView() {
        return R.layout.item_home_discovery_tag_theme;
    }


    @Override
    public void bindView(final PlazaDto.DiscoveryTagThemeDto dto, int position) {
        tagThemeNameTxt.setText(dto.getTtName());

        // The adapter is created on the first bind; every bind then shows this DTO's albums.
        if (themeAdapter == null) {
            themeAdapter = new ThemeTagAdapter();
            recyclerContainer.setAdapter(themeAdapter);
        }
        // addItems clears before adding, so a rebind with another DTO drops the previous albums;
        // the list must be non-null because ArrayList.addAll rejects null.
        themeAdapter.addItems(dto.getMusicRoomAlbumList());
    }

    public class ThemeTagAdapter extends RecyclerView.Adapter<DiscoveryTagThemeViewHolder> {

        ArrayList<TagThemeDto.TagThemeMusicRoomAlbumDto> items = new ArrayList<>();


        @Override
        public DiscoveryTagThemeViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tag_theme, viewGroup, false);
            view.setOnClickListener(new ThemeItemClickListener(this, position));
            // The first card gets tab_content_padding_left on the left and
            // home_item_view_pager_margin on the right, the last card only
            // tab_content_padding_left on the right; with a single album, position 0 takes the
            // first branch, and the last-position test uses items.size() at creation time.
            if (position == 0) {
                view.setPadding(getResources().getDimensionPixelSize(R.dimen.tab_content_padding_left), 0, getResources().getDimensionPixelSize(R.dimen.home_item_view_pager_margin), 0);
            } else if (items.size() - 1 == position) {
                view.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.tab_content_padding_left), 0);
            }
            return new DiscoveryTagThemeViewHolder(view);
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public void onBindViewHolder(DiscoveryTagThemeViewHolder holder, int position) {
            TagThemeDto.TagThemeMusicRoomAlbumDto dto = items.get(position);
            holder.bind(dto);
        }

        /**
         * Replaces the albums shown with the given ones.
         */
        public void addItems(ArrayList<TagThemeDto.TagThemeMusicRoomAlbumDto> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }


    /**
     * Holds the four views of one album card; they are looked up only when the inflated root is a
     * RelativeLayout, otherwise all four stay null.
     */
    public class DiscoveryTagThemeViewHolder extends RecyclerView.ViewHolder {

        TextView description;
        TextView nameTxt;
        View descriptionView;
        ImageView coverImg;

        public DiscoveryTagThemeViewHolder(View itemView) {
            super(itemView);
            if (itemView instanceof RelativeLayout) {
                description = (TextView) itemView.findViewById(R.id.txt_recommend_description);
                nameTxt = (TextView) itemView.findViewById(R.id.txt_recommend_name);

                coverImg = (ImageView) itemView.findViewById(R.id.image_cover);
                descriptionView = itemView.findViewById(R.id.layout_recommend_description);
            }
        }

        /**
         * Expects getTitleBgmTrack().getTrack().getAlbum() to be non-null. The same album image
         * URL is requested twice with different CDN specs, once straight into coverImg and once as
         * a bitmap handed to PlayerBitmapCallback together with this holder.
         */
        public void bind(TagThemeDto.TagThemeMusicRoomAlbumDto dto) {
            description.setText(joinTags(dto.getTagList()));
            nameTxt.setText(dto.getNickName());
            ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(dto.getTitleBgmTrack().getTrack().getAlbum().getImageUrl(), "C300x300"), coverImg);
            PlayerBitmapLoader.requestBitmapForPlayer(TextFormatUtils.getCdnImageUrl(dto.getTitleBgmTrack().getTrack().getAlbum().getImageUrl(), "C120x120"), new PlayerBitmapCallback(this));
        }

        /**
         * Puts ", " between tags: [rock, jazz, live] gives "rock, jazz, live", an empty list gives
         * "", and the separator is added only once the builder already holds text.
         */
        private String joinTags(List<String> tagList) {
            StringBuilder sb = new StringBuilder();
            for (String tag : tagList) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(tag);
            }
            return sb.toString();
        }
    }

    /**
     * Weights for red, green and blue that sum to 1.0, so the brightness computed below stays
     * between 0 and 255.
     */
    private static final double RGB_R_FACTOR = 0.241;
    private static final double RGB_G_FACTOR = 0.691;
    private static final double RGB_B_FACTOR = 0.068;
    /**
     * Brightness at or above this value counts as bright.
     */
    private static final int FACTOR_BASE = 200;


    // Weighted perceived brightness; fully transparent counts as bright.
    public static boolean isBrightColor(int color) {
        boolean flag = false;
        // Only the exact value Color.TRANSPARENT short-circuits; for any other color the alpha
        // channel plays no part in the calculation.
        if (Color.TRANSPARENT == color) {
            return true;
        }

        int[] rgb = {Color.red(color), Color.green(color), Color.blue(color)};
        // Example: white (255,255,255) gives sqrt(65025) = 255, which is bright; pure green gives
        // sqrt(0.691 × 65025) ≈ 211, also bright; pure red gives about 125, not bright. The int
        // cast truncates before the >= 200 test.
        int brightness = (int) Math.sqrt(rgb[0] * rgb[0] * RGB_R_FACTOR + rgb[1] * rgb[1] * RGB_G_FACTOR + rgb[2] * rgb[2] * RGB_B_FACTOR);
        if (brightness >= FACTOR_BASE) {
            flag = true;


        }
        return flag;

    }

    // Works on the bitmap in the background and applies the result to the views on the UI thread.
    final void processBitmapInBackground(Bitmap bitmap, final View descriptionView, final TextView titleTxt, final TextView descriptionTxt) {
        // continueWith runs TagBitmapCallback once the background task ends, whether it succeeded
        // or failed, and the executor argument puts that step on the UI thread where the views can
        // be touched.
        Task.callInBackground(new BitmapTaskContinuation(this, bitmap)).continueWith(new TagBitmapCallback(this, descriptionView, titleTxt, descriptionTxt), BackgroundExecutor.uiThreadExecutor);
    }


}
