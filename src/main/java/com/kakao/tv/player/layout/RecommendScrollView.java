/*
 * Shows a horizontally scrolling row of recommended clips and turns the scroll position into a
 * fade value. Both constructors call initView, which wraps an inner horizontal container in a
 * scroll view and reads the spacing dimensions. addItem fills that container with a leading
 * spacer, then each inflated clip view followed by its own spacer, and scrolls back to the start.
 * updateLayout switches the widths between fullscreen and normal mode and resizes the first and
 * last spacers in place, so it depends on the child order that addItem builds. Scrolling is
 * reported to OnScrollChangeListener as a value from 1 down to 0, and taps on an item go to
 * OnRecommendScrollViewListener.
 */
package com.kakao.tv.player.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.tv.player.R;
import com.kakao.tv.player.models.impression.ClipLink;
import com.kakao.tv.player.utils.AccessibilityUtils;
import com.kakao.tv.player.utils.AndroidUtils;
import com.kakao.tv.player.utils.ImageUtil;
import com.kakao.tv.player.widget.RecommendHorizontalScrollView;

import java.util.List;

public class RecommendScrollView extends LinearLayout {
    /**
     * Used as the ratio in fullscreen, so the scroll listener then always receives 1f - 0 = 1.
     */
    public static final int DEFAULT_VALUE = 0;

    public LinearLayout itemContainer;
    public RecommendHorizontalScrollView horizontalScrollView;
    public OnScrollChangeListener scrollChangeListener;

    public int itemSpacing;
    public int paddingTop;
    public int trailingWidth;
    public int leadingWidth;

    /**
     * Scroll distance in pixels over which the reported value fades from 1 to 0; it is set once in
     * initView.
     */
    public int scrollOffset;
    /**
     * Last horizontal position seen by the scroll callback; addItem resets the scroll only when
     * this is non-zero.
     */
    public int scrollX;

    public boolean fullscreen;
    public OnRecommendScrollViewListener recommendListener;

    public interface OnRecommendScrollViewListener {
        void onRecommendClipPlay(ClipLink clipLink);
    }

    public interface OnScrollChangeListener {
        void onScrollOffset(float alpha);
    }

    /**
     * Half of one tenth of the screen width plus the left padding dimension; for example, a 1080
     * px screen with 40 px padding gives (108 + 40) * 0.5 = 74.
     */
    private int getScrollOffsetValue() {
        int recommendPaddingLeft = getResources().getDimensionPixelSize(R.dimen.completion_recommend_pager_padding_left);
        int completionWidth = AndroidUtils.getScreenWidth(getContext()) / 10 + recommendPaddingLeft;
        return (int) (completionWidth * 0.5);
    }

