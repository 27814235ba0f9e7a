/*
 * Shows the end-of-clip screen: replay, channel home, share and close controls plus a scrolling
 * list of related clips, in a full-size or a mini variant chosen by screen mode.
 * showCompletionView sets the completion mode, prepares the channel profile image and, unless the
 * mode is CLEAR, asks KlimtProvider for related clips. However that request ends,
 * updateChannelLayout then arranges the replay/channel block and the list for the current
 * screenMode. fullScreen, normalize and onConfigurationChanged redo that arrangement as size or
 * orientation changes. Taps go through onClick or the list's callback to
 * OnPlayerCompletionLayoutListener, which also receives the log events.
 */
package com.kakao.tv.player.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import viewutil.ViewTranslations;

import com.kakao.tv.player.R;
import com.kakao.tv.player.access.provider.KlimtProvider;
import com.kakao.tv.player.access.provider.LoggingProvider;
import com.kakao.tv.player.common.KakaoTVEnums;
import com.kakao.tv.player.layout.KakaoTVImageView;
import com.kakao.tv.player.layout.RecommendScrollView;
import com.kakao.tv.player.listener.LogListener;
import com.kakao.tv.player.models.ServerLog;
import com.kakao.tv.player.models.impression.ClipLink;
import com.kakao.tv.player.models.relate.RelateClipLinks;
import com.kakao.tv.player.network.action.Action1;
import com.kakao.tv.player.utils.AndroidUtils;
import com.kakao.tv.player.utils.ChannelImageUtils;
import com.kakao.tv.player.utils.PlayerVersionUtils;
import com.kakao.tv.player.view.player.PlayerSettings;
import com.kakao.tv.player.widget.screensize.ScreenSizeLayout;

@SuppressLint("ViewConstructor")
public class PlayerCompletionLayout extends ScreenSizeLayout implements View.OnClickListener {

    public static final int defaultIndex = 0;
    /**
     * Fetches the related-clip list in showCompletionView.
     */
    public final KlimtProvider klimtProvider;

    public RelativeLayout completionLayout;
    public RelativeLayout miniCompletionLayout;
    public LinearLayout channelLayout;
    public LinearLayout replayChannelLayout;
    public RecommendScrollView recommendScrollView;
    /**
     * Null until setCompletionMode or showCompletionView sets it. updateChannelLayout applies its
     * margin and text-size changes only when this equals NORMAL.
     */
    public KakaoTVEnums.CompletionMode completionMode;
    public KakaoTVImageView profileThumb;
    public ImageView closeButton;

    public final OnPlayerCompletionLayoutListener listener;
    /**
     * playerKey, clipKey and channelKey are passed unchanged to loadRelatedClipLinks, together
     * with the clip id.
     */
    public final String playerKey;
    public final String clipKey;
    public final String channelKey;

    public interface OnPlayerCompletionLayoutListener {
        void onReplayButtonClick();
        void onCloseButtonClick();
        void onRecommendClipClick(ClipLink link);
        void onChannelLinkClick();
        void onShareButtonClick();
        String getAuthToken();
        void sendLogRegacy(ServerLog log);
        void sendLoggingAction(String action);
    }

    public PlayerCompletionLayout(final Context context,
                                  final PlayerSettings settings,
                                  final KlimtProvider klimtProvider,
                                  final LoggingProvider loggingProvider,
                                  final KakaoTVEnums.ScreenMode screenMode,
                                  final String playerKey,
                                  final String domain,
                                  final String clipKey,
                                  final String channelKey,
                                  final OnPlayerCompletionLayoutListener listener) {
        super(context, settings, screenMode);
        this.klimtProvider = klimtProvider;
        this.playerKey = playerKey;
        this.clipKey = clipKey;
        this.channelKey = channelKey;
        this.listener = listener;
    }

    @Override
    public final void initViews() {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_player_completion, this, true);

