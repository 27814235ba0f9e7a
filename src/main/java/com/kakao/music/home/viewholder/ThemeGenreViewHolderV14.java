/*
 * Shows four theme/genre tiles that rotate through the list four at a time. bindView stores the
 * list, resets the counters and sends message 1 to updateHandler. Each message 1 fills the tiles
 * from startIndex and queues the next one 5 seconds later until every full page has been shown,
 * after which the last page stays on screen. Detaching cancels pending messages. startIndex and
 * updateCount are shared by the handler and renewAlbums and reset on every bind.
 */
package com.kakao.music.home.viewholder;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.model.StoreDto;
import com.kakao.music.model.dto.ThemeGenreDto;
import com.kakao.music.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.navigation.Logger2;
import app.image.ImageLoader2;
import app.listeners.ThemeGenreAlbumListClickListener;
import app.listeners.ThemeGenreTab2ClickListener;
import app.model.RecyclerItemTypeProvider;
import adapter2.ItemAdapter.BaseViewHolder;

public class ThemeGenreViewHolderV14 extends BaseViewHolder {

    @BindView(R.id.layout_item_0) View itemLayout0;
    @BindView(R.id.layout_item_1) View itemLayout1;
    @BindView(R.id.layout_item_2) View itemLayout2;
    @BindView(R.id.layout_item_3) View itemLayout3;

    @BindView(R.id.img_theme_genre_0) ImageView themeImage0;
    @BindView(R.id.img_theme_genre_1) ImageView themeImage1;
    @BindView(R.id.img_theme_genre_2) ImageView themeImage2;
    @BindView(R.id.img_theme_genre_3) ImageView themeImage3;

    @BindView(R.id.txt_theme_genre_0) TextView themeNameTxt0;
    @BindView(R.id.txt_theme_genre_1) TextView themeNameTxt1;
    @BindView(R.id.txt_theme_genre_2) TextView themeNameTxt2;
    @BindView(R.id.txt_theme_genre_3) TextView themeNameTxt3;

    @BindView(R.id.title_layout) View titleView;

    public List<View> itemLayouts;
    public List<ImageView> themeImages;
    public List<TextView> themeNameTxts;
	/**
	 * The genre list of the current bind, read by every rotation step.
	 */
	public StoreDto.ThemeGenreDtoList themeList;

    /**
     * Tiles per page and the step by which startIndex advances.
     */
    public final int maxItems = 4;
    /**
     * Pages shown since the last bind; renewAlbums increments it before filling the tiles.
     */
    public int updateCount = 0;
    /**
     * Index of the genre shown in the first tile.
     */
    public int startIndex = 0;

    public ThemeGenreViewHolderV14(ViewGroup parent) {
        super(parent);
    }

    @Override public int setContentView() {
        return R.layout.item_home_theme_genre_v14;
    }

    @Override public final void onInitialize() {
    	itemLayouts = Arrays.asList(itemLayout0, itemLayout1, itemLayout2, itemLayout3);
        themeImages = Arrays.asList(themeImage0, themeImage1, themeImage2, themeImage3);
        themeNameTxts = Arrays.asList(themeNameTxt0, themeNameTxt1, themeNameTxt2, themeNameTxt3);
    }

    @Override public final void bindView(RecyclerItemTypeProvider position) {
    	themeList = (StoreDto.ThemeGenreDtoList)position;
        titleView.setOnClickListener(new ThemeGenreTab2ClickListener(this));

        // Drops any rotation pending from an earlier bind, so only one cycle runs per holder.
        updateHandler.removeMessages(1);
        startIndex = 0;
        updateCount = 0;
        // Sent at once, so the first page is filled through the handler and begins the cycle.
        Message message = updateHandler.obtainMessage();
        message.what = 1;
        updateHandler.sendMessage(message);
    }

    /**
     * Stops rotation while off screen; it starts again only on the next bindView.
     */
    @Override public final void onViewDetachedFromWindow() {
        updateHandler.removeMessages(1);
    }

    // Shows the next page of four items every 5 seconds until all pages were shown
    public final Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case 1:
                    Message message = updateHandler.obtainMessage();
                    message.what = 1;
                    renewAlbums(maxItems);
                    long delay = 5000;
                    // With 8 genres the first message shows 0 to 3 and sets updateCount to 1; 1 <
                    // 2, so startIndex becomes 4 and another message is queued. The second shows 4
                    // to 7; 2 is not below 2, so the counters reset and nothing more is queued.
                    if(updateCount < (themeList.size() / maxItems)) {
                        startIndex += maxItems;
                        // Wraps startIndex back to 0 once it passes the last index.
                        if((themeList.size() - 1) < startIndex) {
                            startIndex = 0;
                        }
                        updateHandler.sendMessageDelayed(message, delay);
                    } else {
                        startIndex = 0;
                        updateCount = 0;
                    }
                    break;
                default:
            }
        }
    };

    private void renewAlbums(int maxTracks) {
        int index;
        // The DTO list is used directly as an ArrayList of genres.
        final ArrayList<ThemeGenreDto> tracks = themeList;

        Logger2.e("special today update item.");

        updateCount++;

        for(int i = 0; i < maxTracks; i++) {
            // Tile i shows genre startIndex + i; e.g. startIndex 4 fills tiles 0 to 3 with genres
            // 4 to 7.
            index = startIndex + i;
            ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(tracks.get(index).getImageUrl(), "C150x150"),
                    themeImages.get(i), R.drawable.albumart_null_big);

            // The listener gets the whole list and this tile's genre index.
            itemLayouts.get(i).setOnClickListener(new ThemeGenreAlbumListClickListener(this, tracks, index));

            themeNameTxts.get(i).setText(tracks.get(index).getDisplayName());
        }
    }
}