    public final void initView() {
        scrollOffset = getScrollOffsetValue();

        itemContainer = new LinearLayout(getContext());
        itemContainer.setOrientation(HORIZONTAL);

        // scroll view
        horizontalScrollView = new RecommendHorizontalScrollView(getContext());
        horizontalScrollView.setOnRecommendHorizontalScrollChangeCallback(new RecommendHorizontalScrollView.OnRecommendHorizontalScrollChangeCallback() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Without a listener the event is dropped entirely, so scrollX also keeps its
                // previous value.
                if (scrollChangeListener == null) return;

                scrollX = l;

                // 스크롤 위치에 따라 0~1 비율을 구해 투명도로 전달한다.
                float ratio;
                if (fullscreen) {
                    ratio = DEFAULT_VALUE;
                } else {
                    // With scrollOffset 74, l = 37 gives a ratio of 0.5 and a value of 0.5, while
                    // l = 148 gives 2, which is clamped below.
                    ratio = (float) l / scrollOffset;
                }

                // The clamp keeps the reported value at 0 rather than negative once the view
                // scrolls past scrollOffset.
                if (ratio > 1) {
                    ratio = 1;
                }

                scrollChangeListener.onScrollOffset(1f - ratio);
            }
        });
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        // The container is the scroll view's single child; addItem clears and refills it.
        horizontalScrollView.addView(itemContainer);
        addView(horizontalScrollView);

        // leadingWidth starts at the fullscreen left padding; updateLayout later replaces it, and
        // trailingWidth, depending on the mode.
        paddingTop = AndroidUtils.getDimenToPixel(getContext(), R.dimen.completion_recommend_pager_padding_top);
        leadingWidth = AndroidUtils.getDimenToPixel(getContext(), R.dimen.completion_fullscreen_recommend_pager_padding_left);
        itemSpacing = AndroidUtils.getDimenToPixel(getContext(), R.dimen.completion_recommend_pager_item_padding_right);
        trailingWidth = AndroidUtils.getDimenToPixel(getContext(), R.dimen.completion_recommend_pager_padding_right);

        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Binds one clip to one item view; recommendListener is read at click time, so a listener set
     * after addItem still receives taps.
     */
    private class RecommendItemClickListener implements OnClickListener {

        private ClipLink clipLink;

        RecommendItemClickListener(ClipLink clipLink) {
            this.clipLink = clipLink;
        }

        @Override
        public void onClick(View v) {
            if (clipLink != null && recommendListener != null) {
                recommendListener.onRecommendClipPlay(clipLink);
            }
        }
    }

    public RecommendScrollView(Context context) {
        super(context);

        initView();
    }

    public RecommendScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    /**
     * Produces 1 + 2n children for n clips, for example 7 for 3 clips: a spacer of leadingWidth,
     * then pairs of item and spacer. Every spacer is itemSpacing wide except the last, which is
     * trailingWidth. An empty list leaves the container empty, so hasItem returns false.
     */
    public void addItem(List<ClipLink> clipLinkList) {
        itemContainer.removeAllViews();
        if (clipLinkList.isEmpty()) return;

        // left padding view
        View paddingView1 = new View(getContext());
        paddingView1.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        paddingView1.setLayoutParams(new RelativeLayout.LayoutParams(leadingWidth, RelativeLayout.LayoutParams.MATCH_PARENT));
        itemContainer.addView(paddingView1);

        // 연관 영상
        int lastPosition = clipLinkList.size() - 1;
        ClipLink clipLink;
        for (int i = 0; i <= lastPosition; i++) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_kakaotv_recommend_item, null);
            clipLink = clipLinkList.get(i);
            KakaoTVImageView recommendImage = (KakaoTVImageView) itemView.findViewById(R.id.kakaotv_recommend_thumb_image);
            // The thumbnail is requested through ImageUtil with the size token "S266x150".
            recommendImage.loadImage(ImageUtil.makeAlvoloThumbnail(clipLink.getClip().getThumbnailUrl(), "S266x150"));
            ((TextView) itemView.findViewById(R.id.kakaotv_recommend_title_text)).setText(clipLink.getDisplayTitle());
            // The item's content description comes from its display title, so screen readers
            // announce it as a button.
            itemView.setContentDescription(AccessibilityUtils.getAccessibilityButtonDescription(getContext(), clipLink.getDisplayTitle()));
            itemView.setOnClickListener(new RecommendItemClickListener(clipLink));
            itemContainer.addView(itemView);

            View itemPaddingView = new View(getContext());
            // Only the spacer after the final item takes trailingWidth, so the first and last
            // children are the spacers that updateLayout resizes.
            if (i < lastPosition) {
                itemPaddingView.setLayoutParams(new RelativeLayout.LayoutParams(itemSpacing, RelativeLayout.LayoutParams.MATCH_PARENT));
            } else {
                itemPaddingView.setLayoutParams(new RelativeLayout.LayoutParams(trailingWidth, RelativeLayout.LayoutParams.MATCH_PARENT));
            }
            itemContainer.addView(itemPaddingView);
        }

        // A new list starts from the left edge; scrollX is cleared here because the callback may
        // not report the reset.
        if (scrollX != 0) {
            horizontalScrollView.scrollTo(0, 0);
            scrollX = 0;
        }
    }

    /**
     * True as soon as addItem has added anything, because a non-empty list always adds the leading
     * spacer and at least one item.
     */
    public boolean hasItem() {
        return itemContainer.getChildCount() > 0;
    }

    public void setOnRecommendScrollViewListener(OnRecommendScrollViewListener listener) {
        recommendListener = listener;
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        scrollChangeListener = listener;
    }

    /**
     * In fullscreen, both edge spacers use the fullscreen left padding and the view gets bottom
     * padding. Otherwise the leading spacer is a full screenWidth, so the first item starts one
     * screen width in, and the view gets top padding. Setting the fullscreen flag also makes the
     * scroll callback report a constant 1.
     */
    public void updateLayout(int screenWidth, boolean fullscreen) {
        this.fullscreen = fullscreen;
        if (fullscreen) {
            leadingWidth = getResources().getDimensionPixelSize(R.dimen.completion_fullscreen_recommend_pager_padding_left);
            trailingWidth = getResources().getDimensionPixelSize(R.dimen.completion_fullscreen_recommend_pager_padding_left);
            setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.completion_fullscreen_recommend_pager_padding_bottom));
        } else {
            leadingWidth = screenWidth;
            trailingWidth = getResources().getDimensionPixelSize(R.dimen.completion_recommend_pager_padding_right);
            setPadding(0, paddingTop, 0, 0);
        }

        // The children come from addItem, so index 0 and the last index are spacers; resizing them
        // avoids rebuilding the items.
        if (itemContainer != null && itemContainer.getChildCount() > 0) {
            View paddingView1 = itemContainer.getChildAt(0);
            paddingView1.getLayoutParams().width = leadingWidth;
            paddingView1.requestLayout();

            View paddingViewLast = itemContainer.getChildAt(itemContainer.getChildCount() - 1);
            paddingViewLast.getLayoutParams().width = trailingWidth;
            paddingViewLast.requestLayout();
        }
    }
}
