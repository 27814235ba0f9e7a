/*
 * Row showing up to two music room slots, each with a cover image, a typed description with its
 * type label highlighted, and a nickname. onInitViews groups the injected views by slot index into
 * four parallel lists. bindView hides slots beyond the item count, then fills each remaining slot
 * from one PlazaSlotDto. A tap on a slot forwards its music room detail through the base
 * onItemClick, while a tap on its cover sends a separate album request.
 */
package com.kakao.music.home.homeitemlayout;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.kakao.music.R;
import com.kakao.music.common.RequestType;
import app.image.ImageLoader2;
import com.kakao.music.model.dto.AlbumDto;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.PlazaSlotDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.util.TextFormatUtils;

import java.util.Arrays;
import java.util.List;

public class HomeItemDiscoverySlot extends BaseHomeItemLayout<PlazaSlotDto.PlazaSlotDtoRecyclerItem> {
    @InjectView(R.id.layout_slot_item_0) View slotItemView0;
    @InjectView(R.id.layout_slot_item_1) View slotItemView1;

    @InjectView(R.id.image_cover_0) ImageView imageCover0;
    @InjectView(R.id.image_cover_1) ImageView imageCover1;

    @InjectView(R.id.txt_recommend_description_0) TextView description0;
    @InjectView(R.id.txt_recommend_description_1) TextView description1;

    @InjectView(R.id.txt_nick_name_0) TextView nickName0;
    @InjectView(R.id.txt_nick_name_1) TextView nickName1;

    /**
     * The four lists are parallel: index i in each holds slot i's views, so all must keep the same
     * order.
     */
    List<View> slotViews;
    List<ImageView> coverImages;
    List<TextView> descriptions;
    List<TextView> nickNames;

    public HomeItemDiscoverySlot(Context context) {
        super(context);
    }

    @Override
    public int setContentView() {
        return R.layout.item_home_discovery_slot;
    }

    @Override
    protected void onInitViews() {
        this.slotViews = Arrays.asList(slotItemView0, slotItemView1);
        this.coverImages = Arrays.asList(imageCover0, imageCover1);
        this.descriptions = Arrays.asList(description0, description1);
        this.nickNames = Arrays.asList(nickName0, nickName1);
    }

    @Override
    public void bindView(PlazaSlotDto.PlazaSlotDtoRecyclerItem items, int position) {
        // Hides only the slots with no item; e.g. one item hides slot 1. Slots with an item are
        // set VISIBLE below, so every slot is reset on each bind. items must hold at most two
        // entries, since each list has two elements.
        for (int i = items.size(); i < slotViews.size(); i++) {
            slotViews.get(i).setVisibility(View.INVISIBLE);
        }
        for (int i = 0; i < items.size(); i++) {
            final PlazaSlotDto item = items.get(i);

            final View slotView = slotViews.get(i);
            slotView.setVisibility(View.VISIBLE);
            ImageView coverImage = coverImages.get(i);
            TextView descriptionView = descriptions.get(i);
            TextView nickNameView = nickNames.get(i);

            BgmTrackDto titleBgmTrack = item.getMusicRoomAlbum().getTitleBgmTrack();
            // A missing title track, or a title track with no track, gives an empty image URL
            // instead of a lookup through null.
            TrackDto track = titleBgmTrack == null ? null : titleBgmTrack.getTrack();
            ImageLoader2.requestUrlWithImageView(track == null
                            ? ""
                            : TextFormatUtils.getCdnImageUrl(item.getMusicRoomAlbum().getTitleBgmTrack().getTrack().getAlbum().getImageUrl(), "C300x300")
                    , coverImages.get(i));

            String desc = item.getDescription();
            String type = "";
            // Known types get a label prefixed to the description; any other type, null included,
            // leaves type empty and the description unchanged.
            if("STAR".equals(item.getType())) {
                type = "스타";
            } else if("BRAND".equals(item.getType())) {
                type = "브랜드";
            } else if("RECOMMEND".equals(item.getType())) {
                type = "추천";
            }
            if(!type.isEmpty()) {
                desc = String.format("%s %s", type, desc);
            }

            // e.g. type STAR with description "new songs" becomes "스타 new songs", and the label
            // found at index 0 is colored.
            setHighlightedText(descriptionView, desc, type);

            nickNameView.setText(item.getMusicRoomAlbum().getNickName());

            coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logger.d("click image");
                    onItemClick(0, new AlbumDto(), RequestType.ALBUM_DETAIL_FRAGMENT);
                }
            });

            // A new listener on each bind captures this bind's item, so a recycled row opens the
            // music room it now shows.
            slotView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(0, item.getMusicRoomAlbum().getDetail(), RequestType.MUSIC_ROOM_DETAIL_FRAGMENT);
                }
            });
        }
    }

    private void setHighlightedText(TextView textView, String text, String keyword) {
        SpannableString spannableString = new SpannableString(text);

        // Case-insensitive search for the first occurrence; an empty keyword matches at 0, giving
        // a zero-length span that colors nothing.
        int start = text.toLowerCase().indexOf(keyword.toLowerCase());
        int length = keyword.length();
        int end = start + length;

        if(start >= 0) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.main_pink));

            // The span covers start up to but not including end; e.g. start 0 with a two-character
            // label colors characters 0 and 1.
            spannableString.setSpan(foregroundColorSpan, start, end, 0);
            textView.setText(spannableString);
        } else {
            textView.setText(text);
        }
    }
}
