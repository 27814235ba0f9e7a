/*
 * Shows the screen after a live broadcast ends: a finish panel with a close button and, when
 * available, a list of recommended clips, or a single mini image in mini mode. showFinishedView
 * hides the list and asks KlimtProvider for clips recommended after nextClipId. It reveals the
 * list only if the answer is non-empty, then shows the layout. The listener is supplied through
 * setOnLiveFinishedLayoutListener rather than the constructor, and it receives close taps, clip
 * taps and their log events.
 */
package com.kakao.tv.player.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.kakao.tv.player.R;
import com.kakao.tv.player.access.provider.KlimtProvider;
import com.kakao.tv.player.common.KakaoTVEnums;
import com.kakao.tv.player.layout.RecommendScrollView;
import com.kakao.tv.player.listener.LogListener;
import com.kakao.tv.player.models.ServerLog;
import com.kakao.tv.player.models.impression.ClipLink;
import com.kakao.tv.player.models.relate.RelateClipLinks;
import com.kakao.tv.player.network.action.Action1;
import com.kakao.tv.player.utils.PlayerVersionUtils;
import com.kakao.tv.player.view.player.PlayerSettings;
import com.kakao.tv.player.widget.screensize.ScreenSizeLayout;

@SuppressLint("ViewConstructor")
public class PlayerLiveFinishLayout extends ScreenSizeLayout {
    public RecommendScrollView recommendScrollView;
    public LinearLayout finishLayout;
    public ImageView miniFinishImage;
    /**
     * Tracks the mode set by fullScreen, minimalize and normalize, starting as NORMAL.
     * showFinishedView reads it to restore the mini view.
     */
    public KakaoTVEnums.ScreenMode currentScreenMode = KakaoTVEnums.ScreenMode.NORMAL;

    public final KlimtProvider klimtProvider;
    /**
     * This field is not final and is set after construction. It must be set before
     * showFinishedView loads clips, since getAuthToken is called when the request is made. It must
     * also be set before any tap, which otherwise throws.
     */
    public OnLiveFinishedLayoutListener listener;
    public final String clipKey;
    public final String channelKey;
    public ImageView closeButton;

    public interface OnLiveFinishedLayoutListener {
        void onCloseButtonClick();

        void onRecommendClipClick(ClipLink link);

        void sendLogRegacy(ServerLog log);

        void sendLoggingAction(String action);

        String getAuthToken();
    }

    public PlayerLiveFinishLayout(final Context context,
                                  final PlayerSettings settings,
                                  final KlimtProvider klimtProvider,
                                  final KakaoTVEnums.ScreenMode screenMode,
                                  final String clipKey,
                                  final String channelKey) {
        super(context, settings, screenMode);
        this.klimtProvider = klimtProvider;
        this.clipKey = clipKey;
        this.channelKey = channelKey;
    }

    @Override
    public final void initViews() {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_player_live_finish, this, true);

        finishLayout = (LinearLayout) view.findViewById(R.id.layout_finish);
        miniFinishImage = (ImageView) view.findViewById(R.id.layout_mini_finish);
        recommendScrollView = (RecommendScrollView) view.findViewById(R.id.recommend_scroll_view);

        closeButton = (ImageView) view.findViewById(R.id.image_close);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    throw new NullPointerException("OnLiveFinishedLayoutListener is must be not null!!");
                }
                listener.onCloseButtonClick();
            }
        });
        // The initial visibility comes from the settings. normalize and showFinishedView set it
        // again, and fullScreen always shows it.
        if (playerSettings.isHideCloseButton()) {
            closeButton.setVisibility(GONE);
        }

        recommendScrollView.setOnRecommendScrollViewListener(new RecommendScrollView.OnRecommendScrollViewListener() {
            @Override
            public void onRecommendClipPlay(ClipLink link) {
                if (listener == null) {
                    throw new NullPointerException("OnPlayerCompletionLayoutListener is must be not null!!");
                }
                // A tap on a recommended clip is logged twice, once as a legacy ServerLog and once
                // as an action string, before the listener is asked to play it.
                listener.sendLogRegacy(new ServerLog(LogListener.ActionCode.CLICK_RELATED_CLIP));
                listener.sendLoggingAction("click_relate_clip");
                listener.onRecommendClipClick(link);
            }
        });

        // Type 1 uses the X icon. Type 2 uses the down arrow, but only for a NORMAL player type.
        // Other values keep the inflated icon, and the content description changes with the icon.
        switch (playerSettings.getCloseButtonType()) {
            case 1:
                closeButton.setImageResource(R.drawable.ktv_btn_x);
                closeButton.setContentDescription(getContext().getString(R.string.content_description_close));
                break;
            case 2:
                if (playerSettings.getPlayerType().equals(KakaoTVEnums.PlayerType.NORMAL)) {
                    closeButton.setImageResource(R.drawable.btn_down);
                    closeButton.setContentDescription(getContext().getString(R.string.content_description_down));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void fullScreen() {
        currentScreenMode = KakaoTVEnums.ScreenMode.FULL;
        miniFinishImage.setVisibility(GONE);
        finishLayout.setVisibility(VISIBLE);
        closeButton.setVisibility(VISIBLE);
    }

    @Override
    public void minimalize() {
        // Only the panel and the mini image switch. The close button and the list keep their
        // current state.
        currentScreenMode = KakaoTVEnums.ScreenMode.MINI;
        finishLayout.setVisibility(GONE);
        miniFinishImage.setVisibility(VISIBLE);
    }

    @Override
    public void normalize() {
        currentScreenMode = KakaoTVEnums.ScreenMode.NORMAL;
        miniFinishImage.setVisibility(GONE);
        finishLayout.setVisibility(VISIBLE);
        closeButton.setVisibility(playerSettings.isHideCloseButton() ? View.GONE : View.VISIBLE);
    }

    public void setOnLiveFinishedLayoutListener(OnLiveFinishedLayoutListener listener) {
        this.listener = listener;
    }

    public void showFinishedView(final int nextClipId, final boolean hideCloseButton) {
        // Re-applies the mini state when the player is already in mini mode, so the finish panel
        // stays hidden.
        if (currentScreenMode.equals(KakaoTVEnums.ScreenMode.MINI)) {
            minimalize();
        }
        // The list is hidden before each request. It therefore stays hidden when the request
        // fails, when nextClipId is 0 and below Jelly Bean.
        recommendScrollView.setVisibility(GONE);

        if (PlayerVersionUtils.hasJellyBean() && nextClipId != 0) {
            klimtProvider.loadRecommendedClipLinks(getContext(), String.valueOf(nextClipId), clipKey, channelKey, listener.getAuthToken(), new Action1<RelateClipLinks>() {
                        @Override
                        public void call(RelateClipLinks relateClipLinks) {
                            // The list is shown only for a non-empty result. The failure callback
                            // does nothing and leaves it hidden.
                            if (!relateClipLinks.getList().isEmpty()) {
                                recommendScrollView.setVisibility(VISIBLE);
                                recommendScrollView.addItem(relateClipLinks.getList());
                            } else {
                                recommendScrollView.setVisibility(GONE);
                            }
                        }
                    }, new Action1<Exception>() {
                        @Override
                        public void call(Exception arg0) {
                        }
                    }
            );
        }

        // Here the argument, not the settings, decides whether the close button shows. This runs
        // at once rather than waiting for the request to finish.
        closeButton.setVisibility(hideCloseButton ? GONE : VISIBLE);
        setVisibility(View.VISIBLE);
    }
}
