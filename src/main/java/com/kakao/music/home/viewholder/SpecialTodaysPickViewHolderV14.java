/*
 * Shows tag-theme albums three at a time in fixed slots and pages through the list on a timer.
 * bindView stores the PickTagThemeDto, cancels any pending tick and posts message 1. Each tick
 * fills up to three slots starting at itemOffset. While cycleCount is below size/3, it advances
 * itemOffset by three and reposts itself after 5000 ms; otherwise it resets both counters and
 * stops. onInitialize must build the slot lists before the first tick runs, and
 * onViewDetachedFromWindow cancels pending ticks.
 */
package com.kakao.music.home.viewholder;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.model.PickDto;
import com.kakao.music.model.dto.TagThemeDto;
import com.kakao.music.util.TextFormatUtils;

import adapter2.ItemAdapter;
import app.image.ImageLoader2;
import app.listeners.TagThemeMusicRoomClickListener;
import app.listeners.TagThemeMusicRoomPlayClickListener;
import app.model.RecyclerItemTypeProvider;
import app.navigation.Logger2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SpecialTodaysPickViewHolderV14 extends ItemAdapter.BaseViewHolder {

    /**
     * Must match the three slot views, since each tick indexes the slot lists from 0 to
     * itemsPerPage - 1.
     */
    public final int itemsPerPage = 3;
    /**
     * Read again on every tick, so a rebind switches the timer to the new data.
     */
    public PickDto.PickTagThemeDto pickTagTheme;
    public int cycleCount = 0; // 한 화면 돌아가는 카운트
    public int itemOffset = 0; // 3개씩 끊어 올라가는 카운트
    @BindView(R.id.layout_item_0)
    View itemLayout0;
    @BindView(R.id.layout_item_1)
    View itemLayout1;
    @BindView(R.id.layout_item_2)
    View itemLayout2;
    @BindView(R.id.img_album_0)
    ImageView albumImg0;
    @BindView(R.id.img_album_1)
    ImageView albumImg1;
    @BindView(R.id.img_album_2)
    ImageView albumImg2;
    @BindView(R.id.img_play_btn_0)
    View playBtn0;
    @BindView(R.id.img_play_btn_1)
    View playBtn1;
    @BindView(R.id.img_play_btn_2)
    View playBtn2;
    @BindView(R.id.txt_recommend_description_0)
    TextView descriptionTxt0;
    @BindView(R.id.txt_recommend_description_1)
    TextView descriptionTxt1;
    @BindView(R.id.txt_recommend_description_2)
    TextView descriptionTxt2;
    @BindView(R.id.txt_recommend_name_0)
    TextView trackCountTxt0;
    @BindView(R.id.txt_recommend_name_1)
    TextView trackCountTxt1;
    @BindView(R.id.txt_recommend_name_2)
    TextView trackCountTxt2;
    /**
     * Built in onInitialize; index i is the slot whose views end in _i.
     */
    public List<View> itemLayouts;
    public List<View> playButtons;
    public List<ImageView> albumImages;
    public List<TextView> descriptionTexts;
    public List<TextView> trackCountTexts;
    /**
     * The no-argument Handler runs messages on the looper of the thread that creates the holder,
     * which is where the views are changed.
     */
    public final Handler updateHandler = new Handler() {

        /* 자식 Class에서 Handler를 구현한다 */
        @Override
        public void handleMessage(Message msg) {
            /* 메세지 큐에서 얻어온 메세지 객체에 있는 what 정수값을 비교하여 분기한다. */
            switch (msg.what) {

                case 1:
                    Handler handler = updateHandler;
                    int pageSize = itemsPerPage;

                    Logger2.error("special today update item.");
                    // The counter is raised before the repeat check. With 9 items, ticks show 0–2,
                    // 3–5 and 6–8; the third tick finds 3 not below 9/3, resets, and leaves the
                    // last page showing.
                    cycleCount++;
                    ArrayList<TagThemeDto
                            .TagThemeMusicRoomAlbumDto> musicRoomAlbumList = pickTagTheme
                            .getMusicRoomAlbumList();
                    // This reads items itemOffset to itemOffset + 2 and stops at the end of the
                    // list.
                    for (int i = 0; i < pageSize; i++) {
                        // Slots past the end of the list are left untouched on this tick.
                        if (itemOffset + i >= musicRoomAlbumList.size()) {
                            break;
                        }
                        TagThemeDto
                                .TagThemeMusicRoomAlbumDto item = musicRoomAlbumList
                                .get(itemOffset + i);
                        // Albums without a title track get the placeholder image instead of a
                        // cover request.
                        if (item.getTitleBgmTrack() != null && item.getTitleBgmTrack().getTrack() != null) {
                            ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl
                                            (item.getTitleBgmTrack().getTrack().getAlbum().getImageUrl(),
                                                    "C150x150t"),
                                    albumImages.get
                                            (i), R.drawable
                                            .albumart_null_big);
                        } else {
                            albumImages.get(i).setImageResource(R.drawable.albumart_null_big);
                        }

                        // The listeners are replaced on each tick, so a tap always acts on the
                        // album now shown in that slot.
                        itemLayouts.get(i).setOnClickListener(new TagThemeMusicRoomClickListener
                                (SpecialTodaysPickViewHolderV14.this,
                                item));
                        playButtons.get(i).setOnClickListener(new
                                TagThemeMusicRoomPlayClickListener
                                (SpecialTodaysPickViewHolderV14.this,
                                        item));
                        TextView descriptionText = descriptionTexts.get(i);
                        List<String> tags = item.getTagList();
                        // Tags are joined with ", ", and a null tag list gives empty text.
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
                        TextView trackCountText = trackCountTexts.get(i);
                        trackCountText.setText(item.getBgmTrackCount() + "곡");
                    }

                    // schedule the next page in 5 seconds until every page has been shown once
                    if (cycleCount < musicRoomAlbumList.size() / pageSize) {
                        itemOffset += pageSize;
                        // Keeps the offset from running past the last index before the next tick
                        // reads from it.
                        if (musicRoomAlbumList
                                .size() - 1 < itemOffset) {
                            itemOffset = 0;
                        }
                        // The follow-up tick is message 1 on the same handler, so
                        // removeMessages(1) cancels it.
                        Message newMsg = handler.obtainMessage();
                        newMsg.what = 1;
                        handler.sendMessageDelayed(newMsg, 5000);
                    } else {
                        // Resetting here makes the next bind start again at the first page.
                        itemOffset = 0;
                        cycleCount = 0;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public SpecialTodaysPickViewHolderV14(ViewGroup parent) {
        super(parent);
    }

    public static boolean isBrightColor(int color) {
        if (Color.TRANSPARENT == color) {
            return true;
        }

        boolean rtnValue = false;

        int[] rgb = {Color.red(color), Color.green(color), Color.blue(color)};

        // perceived brightness from weighted RGB components
        int brightness = (int) Math.sqrt(rgb[0] * rgb[0] * .241 + rgb[1]
                * rgb[1] * .691 + rgb[2] * rgb[2] * .068);

        if (brightness >= 200) {
            rtnValue = true;
        }
        return rtnValue;
    }

    @Override
    public final int setContentView() {
        return R.layout.item_home_pick_special_todays_theme_v14;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        pickTagTheme = (PickDto.PickTagThemeDto) item;
        // Cancels a pending tick so that a rebind does not leave two timers running.
        updateHandler.removeMessages(1);
        Message msg = updateHandler.obtainMessage();
        msg.what = 1;
        // Posted rather than run directly, so the first page fills on the handler's next turn.
        updateHandler.sendMessage(msg);
    }

    @Override
    public final void onInitialize() {
        // The fixed-size lists keep slot order 0, 1, 2, matching the index i used in the handler.
        itemLayouts = Arrays.asList(itemLayout0, itemLayout1, itemLayout2);
        playButtons = Arrays.asList(playBtn0, playBtn1, playBtn2);
        albumImages = Arrays.asList(albumImg0, albumImg1, albumImg2);
        descriptionTexts = Arrays.asList(descriptionTxt0, descriptionTxt1, descriptionTxt2);
        trackCountTexts = Arrays.asList(trackCountTxt0, trackCountTxt1, trackCountTxt2);
    }

    @Override
    public final void onViewDetachedFromWindow() {
        // Only stops the timer; the counters are kept, so the next bind resumes from the current
        // offset.
        updateHandler.removeMessages(1);
    }
}
