/*
 * Renders the hash tag detail block: an optional banner, a grid of hash tag categories four per
 * row, and the hash tags of the one selected category. bindView rebuilds the grid on each call and
 * picks the selected category by selectedHtcId, or the first entry when that is 0. It hands that
 * category's list to bindHashTags, which fills the tag container and wires tag clicks to the hash
 * tag detail screen. Each category click listener receives this holder together with its dto.
 */
package com.kakao.music.home.viewholder;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.image.ImageLoader2;
import app.listeners.HashTagSelectClickListener;
import app.listeners.ScaledImageLoadCallback;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentNavigator;
import app.navigation.SessionState;

import butterknife.BindView;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.common.layout.RoundedTagContainer;
import com.kakao.music.common.layout.TagContainer;
import com.kakao.music.model.dto.TodaysHashTagDetailDto;
import com.kakao.music.model.dto.TodaysHashTagDetailItem;
import com.kakao.music.model.dto.TodaysHashTagItemDto;
import com.kakao.music.util.ResourceUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class TodaysHashTagDetailViewHolder extends BannerViewHolder<TodaysHashTagDetailItem> {
    @BindView(R.id.container_banner) View bannerContainer;
    @BindView(R.id.container_todays_hash_tag_category) LinearLayout categoryContainer;
    @BindView(R.id.txt_hash_tag_empty) View emptyView;
    @BindView(R.id.tashtagContainer) public RoundedTagContainer musicroomTag;

    /**
     * Id of the highlighted category. A value of 0 means none is chosen yet, and bindView then
     * selects the first entry. It is read from the item on each bind before the grid is built.
     */
    public long selectedHtcId;
    public TodaysHashTagDetailItem detailItem;
    /**
     * Every inflated slot view in grid order, including the invisible ones. A new list replaces it
     * on each bind.
     */
    public ArrayList<View> categoryViews;

    public TodaysHashTagDetailViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.view_todays_hash_tag_detail;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider info) {
        // clear
        setOnClickListener(null);

        if (info instanceof TodaysHashTagDetailItem) {
            detailItem = (TodaysHashTagDetailItem) info;
            categoryViews = new ArrayList<>();

            // With an ad, the banner image corners are rounded when it is a RoundedImageView, the
            // categories sit 20dp below, and the banner is 12dp from the top. Without an ad, the
            // categories get a 12dp top margin. Margins change only when the views already carry
            // margin layout params.
            if (detailItem.getAdContentDto() != null) {
                // 배너 설정
                if (bannerView.getImageView() instanceof RoundedImageView) {
                    RoundedImageView imageView = (RoundedImageView) bannerView.getImageView();
                    imageView.setCornerRadiusDimen(R.dimen.dp3);
                }

                if (categoryContainer.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) categoryContainer.getLayoutParams();
                    params.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.dp20);
                }

                if (bannerContainer.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bannerContainer.getLayoutParams();
                    params.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.dp12);
                }

                super.bindView(detailItem.getAdContentDto());
            } else {
                if (categoryContainer.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) categoryContainer.getLayoutParams();
                    params.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.dp12);
                }
            }

            TodaysHashTagDetailItem item = (TodaysHashTagDetailItem) info;

            // An empty item stops here, after the banner step, so no grid or hash tags are bound.
            if (item == null || item.isEmpty()) {
                return;
            }

            selectedHtcId = item.getSelectHtcId();

            Resources res = MusicApplication.getInstance().getResources();
            final int dimen = res.getDimensionPixelSize(R.dimen.dp35);
            final int spacing = ResourceUtils.getDimensionPixelSize(R.dimen.dp20);
            final int topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.dp20);

            // The row count is the ceiling of size / 4. For example, 6 entries give 6 / 4 = 1 plus
            // 1 for the remainder 2, so 2 rows and 8 slots, of which the last 2 have no entry.
            final int SPAN = 4;
            int length = item.size();
            int rowLength = length / SPAN;
            if (length % SPAN != 0) {
                rowLength += 1;
            }

            categoryContainer.removeAllViews();
            for (int i = 0, k = 0; i < rowLength; i++) {
                LinearLayout layout = new LinearLayout(getContext());
                layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

                // k is never reset per row; it advances together with j and so carries the slot
                // index across rows: 0 to 3 in the first row, 4 to 7 in the second.
                for (int j = k, rowSize = k + SPAN; j < rowSize; j++, k++) {
                    // inflate
                    View categoryView = LayoutInflater.from(getContext()).inflate(R.layout.view_todays_hash_tag_category, categoryContainer, false);

                    // find
                    View layoutCategory = categoryView.findViewById(R.id.layout_category);
                    ImageView imgCategory = (ImageView) categoryView.findViewById(R.id.img_category);
                    TextView txtTitle = (TextView) categoryView.findViewById(R.id.txt_title);

                    categoryViews.add(categoryView);

                    // A slot whose entry throws while being read or bound keeps its place but
                    // becomes INVISIBLE, so the row keeps four evenly spaced columns.
                    try {
                        TodaysHashTagDetailDto dto = item.get(k);
                        txtTitle.setText(dto.getHtcName());
                        ImageLoader2.requestBitmap(dto.getImageUrl(), new ScaledImageLoadCallback(imgCategory, dimen));
                        layoutCategory.setOnClickListener(new HashTagSelectClickListener(this, dto));

                        // With no prior selection, the first entry's id becomes the selection for
                        // the rest of the loop.
                        if (selectedHtcId == 0 && k == 0) {
                            selectedHtcId = dto.getHtcId();
                        }

                        // Only the matching entry fills the hash tag area. Its slot is marked
                        // selected and its icon tinted white with SRC_ATOP, while the other slots
                        // have the filter removed.
                        if (dto.getHtcId() == selectedHtcId) {
                            bindHashTags(dto.getHashTagList());

                            layoutCategory.setSelected(true);
                            imgCategory.setColorFilter(ResourceUtils.getColor(R.color.kakao_white), PorterDuff.Mode.SRC_ATOP);
                        } else {
                            layoutCategory.setSelected(false);
                            imgCategory.setColorFilter(null);
                        }
                        categoryView.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        categoryView.setVisibility(View.INVISIBLE);
                    }

                    // An invisible spacer of fixed width goes before every slot except the first
                    // of its row (k % 4 == 0), so a full row has four slots and three gaps.
                    if (k % SPAN != 0) {
                        View spaceView = new View(getContext());
                        spaceView.setLayoutParams(new ViewGroup.LayoutParams(spacing, 0));
                        spaceView.setVisibility(View.INVISIBLE);
                        layout.addView(spaceView);
                    }
                    layout.addView(categoryView);
                }

                // The row's params are LinearLayout.LayoutParams, which extend MarginLayoutParams,
                // so every row after the first gets a 20dp gap above it.
                if (i > 0 && layout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) layout.getLayoutParams()).topMargin = topMargin;
                }
                categoryContainer.addView(layout);
            }
        }
    }

    public final void bindHashTags(List<TodaysHashTagItemDto> items) {
        // The placeholder shows when the list is null or empty. The container is cleared in either
        // case, so an empty category shows no old tags.
        emptyView.setVisibility(items != null && !items.isEmpty() ? View.GONE: View.VISIBLE);
        musicroomTag.setTextVerticalSpacing(ResourceUtils.getDimensionPixelSize(R.dimen.dp12));
        musicroomTag.removeAllViews();

        if (items != null && !items.isEmpty()) {
            for (TodaysHashTagItemDto dto : items) {
                musicroomTag.addTag(dto.getHashtag());
            }

            // The click handler is set only when there are tags. It records the current page name
            // in SessionState for one-time use, then opens the hash tag detail screen.
            // getContext() must be a FragmentActivity, or the cast throws.
            musicroomTag.setOnClickTag(new TagContainer.OnTagClickListener() {
                @Override
                public void onClick(String name) {
                    SessionState.getInstance().setLastEventPageOneTimeUse(getCurrentPageName());
                    FragmentNavigator.openHashTagDetailFragment((FragmentActivity) getContext(), name);
                }
            });
        }
    }
}