        completionLayout = (RelativeLayout) view.findViewById(R.id.layout_completion);
        miniCompletionLayout = (RelativeLayout) view.findViewById(R.id.layout_mini_completion);
        recommendScrollView = (RecommendScrollView) view.findViewById(R.id.recommend_scroll_view);
        replayChannelLayout = (LinearLayout) view.findViewById(R.id.layout_replay_channel);
        profileThumb = (KakaoTVImageView) view.findViewById(R.id.image_profile_thumb);

        channelLayout = (LinearLayout) view.findViewById(R.id.layout_channel);
        channelLayout.setOnClickListener(this);

        closeButton = (ImageView) view.findViewById(R.id.image_close);
        closeButton.setOnClickListener(this);
        // This initial visibility follows the player settings. showCompletionView and normalize
        // set it again later.
        if (playerSettings.isHideCloseButton()) {
            closeButton.setVisibility(GONE);
        }

        view.findViewById(R.id.layout_replay).setOnClickListener(this);
        view.findViewById(R.id.btn_mini_replay).setOnClickListener(this);
        view.findViewById(R.id.image_share).setOnClickListener(this);
        // The whole layout is also a click target, so taps outside the buttons reach onClick too.
        // They match no id there, but they still require a listener.
        this.setOnClickListener(this);

        recommendScrollView.setOnRecommendScrollViewListener(new RecommendScrollView.OnRecommendScrollViewListener() {
            @Override
            public void onRecommendClipPlay(ClipLink link) {
                // Each related-clip tap is logged twice, once as a legacy ServerLog and once as an
                // action string, before the listener is asked to play the chosen link.
                if (listener == null) {
                    throw new NullPointerException("OnPlayerCompletionLayoutListener is must be not null!!");
                }
                listener.sendLogRegacy(new ServerLog(LogListener.ActionCode.CLICK_RELATED_CLIP));
                listener.sendLoggingAction("click_relate_clip");
                listener.onRecommendClipClick(link);
            }
        });

