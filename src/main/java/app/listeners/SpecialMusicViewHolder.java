/*
 * Home store row showing two special-music cards side by side. The constructor collects the two
 * containers, album images and title views into parallel lists. bindView clears earlier click
 * handlers, then fills card i from element i of the bound list, loading its cover through the CDN
 * and attaching a SpecialMusicClickListener that routes the click back through this holder's
 * onItemClick.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.model.StoreDto;
import com.kakao.music.model.dto.SpecialMusicDto;
import com.kakao.music.util.TextFormatUtils;

import adapter2.ItemAdapter.BaseViewHolder;
import app.image.ImageLoader2;
import app.model.RecyclerItemTypeProvider;

import java.util.Arrays;
import java.util.List;

public class SpecialMusicViewHolder extends BaseViewHolder {


    /**
     * Parallel lists: index i of containers, albumImages and titleTexts belongs to the same card.
     */
    public final List<View> containers;
    public final List<ImageView> albumImages;
    public final List<TextView> titleTexts;

    public SpecialMusicViewHolder(ViewGroup parentView) {
        super(parentView);

        containers = Arrays.asList(
                itemView.findViewById(R.id.layout_content_1),
                itemView.findViewById(R.id.layout_content_2)
        );

        albumImages = Arrays.asList(
                (ImageView) itemView.findViewById(R.id.img_album_1),
                (ImageView) itemView.findViewById(R.id.img_album_2));

        titleTexts = Arrays.asList(
                (TextView) itemView.findViewById(R.id.special_title_1),
                (TextView) itemView.findViewById(R.id.special_title_2));
    }

    @Override
    public int setContentView() {
        return R.layout.item_home_store_special_music;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        StoreDto.SpecialMusicDtoList specialMusicDtoList = (StoreDto.SpecialMusicDtoList) item;

        clearClickEvent();

        // The loop runs over the two image slots, so each bind reads elements 0 and 1 of the bound
        // list.
        for (int index = 0; index < albumImages.size(); index++) {
            SpecialMusicDto special = specialMusicDtoList.get(index);
            View container = containers.get(index);
            ImageView imageView = albumImages.get(index);
            TextView textView = titleTexts.get(index);
            textView.setText(special.getTitle());

            // The cover URL goes through getCdnImageUrl with a size spec and a true flag before it
            // is loaded.
            String cdnImageUrl = TextFormatUtils.getCdnImageUrl(special.getCoverImage(), "R500x0", true);
            ImageLoader2.requestUrlWithImageView(cdnImageUrl, imageView);
            // A new listener is set on every bind, so each card opens the special it currently
            // shows.
            container.setOnClickListener(new SpecialMusicClickListener(this, special));
        }
    }

    @Override
    public void onClick(View v) {
    }
}
