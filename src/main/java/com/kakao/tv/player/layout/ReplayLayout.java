/*
 * Lays out a replay button and a recommend area side by side, each taking half the width. Every
 * constructor calls initView to build both children. On each measure pass the layout checks the
 * device orientation. Landscape hides the recommend area and gives the button a bottom margin.
 * Portrait removes the margin and shows the area only when completionMode is NORMAL. Button taps
 * go to OnReplayLayoutListener.
 */
package com.kakao.tv.player.layout;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.kakao.tv.player.R;
import com.kakao.tv.player.common.KakaoTVEnums;

@Deprecated
public class ReplayLayout extends LinearLayout {
    public interface OnReplayLayoutListener {
        void onVideoReplay();
    }

    public RelativeLayout replayButtonContainer;
    public ImageView replayButton;

    public RelativeLayout recommendArea;

    public OnReplayLayoutListener replayListener;

    /**
     * Pixel size from a dimension resource, applied to the button only in landscape.
     */
    public int bottomMargin;

    public final void initView() {
        bottomMargin = getResources().getDimensionPixelSize(R.dimen.kakaotv_replay_bottom_margin);

        replayButton = new ImageView(getContext());
        replayButton.setImageResource(R.drawable.ktv_btn_replay_normal);
        replayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replayListener != null) {
                    replayListener.onVideoReplay();
                }
            }
        });

        // The same params object is given to both children, so the zero width and weight 1 split
        // the width equally.
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;

        replayButtonContainer = new RelativeLayout(getContext());
        replayButtonContainer.setLayoutParams(layoutParams);
        replayButtonContainer.addView(replayButton);
        replayButtonContainer.setGravity(Gravity.CENTER);
        addView(replayButtonContainer);

        recommendArea = new RelativeLayout(getContext());
        recommendArea.setLayoutParams(layoutParams);
        addView(recommendArea);
    }

    /**
     * Stays null until setCompletionMode is called; in portrait any value other than NORMAL leaves
     * the area's visibility unchanged.
     */
    public KakaoTVEnums.CompletionMode completionMode;

    public void setCompletionMode(KakaoTVEnums.CompletionMode completionMode) {
        this.completionMode = completionMode;
    }

    public ReplayLayout(Context context) {
        super(context);

        initView();
    }

    public ReplayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    @TargetApi(11)
    public ReplayLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView();
    }

    @TargetApi(21)
    public ReplayLayout(Context context, AttributeSet attrs, int defStyleAttr,
                        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initView();
    }

    public void showRecommendArea() {
        recommendArea.setVisibility(VISIBLE);
    }

    public void hideRecommendArea() {
        recommendArea.setVisibility(GONE);
    }

    /**
     * The margin and visibility are set before super.onMeasure so that this same pass measures
     * them. The cast holds because the button's parent is a RelativeLayout.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 가로 모드에서는 추천 영역을 숨기고 다시보기 버튼에 하단 여백을 준다.
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ((RelativeLayout.LayoutParams) replayButton.getLayoutParams()).bottomMargin = bottomMargin;

            hideRecommendArea();
        } else {
            ((RelativeLayout.LayoutParams) replayButton.getLayoutParams()).bottomMargin = 0;

            // The area is shown only in this mode.
            if (completionMode == KakaoTVEnums.CompletionMode.NORMAL) {
                showRecommendArea();
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnReplayLayoutListener(OnReplayLayoutListener listener) {
        replayListener = listener;
    }
}
