/*
 * A strip under a BGM track that shows its listen, like and comment counts and, in the big form, a
 * row of listener profile pictures. The strip has two modes: setBigVisitView builds the profile
 * row and shows only the listen count, while setSmallVisitView hides the profile row and shows the
 * mini count row. Both modes store the track and the bigView flag first, because
 * updateCountTextView and updateViewHeight read that shared state. updateViewHeight then picks the
 * strip's height from the counts, the visible texts, keepSpacing and the listener list.
 */
package com.kakao.music.common.bgm;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kakao.music.R;
import com.kakao.music.common.layout.ProfileCircleLayout;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.ListenerDto;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.ViewAnimationHelper;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.TextFormatUtils;

import java.util.List;

import app.image.ImageLoader2;

import app.navigation.FragmentNavigator;

public class VisitListenerView extends RelativeLayout {

    @BindView(R.id.layout_mini_content_visit)
    LinearLayout miniVisitLayout;

    @BindView(R.id.txt_listen_count)
    TextView listenCountTxt;

    @BindView(R.id.txt_like_count)
    TextView likeCountTxt;

    @BindView(R.id.txt_comment_count)
    TextView commentCountTxt;

    @BindView(R.id.top_divider)
    View topDivider;

    @BindView(R.id.visit_full_list_layout)
    public LinearLayout visitFullListLayout;

    /**
     * Read by updateViewHeight and by the "more" item's click handler at click time, so a later
     * setBigVisitView or setSmallVisitView changes what that handler opens.
     */
    public BgmTrackDto track;
    /**
     * Decides whether an empty strip stays 12dp tall instead of 0. Every updateCountTextView call
     * overwrites it.
     */
    public boolean keepSpacing;
    /**
     * true after setBigVisitView and false after setSmallVisitView. It controls which count texts
     * may show and whether the 92dp height applies.
     */
    public boolean bigView;

    public VisitListenerView(Context context) {
        this(context, null);
    }

