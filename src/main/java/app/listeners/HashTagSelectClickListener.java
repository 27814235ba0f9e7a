/*
 * Clears the selection and icon tint from every category view of the holder, then marks the tapped
 * category selected, tints its icon white and has the holder bind that category's hashtags.
 */
package app.listeners;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import com.kakao.music.R;
import com.kakao.music.home.viewholder.TodaysHashTagDetailViewHolder;
import com.kakao.music.model.dto.TodaysHashTagDetailDto;
import com.kakao.music.util.ResourceUtils;

import java.util.Iterator;

public final class HashTagSelectClickListener implements View.OnClickListener {

    // Fields
    public final TodaysHashTagDetailViewHolder viewHolder;
    public final TodaysHashTagDetailDto detail;

    public HashTagSelectClickListener(TodaysHashTagDetailViewHolder holder, TodaysHashTagDetailDto hashTagDetail) {
        viewHolder = holder;
        detail = hashTagDetail;
    }

    @Override
    public void onClick(View view) {
        ImageView selectedImage;
        ImageView categoryImage;
        // The for-update clause runs after each body, so it clears the color filter on the
        // img_category just looked up in that category view.
        for (Iterator iterator = viewHolder.categoryViews.iterator(); iterator.hasNext(); categoryImage.setColorFilter(null)) {
            View categoryView = (View) iterator.next();
            categoryView.findViewById(R.id.layout_category).setSelected(false);
            categoryImage = (ImageView) categoryView.findViewById(R.id.img_category);
        }

        view.setSelected(true);
        selectedImage = (ImageView) view.findViewById(R.id.img_category);
        selectedImage.setColorFilter(ResourceUtils.getColor(R.color.kakao_white), PorterDuff.Mode.SRC_ATOP);
        // Binding runs after the visual state change and uses the list from this listener's
        // detail.
        viewHolder.bindHashTags(detail.getHashTagList());
    }
}