        recommendScrollView.setOnScrollChangeListener(new RecommendScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollOffset(float offset) {
                // fade the replay/channel buttons as the list scrolls and keep the more visible view on top
                ViewTranslations.setAlpha(replayChannelLayout, offset);
                // With an offset of 0.8, the replay/channel block is drawn at alpha 0.8 and raised
                // above the list so it receives touches. With 0.5, the list is raised instead.
                if (offset >= 0.7) {
                    replayChannelLayout.bringToFront();
                } else {
                    recommendScrollView.bringToFront();
                }
            }
        });

        // Type 1 uses the X icon. Type 2 uses the down-arrow icon, but only for a NORMAL player
        // type. Any other value, or type 2 with another player type, keeps the icon from the
        // inflated layout. The content description changes together with the icon, so the
        // accessibility text matches it.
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

    @SuppressWarnings("deprecation")
    public final void updateChannelLayout(final boolean isFullScreen) {
        final int screenWidth = AndroidUtils.getScreenWidth(getContext());
        final RelativeLayout.LayoutParams replayChannelLayoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        final RelativeLayout.LayoutParams recommendLayoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        final LinearLayout.LayoutParams channelLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

        if (completionMode == KakaoTVEnums.CompletionMode.NORMAL) {
            TextView textReplay = (TextView) findViewById(R.id.text_replay);
            TextView textChannelHome = (TextView) findViewById(R.id.text_channel_home);

            // The narrower normal-size margin is used only when the screen is not full and the
            // list has items. Otherwise the full-screen margin applies, so an empty list at normal
            // size also gets it.
            int channelMarginLeft =
                    getResources().getDimensionPixelSize(!isFullScreen && recommendScrollView.hasItem() ?
                            R.dimen.completion_normal_channel_margin_left : R.dimen.completion_fullscreen_channel_margin_left);

            if (isFullScreen) {
                // setTextSize(float) takes scaled pixels, so the labels are 17sp in full screen
                // and 13sp otherwise.
                textReplay.setTextSize(17);
                textChannelHome.setTextSize(17);
            } else {
                textReplay.setTextSize(13);
                textChannelHome.setTextSize(13);
            }
            channelLayoutParams.setMargins(channelMarginLeft, 0, 0, 0);
            channelLayout.setLayoutParams(channelLayoutParams);
        }

        replayChannelLayout.setVisibility(VISIBLE);
        // Without related clips, the block is made visible and the method stops here, leaving the
        // current layout params of the block and the list untouched.
        if (!recommendScrollView.hasItem()) {
            return;
        }

        // In full screen, the block spans the width, is centered and is padded at the bottom. The
        // list sits at the bottom edge in landscape and directly below the block in portrait.
        if (isFullScreen) {
            replayChannelLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            replayChannelLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            replayChannelLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

            replayChannelLayout.setPadding(0, 0, 0, getContext().getResources().
                    getDimensionPixelSize(R.dimen.completion_fullscreen_wrapper_padding_bottom));
            replayChannelLayout.setLayoutParams(replayChannelLayoutParams);

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                recommendLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            } else {
                recommendLayoutParams.addRule(RelativeLayout.BELOW, R.id.layout_replay_channel);
            }
            recommendScrollView.setLayoutParams(recommendLayoutParams);
        } else {
            // At normal size, the block keeps WRAP_CONTENT by MATCH_PARENT with a tenth of the
            // screen width as side padding, e.g. 108 px on each side of a 1080 px wide screen. The
            // list is centered in the parent.
            replayChannelLayout.setPadding(screenWidth / 10, 0, screenWidth / 10, 0);
            replayChannelLayout.setLayoutParams(replayChannelLayoutParams);

            recommendLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            recommendScrollView.setLayoutParams(recommendLayoutParams);
        }

        // measure(0, 0) passes UNSPECIFIED specs, which gives the block's natural width. The list
        // sizes itself from that width before the next layout pass has run.
        replayChannelLayout.measure(0, 0);
        recommendScrollView.updateLayout(replayChannelLayout.getMeasuredWidth(), isFullScreen);
    }

    @Override
    public void fullScreen() {
        // screenMode is recorded before the layout update, so related-clip callbacks arriving
        // later lay out for this mode. In full screen the close button is shown whatever
        // isHideCloseButton says.
        screenMode = KakaoTVEnums.ScreenMode.FULL;
        updateChannelLayout(true);
        miniCompletionLayout.setVisibility(GONE);
        completionLayout.setVisibility(VISIBLE);
        closeButton.setVisibility(VISIBLE);
    }

    @Override
    public void minimalize() {
        // Only the mini layout is shown. updateChannelLayout is not called, so the full layout
        // keeps its last arrangement.
        screenMode = KakaoTVEnums.ScreenMode.MINI;
        completionLayout.setVisibility(GONE);
        miniCompletionLayout.setVisibility(VISIBLE);
    }

    @Override
    public void normalize() {
        screenMode = KakaoTVEnums.ScreenMode.NORMAL;
        updateChannelLayout(false);
        miniCompletionLayout.setVisibility(GONE);
        completionLayout.setVisibility(VISIBLE);
        // Unlike fullScreen, normal size honours isHideCloseButton from the settings.
        closeButton.setVisibility(playerSettings.isHideCloseButton() ? View.GONE : View.VISIBLE);
    }

    /**
     * Only stores the mode. Nothing is re-laid out until the next updateChannelLayout call.
     */
    public void setCompletionMode(KakaoTVEnums.CompletionMode completionMode) {
        this.completionMode = completionMode;
    }

    public void hideCloseButton() {
        closeButton.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // The listener check comes before the id test, so any click, including one on the layout
        // background, throws when no listener is set.
        final int id = v.getId();
        if (listener == null) {
            throw new NullPointerException("OnPlayerCompletionLayoutListener is must be not null!!");
        }
        if (id == R.id.layout_replay || id == R.id.btn_mini_replay) {
            // Replay first asks the listener to act, then sends the legacy log and the
            // action-string log. Close, share and channel taps send no log here.
            listener.onReplayButtonClick();
            listener.sendLogRegacy(new ServerLog(LogListener.ActionCode.CLICK_REPLAY));
            listener.sendLoggingAction("click_replay");
        } else if (id == R.id.image_close) {
            listener.onCloseButtonClick();
        } else if (id == R.id.image_share) {
            listener.onShareButtonClick();
        } else if (id == R.id.layout_channel) {
            listener.onChannelLinkClick();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a visible layout in full screen reacts. Normal and mini layouts are not re-laid out
        // on rotation.
        if (getVisibility() == VISIBLE) {
            if (screenMode.equals(KakaoTVEnums.ScreenMode.FULL)) {
                // This follows the same orientation rule as the full-screen branch of
                // updateChannelLayout, but reads the new configuration's orientation instead of
                // the resources' configuration.
                RelativeLayout.LayoutParams recommendLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    recommendLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                } else {
                    recommendLayoutParams.addRule(RelativeLayout.BELOW, R.id.layout_replay_channel);
                }
                recommendScrollView.setLayoutParams(recommendLayoutParams);

                boolean isFullScreen = screenMode.equals(KakaoTVEnums.ScreenMode.FULL);
                // getWidth is the block's last laid-out width, not a fresh measurement as in
                // updateChannelLayout.
                recommendScrollView.updateLayout(replayChannelLayout.getWidth(), isFullScreen);
            }
        }
    }

    /**
     * Preconditions: completionMode must be non-null. clipLink must be non-null in NORMAL mode and
     * whenever related clips are loaded. The listener must be set, because its auth token is read
     * before the request starts.
     */
    public void showCompletionView(final KakaoTVEnums.CompletionMode completionMode,
                                   final ClipLink clipLink,
                                   final boolean hideCloseButton) {
        this.completionMode = completionMode;
        // Here the argument, not the player settings, decides whether the close button shows.
        closeButton.setVisibility(hideCloseButton ? GONE : VISIBLE);
        if (completionMode.equals(KakaoTVEnums.CompletionMode.NORMAL)) {
            channelLayout.setVisibility(VISIBLE);
            // The default channel image serves both as the placeholder and as the image on load
            // failure. A profile URL is loaded only when the channel, its skin data and the URL
            // are all present.
            if (clipLink.getChannel() != null) {
                profileThumb.setImageTransMode(2);
                profileThumb.setDefaultImage(ChannelImageUtils.getDefaultChannelImage());
                profileThumb.setFailedImageResource(ChannelImageUtils.getDefaultChannelImage());
                if (clipLink.getChannel().getChannelSkinData() != null) {
                    if (clipLink.getChannel().getChannelSkinData().getProfileImageUrl() != null) {
                        profileThumb.load(clipLink.getChannel().getChannelSkinData().getProfileImageUrl());
                    }
                }
            }
        } else {
            channelLayout.setVisibility(GONE);
        }

        // CLEAR mode, or a platform below Jelly Bean, skips the request and lays out at once.
        // Otherwise both callbacks call updateChannelLayout with the screenMode current when they
        // run, so a mode change during the request is honoured. On failure the list stays as it
        // was.
        if (!completionMode.equals(KakaoTVEnums.CompletionMode.CLEAR) && PlayerVersionUtils.hasJellyBean()) {
            klimtProvider.loadRelatedClipLinks(getContext(), String.valueOf(clipLink.getId()), clipKey, channelKey,
                    playerKey, listener.getAuthToken(), new Action1<RelateClipLinks>() {
                        @Override
                        public void call(RelateClipLinks relateClipLinks) {
                            // An empty result adds nothing to the list before the layout is
                            // redone.
                            if (!relateClipLinks.getList().isEmpty()) {
                                recommendScrollView.addItem(relateClipLinks.getList());
                            }
                            updateChannelLayout(screenMode.equals(KakaoTVEnums.ScreenMode.FULL));
                        }
                    }, new Action1<Exception>() {
                        @Override
                        public void call(Exception arg0) {
                            updateChannelLayout(screenMode.equals(KakaoTVEnums.ScreenMode.FULL));
                        }
                    });
        } else {
            updateChannelLayout(screenMode.equals(KakaoTVEnums.ScreenMode.FULL));
        }
    }
}