    public VisitListenerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VisitListenerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_bgm_detail_visit, this, true);
        ButterKnife.bind(view);
    }

    /**
     * Joins the three count texts with spaces. Any exception, such as fields that are still
     * unbound, yields an empty string.
     */
    public String getContentDescriptionStr() {
        try {
            return listenCountTxt.getText().toString() + " " + likeCountTxt.getText().toString() + " " + commentCountTxt.getText().toString();
        } catch (Exception e) {
            return "";
        }
    }

    public void hideFullListLayout() {
        visitFullListLayout.setVisibility(View.GONE);
    }

    public void hideListenerImg() {
        hideListenerImg(false);
    }

    /**
     * The argument is not read; the mini count row is hidden either way.
     */
    public void hideListenerImg(boolean hideCountView) {
        miniVisitLayout.setVisibility(GONE);
    }

    /**
     * bgmTrackDto must not be null, because its counts are read right away.
     */
    public void setBigVisitView(final BgmTrackDto bgmTrackDto) {
        this.track = bgmTrackDto;
        bigView = true;

        topDivider.setVisibility(VISIBLE);

        // Old profile items are removed so that a repeated call does not append a second row.
        if (visitFullListLayout.getChildCount() > 0) {
            visitFullListLayout.setVisibility(INVISIBLE);
            visitFullListLayout.removeAllViews();
        }

        // bigView is already true here, so only the listen count can become visible.
        updateCountTextView(bgmTrackDto.getListenCount(), bgmTrackDto.getLikeCount(), bgmTrackDto.getCommentCount());
        List<ListenerDto> listenList = bgmTrackDto.getListenerList();
        if (listenList != null && !listenList.isEmpty()) {
            visitFullListLayout.setVisibility(VISIBLE);
            ViewAnimationHelper.fadeInAnimation(visitFullListLayout, 800);
            int MAX_COUNT = 5;
            int maxVisibleCount = MAX_COUNT;
            // The cap rises from 5 to 6 when densityDpi is at least 420, which is 280 × 1.5.
            if (getResources().getDisplayMetrics().densityDpi >= DisplayMetrics.DENSITY_280 * 1.5) {
                MAX_COUNT = 6;
                maxVisibleCount = MAX_COUNT;
            }

            // Fit as many profile items as the screen width allows, leaving room for the "more" item
            try {
                // The measured width overrides the density cap; the cap is used only if this block
                // throws. For example, a 1080px-wide screen and a 150px item give 1080 / 150 - 1 =
                // 6 profiles. An item measuring 0 wide raises ArithmeticException, so the cap
                // stays.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.view_visit_profile, null);
                view.measure(0, 0);
                int itemWidth = view.getMeasuredWidth();
                int maxWidth = getResources().getDisplayMetrics().widthPixels;

                maxVisibleCount = (maxWidth / itemWidth) - 1;
            } catch (Exception e) {

            }

            int listenListCount = 0;
            for (final ListenerDto listener : listenList) {
                // If the context is gone, the method returns at once, which skips the "more" item
                // and the height update.
                if (getContext() == null) {
                    return;
                }
                if (listenListCount >= maxVisibleCount) {
                    break;
                }

                View linearOverFlow = LayoutInflater.from(getContext())
                        .inflate(R.layout.view_visit_profile, null);

                ProfileCircleLayout profileCircleLayout = (ProfileCircleLayout) linearOverFlow
                        .findViewById(R.id.visit_profile_image);
                profileCircleLayout.clearNewBadge();

                profileCircleLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The context must be a FragmentActivity for this cast and for navigation.
                        // The listener variable is final so each click opens that listener's own
                        // music room.
                        CommonUtils.hideKeyboard((FragmentActivity) getContext());
                        FragmentNavigator.openMusicRoomFromMemberId((FragmentActivity) getContext(), listener.getMemberId(), 0);
                    }
                });

                // Requests each avatar at the C60x60 CDN size, with common_noprofile as the
                // placeholder.
                ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(listener.getImageUrl(), "C60x60"), profileCircleLayout.getProfileImageView(),
                        R.drawable.common_noprofile);

                visitFullListLayout.addView(linearOverFlow);

                listenListCount++;
            }

            // The "more" item always goes after the profiles, and only when at least one profile
            // was added.
            if (visitFullListLayout.getChildCount() > 0) {
                View linearOverFlow = LayoutInflater.from(getContext())
                        .inflate(R.layout.view_visit_profile_more, null);
                linearOverFlow.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtils.hideKeyboard((FragmentActivity) getContext());
                        // The visitor list opens only when the track has a member, whose id is
                        // passed along with the track's btId.
                        if (track.getMember() != null)
                            FragmentNavigator.openBgmVisitorListFragment((FragmentActivity) getContext(), track.getBtId(), track.getMember().getMemberId());
                    }
                });

                visitFullListLayout.addView(linearOverFlow);
                updateViewHeight();
            }
        } else {
            visitFullListLayout.setVisibility(GONE);
            updateViewHeight();
        }

    }

    /**
     * Both overloads of hideListenerImg hide miniVisitLayout, and the next step makes it visible
     * again. So this mode ends with the mini row shown and the profile row gone.
     */
    public void setSmallVisitView(BgmTrackDto bgmTrackDto, boolean hideCountTextView, boolean keepSpacing) {
        this.track = bgmTrackDto;
        bigView = false;
        this.keepSpacing = keepSpacing;

        hideListenerImg(hideCountTextView);
        visitFullListLayout.setVisibility(GONE);
        miniVisitLayout.setVisibility(VISIBLE);

        // The three-argument overload passes keepSpacing back in, so the value stored above
        // survives this call.
        updateCountTextView(track.getListenCount(), track.getLikeCount(), track.getCommentCount());
        updateViewHeight();
    }


    public void updateCountTextView(long listenCount, long likeCount, long commentCount) {
        updateCountTextView(listenCount, likeCount, commentCount, keepSpacing);
    }

    public void updateViewHeight() {
        updateViewHeight(false);
    }


    /**
     * Listen, like and comment counts get fixed labels and comma grouping. Listen shows whenever
     * its count is above 0. Like and comment show only in the small view with a positive count.
     */
    public void updateCountTextView(long listenCount, long likeCount, long commentCount, boolean hideCountTextView) {
        listenCountTxt.setText("감상 " + TextFormatUtils.formatComma(listenCount));
        likeCountTxt.setText("좋아요 " + TextFormatUtils.formatComma(likeCount));
        commentCountTxt.setText("댓글 " + TextFormatUtils.formatComma(commentCount));

        listenCountTxt.setVisibility(listenCount > 0 ? VISIBLE : GONE);

        likeCountTxt.setVisibility(bigView == false && likeCount > 0 ? VISIBLE : GONE);
        commentCountTxt.setVisibility(bigView == false && commentCount > 0 ? VISIBLE : GONE);

        // keepSpacing is overwritten on every call; the three-argument overload keeps its value.
        this.keepSpacing = hideCountTextView;
    }

    /**
     * noSpace is not read. The layout params must already exist, meaning the view has a parent or
     * came from XML. Example: a big view with 0 listens but 3 listeners skips both 48dp branches
     * and falls to 12dp or 0. The check below then raises it to 92dp.
     */
    public void updateViewHeight(boolean noSpace) {
        if (track != null && ((bigView == false && (track.getListenCount() > 0 || track.getLikeCount() > 0 || track.getCommentCount() > 0))
                || (bigView == true && track.getListenCount() > 0))) {
            getLayoutParams().height = ResourceUtils.getDimensionPixelSize(R.dimen.dp48);
        } else if (listenCountTxt.getVisibility() == VISIBLE || likeCountTxt.getVisibility() == VISIBLE || commentCountTxt.getVisibility() == VISIBLE) {
            getLayoutParams().height = ResourceUtils.getDimensionPixelSize(R.dimen.dp48);
        } else {
            if (keepSpacing) {
                getLayoutParams().height = ResourceUtils.getDimensionPixelSize(R.dimen.dp12);
            } else {
                getLayoutParams().height = ResourceUtils.getDimensionPixelSize(R.dimen.dp0);
            }
        }

        // Runs last so that a big view with any listeners always ends at 92dp, whatever the
        // branches above chose.
        if (bigView && track != null) {
            if (track.getListenerList() != null && track.getListenerList().size() > 0) {
                getLayoutParams().height = ResourceUtils.getDimensionPixelSize(R.dimen.dp92);
            }
        }
    }

}
