/*
 * Featured-BGM row showing up to three story tiles, each either a story image or a text block.
 * onInitialize gathers the three containers, image views and text views. bindView sets the row
 * padding from the item's first or last position, then for each slot chooses the tile's text or
 * image from the DTO's status and story content and wires the container to
 * MusicRoomOpenClickListener. Slots with no DTO are hidden and lose their click handler.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.model.StoryViewResult;
import com.kakao.music.model.dto.BgmTrackStoryJsonDto;
import com.kakao.music.model.dto.FeaturedBgmTrackDto;
import com.kakao.music.model.dto.FeaturedBgmTrackViewHolderItem;
import com.kakao.music.util.BgmUtils;
import com.kakao.music.util.DensityUtils;
import com.kakao.music.util.TextFormatUtils;

import adapter2.ItemAdapter.BaseViewHolder;
import app.image.ImageLoader2;
import app.model.RecyclerItemTypeProvider;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class StoryBgmViewHolder extends BaseViewHolder {

    /**
     * Parallel lists indexed by slot 0-2: the text view, image view and container at the same
     * index form one tile.
     */
    public List<TextView> textViews;
    public List<ImageView> imageViews;
    public List<View> layoutContainers;

    /**
     * Pool of backgrounds for text tiles; one is picked at random per DTO.
     */
    public final int[] backgroundResIds = {R.drawable.bg_pick_story_txt, R.drawable.bg_pick_story_txt_2, R.drawable.bg_pick_story_txt_3};

    public StoryBgmViewHolder(ViewGroup parentView) {
        super(parentView);
    }

    @Override
    public final int setContentView() {
        return R.layout.item_featured_bgm_track;
    }

    @Override
    public final void onInitialize() {

        layoutContainers = Arrays.asList(
                itemView.findViewById(R.id.layout_container_0),
                itemView.findViewById(R.id.layout_container_1),
                itemView.findViewById(R.id.layout_container_2)
        );

        imageViews = Arrays.asList(
                (ImageView) itemView.findViewById(R.id.img_story_0),
                (ImageView) itemView.findViewById(R.id.img_story_1),
                (ImageView) itemView.findViewById(R.id.img_story_2)
        );

        textViews = Arrays.asList(
                (TextView) itemView.findViewById(R.id.txt_story_0),
                (TextView) itemView.findViewById(R.id.txt_story_1),
                (TextView) itemView.findViewById(R.id.txt_story_2)
        );

    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        FeaturedBgmTrackDto featuredBgmTrackDto;
        FeaturedBgmTrackViewHolderItem featuredBgmTrackViewHolderItem = (FeaturedBgmTrackViewHolderItem) item;
        // Clears any row-level click handler; clicks are handled by each tile container instead.
        setOnClickListener(null);

        // Padding in xhdpi pixels converted for this density: first item top 24 and bottom 12,
        // last item top 0 and bottom 24, others top 0 and bottom 12; an item that is both first
        // and last gets the first-item values.
        int top = 0;
        int bottom = DensityUtils.fromXHighDensityPixel(12);

        if (featuredBgmTrackViewHolderItem.isFirstItem()) {
            top = DensityUtils.fromXHighDensityPixel(24);
        } else {
            top = 0;
            bottom = featuredBgmTrackViewHolderItem.isLastItem() ? DensityUtils.fromXHighDensityPixel(24) : DensityUtils.fromXHighDensityPixel(12);
        }
        itemView.setPadding(itemView.getPaddingLeft(), top, itemView.getPaddingRight(), bottom);

        for (int index = 0; index < textViews.size(); index++) {

            // Any exception from get, such as a list shorter than three, is treated as an empty
            // slot.
            try {
                featuredBgmTrackDto = featuredBgmTrackViewHolderItem.get(index);
            } catch (Exception e) {
                featuredBgmTrackDto = null;
            }

            View группыContainerView = layoutContainers.get(index);
            TextView storyTextView = textViews.get(index);
            ImageView storyImageView = imageViews.get(index);

            String targetUrl = null;
            String descriptionText = null;

            // Empty slot: both views become INVISIBLE so the slot keeps its space, and the
            // container's click handler is removed.
            if (featuredBgmTrackDto == null) {
                storyTextView.setVisibility(View.INVISIBLE);
                storyImageView.setVisibility(View.INVISIBLE);
                группыContainerView.setOnClickListener(null);
                continue;
            }

            // The parsed result is only checked for null to choose where the text comes from; its
            // fields are not read here.
            StoryViewResult storyViewResult = BgmUtils.parseBgmContent(featuredBgmTrackDto);
            String status = featuredBgmTrackDto.getStatus();

            // Blind or restrained stories show a fixed notice instead of their content; the
            // restrained notice wins when both checks hold.
            if (BgmUtils.isBlind(status) || BgmUtils.isRestrain(status)) {

                String message;
                if (BgmUtils.isRestrain(status)) {
                    message = "운영정책에 의해 규제된 사연입니다.";
                } else {
                    message = "권리침해 신고로 임시 접근금지된 사연입니다.";
                }
                descriptionText = message;

            } else {
                // With a parsed result, the story JSON parts are scanned in order: the last part
                // with non-empty body text sets the text, and the last part without text but with
                // a body image sets the image URL. Without a parsed result, the plain story string
                // is used.
                if (storyViewResult != null) {
                    List<BgmTrackStoryJsonDto> storyJsonList = featuredBgmTrackDto.getBgmTrackStoryJsonDtoList();

                    if (storyJsonList != null && !storyJsonList.isEmpty()) {
                        for (BgmTrackStoryJsonDto storyJson : storyJsonList) {
                            if (storyJson.getBodyText() != null && !TextUtils.isEmpty(storyJson.getBodyText())) {
                                descriptionText = storyJson.getBodyText();
                            } else if (storyJson.getBodyImage() != null) {
                                targetUrl = storyJson.getBodyImage().getUrl();
                            }
                        }
                    }
                } else {
                    descriptionText = featuredBgmTrackDto.getStory();
                }
            }

            // An image URL takes precedence: the text tile is shown only when no image URL was
            // found, even if text was found too.
            if (targetUrl == null || targetUrl.isEmpty()) {

                if (TextUtils.isEmpty(descriptionText)) {
                    // Fallback text when nothing usable was found, including a null or empty story
                    // string.
                    descriptionText = "사연이 없습니다";
                }

                // 0 means no background has been chosen yet; the random pick is stored on the DTO,
                // so rebinding the same story keeps the same background.
                if (featuredBgmTrackDto.getTextViewBgResId() == 0) {
                    int randomInt = new Random().nextInt(backgroundResIds.length);
                    featuredBgmTrackDto.setTextViewBgResId(backgroundResIds[randomInt]);
                }

                storyTextView.setText(descriptionText);
                storyTextView.setBackgroundResource(featuredBgmTrackDto.getTextViewBgResId());
                storyTextView.setVisibility(View.VISIBLE);
                storyImageView.setVisibility(View.GONE);

            } else {
                // The image is loaded through a CDN size variant with a placeholder drawable, and
                // the text view is GONE so the image fills the tile.
                ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(targetUrl, "C250x250a"), storyImageView, R.drawable.albumart_null_big);
                storyTextView.setVisibility(View.GONE);
                storyImageView.setVisibility(View.VISIBLE);
            }

            // Every non-empty slot, including blind or restrained ones, opens through
            // MusicRoomOpenClickListener with this DTO.
            группыContainerView.setOnClickListener(new MusicRoomOpenClickListener(this, featuredBgmTrackDto));
        }
    }
}
