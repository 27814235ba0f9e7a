/*
 * Fills six album slots from either an internal or an overseas list and advances one page every
 * five seconds. bindView stores the data and calls loadUpdateItem, which resets the page counters
 * and posts message 1 to a main-thread Handler. Each handled message fills the slots starting at
 * offset and posts the next message with a delay. The two toggle methods switch lists and restart
 * through the same path, and detaching the view removes pending messages so the cycle halts.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import adapter2.ItemAdapter;
import app.image.ImageLoader2;
import app.model.RecyclerItemTypeProvider;
import app.pick.MusicStoreFragment;
import com.kakao.music.MusicActivity;
import com.kakao.music.R;
import com.kakao.music.model.dto.AlbumSimpleDto;
import com.kakao.music.model.dto.BrandNewAlbum;
import com.kakao.music.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BrandNewAlbumViewHolder extends ItemAdapter.BaseViewHolder {
    // Fields

    public List<ImageView> imageViews;
    /**
     * These are parallel per-slot view lists built in onInitialize. Index i in each list belongs
     * to the same slot, and the handler addresses all of them with one loop index.
     */
    public List<View> descriptionViews;
    public List<TextView> titleViews;
    public List<TextView> artistViews;
    /**
     * Set by bindView. The handler dereferences it on every message, so a toggle method called
     * before the first bind fails once that message runs.
     */
    public BrandNewAlbum album;
    public List<View> albumItemViews;
    /**
     * True selects getBrandNewInternalAlbumList and false selects getBrandNewOverseasAlbumList. It
     * is read again on every message.
     */
    public boolean internal;
    /**
     * Counts the pages shown in the current cycle. It is incremented before a page is filled and
     * compared with size / pageSize to decide whether to advance or restart.
     */
    public int pageCount;
    /**
     * List index of the album in slot 0 of the current page; slot i shows offset + i.
     */
    public int offset;
    public final Handler handler;
    /**
     * Slots per page. It must not exceed the six entries of each view list, or
     * imageViews.get(index) throws IndexOutOfBoundsException.
     */
    public final int pageSize;

    public BrandNewAlbumViewHolder(ViewGroup viewgroup) {
        super(viewgroup);
        internal = true;
        pageSize = 6;
        pageCount = 0;
        offset = 0;
        // Bound to the main looper so that view updates in handleMessage run on the UI thread.
        // Only what == 1 is acted on.
        handler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        Handler messageHandler = handler;
                        short delay = 5000;
                        int perPage = pageSize;
                        // Proceeds when no fragment or activity is reachable, or when
                        // getCurrentPosition() returns 3. Otherwise the message is dropped and
                        // nothing is re-posted, so the cycle stops until loadUpdateItem runs
                        // again. The activity must be a MusicActivity, or the cast throws
                        // ClassCastException.
                        if (getParentFragment() == null || getParentFragment().getActivity() == null
                                || ((MusicActivity) getParentFragment().getActivity()).getCurrentPosition() == 3) {
                            pageCount++;
                            ArrayList albumList;
                            int index = 0;
                            if (internal) {
                                albumList = album.getBrandNewInternalAlbumList();
                            } else {
                                albumList = album.getBrandNewOverseasAlbumList();
                            }
                            for (; index < perPage; index++) {
                                // For example, offset 6 and index 2 give album 8.
                                int position = offset + index;
                                // Stops the rotation when the list runs out before the page is filled
                                if (albumList.size() <= position) {
                                    return;
                                }
                                // Loads the album image URL, passed through getCdnImageUrl with
                                // the size argument, into this slot's ImageView.
                                ImageLoader2.requestUrlWithImageView(TextFormatUtils
                                                .getCdnImageUrl(((AlbumSimpleDto) albumList.get(position)).getImageUrl(), "C250x250"),
                                        imageViews.get(index));
                                View descriptionView = descriptionViews.get(index);
                                TextView titleView = titleViews.get(index);
                                TextView artistView = artistViews.get(index);
                                titleView.setText(((AlbumSimpleDto) albumList.get(position)).getName());
                                artistView.setText(((AlbumSimpleDto) albumList.get(position)).getArtistNameListString());
                                // A new listener per page captures the list and the absolute
                                // position, so a click opens the album currently shown in that
                                // slot.
                                albumItemViews.get(index)
                                        .setOnClickListener(new AlbumDetailClickListener(BrandNewAlbumViewHolder.this, albumList, position));
                                // The accessibility text is the artist names, a comma, the album
                                // name and a fixed suffix.
                                albumItemViews.get(index).setContentDescription((new StringBuilder())
                                        .append(((AlbumSimpleDto) albumList.get(position)).getArtistNameListString()).append(", ")
                                        .append(((AlbumSimpleDto) albumList.get(position)).getName()).append(" 앨범 버튼").toString());
                            }

                            // Pages continue while pageCount < size / 6 (integer division). For 14
                            // albums that is 2, so albums 0–5 and then 6–11 are shown. After that
                            // the counters reset and, while the holder is attached, the next
                            // message starts the cycle again from the first page.
                            if (pageCount < albumList.size() / perPage) {
                                offset = offset + perPage;
                                // Wraps offset back to 0 if it has moved past the last index of
                                // the list.
                                if (albumList.size() - 1 < offset) {
                                    offset = 0;
                                }
                                Message message = messageHandler.obtainMessage();
                                message.what = 1;
                                messageHandler.sendMessageDelayed(message, delay);
                            } else {
                                offset = 0;
                                pageCount = 0;
                                // Only while the holder is on screen, so a closed screen does not
                                // keep the cycle running.
                                if (itemView.getWindowToken() != null) {
                                    Message message = messageHandler.obtainMessage();
                                    message.what = 1;
                                    messageHandler.sendMessageDelayed(message, delay);
                                }
                            }
                        }
                        break;
                }

            }
        };
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider recyclerItem) {
        BrandNewAlbum brandNewAlbum = (BrandNewAlbum) recyclerItem;
        // Gives a MusicStoreFragment parent a reference to this holder; other parents are skipped.
        if (getParentFragment() instanceof MusicStoreFragment) {
            ((MusicStoreFragment) getParentFragment()).setBrandNewestAlbumViewHolder(this);
        }
        album = brandNewAlbum;
        // album must be assigned before this call, because the message it posts reads album.
        loadUpdateItem();
    }

    /**
     * Restarts the rotation from the first page when the same gate as handleMessage passes. When
     * the gate fails, nothing changes and any message already queued still runs.
     */
    public void loadUpdateItem() {
        if (getParentFragment() == null || getParentFragment().getActivity() == null
                || ((MusicActivity) getParentFragment().getActivity()).getCurrentPosition() == 3) {
            offset = 0;
            pageCount = 0;
            // Clearing pending messages first keeps a single chain running. Without it, a rebind
            // or a list switch would add a second chain of delayed messages.
            handler.removeMessages(1);
            Message message = handler.obtainMessage();
            message.what = 1;
            // Sent without delay, so the first page fills as soon as the looper handles it.
            handler.sendMessage(message);
        }
    }

    @Override
    public final void onInitialize() {
        // Each list holds six views in slot order 0 to 5. The handler pairs them by index, so the
        // order must match across all five lists.
        albumItemViews = Arrays
                .asList(new View[]{itemView.findViewById(R.id.view_album_item_0), itemView.findViewById(R.id.view_album_item_1),
                        itemView.findViewById(R.id.view_album_item_2), itemView.findViewById(R.id.view_album_item_3),
                        itemView.findViewById(R.id.view_album_item_4), itemView.findViewById(R.id.view_album_item_5)});

        imageViews = Arrays.asList(new ImageView[]{
                (ImageView) itemView.findViewById(R.id.view_album_image_view_0),
                (ImageView) itemView.findViewById(R.id.view_album_image_view_1),
                (ImageView) itemView.findViewById(R.id.view_album_image_view_2),
                (ImageView) itemView.findViewById(R.id.view_album_image_view_3),
                (ImageView) itemView.findViewById(R.id.view_album_image_view_4),
                (ImageView) itemView.findViewById(R.id.view_album_image_view_5)});

        descriptionViews = Arrays.asList(new View[]{itemView.findViewById(R.id.view_title_description_0),
                itemView.findViewById(R.id.view_title_description_1), itemView.findViewById(R.id.view_title_description_2),
                itemView.findViewById(R.id.view_title_description_3), itemView.findViewById(R.id.view_title_description_4),
                itemView.findViewById(R.id.view_title_description_5)});

        titleViews = Arrays.asList(new TextView[]{(TextView) itemView.findViewById(R.id.txt_track_title_0),
                (TextView) itemView.findViewById(R.id.txt_track_title_1), (TextView) itemView.findViewById(R.id.txt_track_title_2),
                (TextView) itemView.findViewById(R.id.txt_track_title_3), (TextView) itemView.findViewById(R.id.txt_track_title_4),
                (TextView) itemView.findViewById(R.id.txt_track_title_5)});

        artistViews = Arrays.asList(new TextView[]{(TextView) itemView.findViewById(R.id.txt_track_artist_0),
                (TextView) itemView.findViewById(R.id.txt_track_artist_1), (TextView) itemView.findViewById(R.id.txt_track_artist_2),
                (TextView) itemView.findViewById(R.id.txt_track_artist_3), (TextView) itemView.findViewById(R.id.txt_track_artist_4),
                (TextView) itemView.findViewById(R.id.txt_track_artist_5)});
    }

    @Override
    public final void onViewDetachedFromWindow() {
        // Drops queued page messages so nothing more is drawn off screen. A later bindView
        // restarts the cycle through loadUpdateItem.
        handler.removeMessages(1);
    }

    /**
     * Switches the list and restarts from its first page; onClickOverseas does the same with the
     * other list.
     */
    public void onClickInternal() {
        internal = true;
        loadUpdateItem();
    }

    public void onClickOverseas() {
        internal = false;
        loadUpdateItem();
    }

    @Override
    public final int setContentView() {
        return R.layout.item_brand_new_album;
    }
}
