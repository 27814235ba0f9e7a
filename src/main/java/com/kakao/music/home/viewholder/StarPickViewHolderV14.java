/*
 * Shows three entries of a SpecialMusicRoomDto's album list at a time and pages through the list
 * with a Handler that reposts message 1 to itself every five seconds. bindView stores the item,
 * cancels any pending message, resets the counters rotateCount and listOffset and posts the first
 * message at once. Each message fills the three slots from listOffset and schedules the next page
 * until rotateCount reaches list.size() / 3. onViewDetachedFromWindow removes pending messages, so
 * rotation only runs while the holder is attached or freshly bound.
 */
package com.kakao.music.home.viewholder;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.model.SpecialMusicRoomDto;
import com.kakao.music.model.dto.MusicRoomAlbumSimpleDto;
import com.kakao.music.util.TextFormatUtils;

import app.image.ImageLoader2;
import app.listeners.StarPickClickListener;
import app.listeners.StarPickClickListener2;
import app.model.RecyclerItemTypeProvider;
import app.navigation.Logger2;
import adapter2.ItemAdapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StarPickViewHolderV14 extends BaseViewHolder {
    /**
     * Number of pages shown in the current cycle. It is compared with list.size() / 3 to decide
     * whether another page is scheduled.
     */
    public int rotateCount = 0;
    /**
     * Index of the first entry on the current page. It advances by 3 per page and goes back to 0
     * on wrap or at the end of a cycle.
     */
    public int listOffset = 0;

    @BindView(R.id.img_album_0) ImageView albumImg0;
    @BindView(R.id.img_album_1) ImageView albumImg1;
    @BindView(R.id.img_album_2) ImageView albumImg2;
    @BindView(R.id.img_play_btn_0) ImageView playImg0;
    @BindView(R.id.img_play_btn_1) ImageView playImg1;
    @BindView(R.id.img_play_btn_2) ImageView playImg2;
    @BindView(R.id.txt_artist_name_0) TextView artistTxt0;
    @BindView(R.id.txt_artist_name_1) TextView artistTxt1;
    @BindView(R.id.txt_artist_name_2) TextView artistTxt2;

    public List<ImageView> albumImgs;
    public List<ImageView> playImgs;
    public List<TextView> artistTxts;
    public SpecialMusicRoomDto musicRoom;

    public StarPickViewHolderV14(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.item_home_pick_star_v14;
    }

    @Override
    public final void onInitialize() {
        // The three lists keep the bound views in slot order 0, 1, 2, so the handler can fill slot
        // i with entry listOffset + i.
        albumImgs = Arrays.asList(albumImg0, albumImg1, albumImg2);
        playImgs = Arrays.asList(playImg0, playImg1, playImg2);
        artistTxts = Arrays.asList(artistTxt0, artistTxt1, artistTxt2);
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        musicRoom = (SpecialMusicRoomDto) item;
        // Dropping queued messages before resetting the counters stops a rotation started for a
        // previously bound item from paging over the new one.
        rotateHandler.removeMessages(1);
        rotateCount = 0;
        listOffset = 0;
        rotateHandler.sendMessage(rotateHandler.obtainMessage(1));
    }

    @Override
    public final void onViewDetachedFromWindow() {
        rotateHandler.removeMessages(1);
    }

    // Shows three entries at a time and moves on to the next three every five seconds
    // until every page has been shown once, then starts over from the beginning.
    public final Handler rotateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Handler handler = rotateHandler;
                    Logger2.e("starpick update item.");

                    rotateCount += 1;
                    ArrayList<MusicRoomAlbumSimpleDto> list = (ArrayList<MusicRoomAlbumSimpleDto>) musicRoom.getMusicRoomAlbumList();

                    for (int i = 0; i < 3; i++) {
                        // The list must hold at least listOffset + 3 entries; with fewer than
                        // three entries the first page already reads past the end.
                        MusicRoomAlbumSimpleDto model = list.get(listOffset + i);
                        artistTxts.get(i).setText(model.getNickName());
                        albumImgs.get(i).setOnClickListener(new StarPickClickListener(StarPickViewHolderV14.this, model));
                        playImgs.get(i).setOnClickListener(new StarPickClickListener2(StarPickViewHolderV14.this, model));
                        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(model.getMemberImageUrl(), "C150x150"), albumImgs.get(i));
                    }
                    // Example with 7 entries, where 7 / 3 = 2: the first message shows entries 0–2
                    // and moves the offset to 3, the second shows 3–5, then 2 < 2 fails. Entry 6
                    // is never shown, and no further message is posted.
                    if (rotateCount < (list.size() / 3)) {
                        listOffset += 3;
                        // Wraps the offset to 0 once it passes the last index, so the next page
                        // starts again from the first entry.
                        if ((list.size() - 1) < listOffset) listOffset = 0;
                        Message newMessage = handler.obtainMessage();
                        newMessage.what = 1;
                        handler.sendMessageDelayed(newMessage, 5000L);
                    } else {
                        // The last page stays on screen; a new cycle only begins when bindView
                        // runs again.
                        rotateCount = 0;
                        listOffset = 0;
                    }
                    break;
            }
        }
    };
}
