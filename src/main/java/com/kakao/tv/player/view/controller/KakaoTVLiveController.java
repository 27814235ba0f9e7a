/*
 * Player controls for live streams, built from a title bar, a bottom bar, buttons, a toast and a
 * plus-friend panel, with clicks routed through onClick. Clicks go either to the player listener
 * passed to the constructor or to the separate OnLiveControllerListener set with
 * setOnLiveControllerListener. Each showControllerView asks the KlimtProvider for fresh live stats
 * and updates the title and viewer count from them. Screen-mode methods set a numeric size state
 * and reset button selection, visibility and accessibility text. The plus-friend panel interacts
 * with hiding: while it is not GONE, hideControllerView does nothing, and
 * hideControllerviewImmidiately closes it.
 */
package com.kakao.tv.player.view.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.tv.player.R;
import com.kakao.tv.player.access.provider.KlimtProvider;
import com.kakao.tv.player.common.KakaoTVEnums;
import com.kakao.tv.player.listener.OnMuteIconCallback;
import com.kakao.tv.player.models.enums.AgeType;
import com.kakao.tv.player.models.impression.Channel;
import com.kakao.tv.player.models.impression.Live;
import com.kakao.tv.player.models.livelink.LiveStat;
import com.kakao.tv.player.network.action.Action1;
import com.kakao.tv.player.utils.FormatUtils;
import com.kakao.tv.player.utils.PlayerLog;
import com.kakao.tv.player.utils.PlayerVersionUtils;
import com.kakao.tv.player.utils.RegUtils;
import com.kakao.tv.player.utils.animation.AnimationUtil;
import com.kakao.tv.player.view.controller.base.BaseKakaoTVController;
import com.kakao.tv.player.view.player.PlayerSettings;
import com.kakao.tv.player.widget.PlayerPlusFriendLayout;

import androidx.core.content.ContextCompat;

public class KakaoTVLiveController extends BaseKakaoTVController implements View.OnClickListener {


    /**
     * Live-only hooks. The first three are called on plus-friend and chat actions. The last three
     * give showControllerView what it needs to request live stats.
     */
    public interface OnLiveControllerListener {
        void onClickAddPlusFriend();

        void onClickPlusFriendHome();

        void onChattingClick();

        String getRequestTag();

        String getLiveLinkId();

        KlimtProvider getKlimtProvider();
    }

    public RelativeLayout controllerContainer;
    public ImageView playPauseButton;
    public ImageView fullScreenButton;
    public View topController;
    public View bottomController;
    public TextView viewCountText;
    public ImageView chatButton;
    public ImageView closeButton;
    public ImageView moreButton;
    public ImageView plusFriendButton;
    public TextView titleText;
    public LinearLayout toastLayout;
    public PlayerPlusFriendLayout plusFriendLayout;
    /**
     * Last channel given to bindChannelInfo. While it is null, clicking the plus-friend button
     * does nothing.
     */
    public Channel channel;

    /**
     * May stay null. showControllerView then skips the stats request, a chat click throws, and the
     * plus-friend panel callbacks would throw.
     */
    public OnLiveControllerListener liveControllerListener;


    public static final int defaultState = 0;

    public KakaoTVLiveController(Context context, KakaoTVEnums.ScreenMode initScreenMode, OnKakaoTVPlayerControllerListener listener, PlayerSettings playerSettings) {
        super(context, initScreenMode, listener, playerSettings);
    }

    public void setOnLiveControllerListener(OnLiveControllerListener listener) {
        liveControllerListener = listener;
    }

    @Override
    public void bindChannelInfo(Channel channel) {
        this.channel = channel;
        // Selected marks a channel the user already follows. The button shows only when the
        // channel has a plus-friend entry with a non-null profile, and channel itself must be
        // non-null.
        plusFriendButton.setSelected(channel.isFriendChannel());
        plusFriendButton.setVisibility(channel.hasPlusFriend() && channel.getPlusFriendProfile() != null ? View.VISIBLE : View.GONE);
        plusFriendLayout.bindData(channel, listener.getAuthToken(), listener.getAppId());
    }

    @Override
    public final void updateProgress(int currentPosition, int duration) {
        // no-op
    }

    @Override
    public void updateBufferingPercent(int percent) {
        // no-op
    }

    @Override
    public void setMuteIconVisibility(boolean isVisible, boolean isSelected, OnMuteIconCallback callback) {
        //no op
    }

    @Override
    public final void initViews() {
        controllerContainer = (RelativeLayout) findViewById(R.id.layout_controller_container);
        playPauseButton = (ImageView) findViewById(R.id.image_play_pause);
        playPauseButton.setOnClickListener(this);

        // The play/pause button is shown only when hasJellyBean reports true, and hidden
        // otherwise.
        if (PlayerVersionUtils.hasJellyBean()) {
            playPauseButton.setVisibility(View.VISIBLE);
        } else {
            playPauseButton.setVisibility(View.GONE);
        }

        fullScreenButton = (ImageView) findViewById(R.id.image_full);
        fullScreenButton.setOnClickListener(this);

        topController = findViewById(R.id.layout_top_controller);
        bottomController = findViewById(R.id.layout_bottom_controller);

        closeButton = (ImageView) findViewById(R.id.image_close);
        closeButton.setOnClickListener(this);
        if (closeButtonHidden) closeButton.setVisibility(View.GONE);
        moreButton = (ImageView) findViewById(R.id.image_more);
        moreButton.setOnClickListener(this);

        chatButton = (ImageView) findViewById(R.id.image_chat);
        chatButton.setOnClickListener(this);

        plusFriendButton = (ImageView) findViewById(R.id.image_plus_friend);
        // Starts hidden; bindChannelInfo decides whether it appears.
        plusFriendButton.setVisibility(View.GONE);
        plusFriendButton.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.text_title);
        titleText.setOnClickListener(this);
        viewCountText = (TextView) findViewById(R.id.text_view_count);

        toastLayout = (LinearLayout) findViewById(R.id.layout_toast);
        plusFriendLayout = (PlayerPlusFriendLayout) findViewById(R.id.layout_player_plusfriend);
        plusFriendLayout.setVisibility(View.GONE);
        plusFriendLayout.setPlusFriendAddListener(new PlayerPlusFriendLayout.PlusFriendAddListener() {
            @Override
            public void onClickAddPlusFriend() {
                // Collapses the controls first, which also sets the panel GONE, then delegates to
                // the live listener.
                hideControllerviewImmidiately();
                liveControllerListener.onClickAddPlusFriend();
            }

            @Override
            public void onClickPlusFriendHome() {
                hideControllerviewImmidiately();
                liveControllerListener.onClickPlusFriendHome();
            }
        });


        // 1: close (X) button, 2: down button
        switch (closeButtonType) {
            case 1:
                closeButton.setImageResource(R.drawable.ktv_btn_x);
                closeButton.setContentDescription(getContext().getString(R.string.content_description_close));
                break;
            case 2:
                // The down icon applies only to the NORMAL player type. Other player types keep
                // the layout's own icon for type 2, and type values other than 1 and 2 change
                // nothing.
                if (playerSettings.getPlayerType().equals(KakaoTVEnums.PlayerType.NORMAL)) {
                    closeButton.setImageResource(R.drawable.btn_down);
                    closeButton.setContentDescription(getContext().getString(R.string.content_description_down));
                }
                break;
        }
    }


    @Override
    public void onStart() {
        // The selected state mirrors playing, and updatePlayPauseDescription reads it to describe
        // the next action.
        playPauseButton.setSelected(true);
        updatePlayPauseDescription();
        showControllerView();
    }

    @Override
    public void onPause() {
        playPauseButton.setSelected(false);
        updatePlayPauseDescription();
        removeHideController();
    }

    /**
     * Null or empty clears the text. A numeric count is parsed as a Long and formatted into the
     * viewer-count string. The two literal status words are shown as is. Any other text goes into
     * the viewer-count string unparsed. For example, "1234" becomes Long 1234 and is passed
     * through FormatUtils.parse.
     */
    public void bindViewCount(String count) {
        if (TextUtils.isEmpty(count)) {
            viewCountText.setText("");
        } else if (RegUtils.isNumeric(count)) {
            viewCountText.setText(getContext().getString(R.string.kakaotv_controller_live_ccu_count, FormatUtils.parse(Long.valueOf(count))));
        } else if (TextUtils.equals(count, "FULL") || TextUtils.equals(count, "비공개")) {
            viewCountText.setText(count);
        } else {
            viewCountText.setText(getContext().getString(R.string.kakaotv_controller_live_ccu_count, count));
        }
    }

    public void bindViewLiveData(Live live) {

        if (live != null) {
            // Only AGE_19 adds the label drawable; other ages leave the title's drawables
            // untouched.
            if (live.getAgeLimit().equals(AgeType.AGE_19)) {
                // 19+ label shown as the title's left drawable
                titleText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.tough_label), null, null, null);
                titleText.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.controller_title_tough_padding));
            }
            bindViewCount(live.getCcuCount());
        } else {
            // A null live hides the count view, and nothing in this method makes it visible again.
            viewCountText.setVisibility(View.GONE);
        }

    }

    @Override
    public void fullScreen() {
        setControllerSizeState(3);
        fullScreenButton.setSelected(true);
        // This must run after the selection change, because the description is read from
        // fullScreenButton's selected state.
        updateFullScreenDescription();
        controllerContainer.setVisibility(View.VISIBLE);
        // The close button is restored from closeButtonHidden on every full or normal switch,
        // which undoes an earlier hideCloseButton.
        closeButton.setVisibility(closeButtonHidden ? View.GONE : View.VISIBLE);
        showControllerView();
    }

    @Override
    public void normalize() {
        setControllerSizeState(2);
        fullScreenButton.setSelected(false);
        // Chat selection is cleared when leaving full screen.
        chatButton.setSelected(false);
        updateFullScreenDescription();
        controllerContainer.setVisibility(View.VISIBLE);
        closeButton.setVisibility(closeButtonHidden ? View.GONE : View.VISIBLE);
        showControllerView();
    }

    @Override
    public void minimalize() {
        setControllerSizeState(1);
        fullScreenButton.setSelected(false);
        chatButton.setSelected(false);
        updateFullScreenDescription();
        // The whole container is hidden in minimal mode, and the controls and plus-friend panel
        // are dropped at once instead of waiting to fade.
        controllerContainer.setVisibility(View.GONE);
        hideControllerviewImmidiately();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.layout_player_controller_live;
    }

    @Override
    public View getTopControllerView() {
        return topController;
    }

    @Override
    public View getBottomControllerView() {
        return bottomController;
    }

    @Override
    public void showToast(String text) {
        ((TextView) toastLayout.findViewById(R.id.text_toast)).setText(text);
        // The text is set on the toast's child view before the layout is faded in and out.
        AnimationUtil.fadeInOutView(toastLayout);
    }

    @Override
    public void hideCloseButton() {
        // INVISIBLE keeps the button's space in the layout, unlike GONE.
        closeButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideFullScreenButton() {
        fullScreenButton.setVisibility(View.GONE);
    }

    @Override
    public void showFullScreenButton() {
        fullScreenButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showControllerView() {

        // The stats request runs on every show, but only when the live listener is set and its
        // link id is non-empty.
        if (null != liveControllerListener &&  !TextUtils.isEmpty(liveControllerListener.getLiveLinkId())) {
            liveControllerListener.getKlimtProvider().loadLiveStat(getContext(), liveControllerListener.getLiveLinkId(),
                    liveControllerListener.getRequestTag(), listener.getAuthToken(), new Action1<LiveStat>() {
                        @Override
                        public void call(LiveStat liveStat) {
                            // A null result is ignored. The title changes only for a non-empty
                            // display title, while the count is always rebound, so an empty count
                            // blanks the text.
                            if (liveStat != null) {
                                if (listener != null) {
                                    listener.updateLiveStatInfo(liveStat);
                                }
                                if (!TextUtils.isEmpty(liveStat.getDisplayTitle())) {
                                    bindTitle(liveStat.getDisplayTitle());
                                }
                                bindViewCount(liveStat.getCcuCount());
                            }
                        }

                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Failures are only logged; title and count keep their previous
                            // values.
                            PlayerLog.e(throwable);
                        }
                    });
        }

        // The base show runs right after the request is issued, without waiting for its result.
        super.showControllerView();
        updatePlayPauseDescription();
    }

    @Override
    public void hideControllerView() {
        // Auto or explicit hiding is skipped unless the plus-friend panel is GONE, so the controls
        // stay up while the panel is open.
        if (plusFriendLayout.getVisibility() == View.GONE) {
            super.hideControllerView();
        }
    }

    @Override
    public void hideControllerviewImmidiately() {
        super.hideControllerviewImmidiately();

        // The panel is set GONE directly here, not through hidePlusFriendView.
        if (plusFriendLayout.getVisibility() == View.VISIBLE) {
            plusFriendLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindTitle(String title) {
        this.titleText.setText(title);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Every click needs the player listener, even ids that are not handled below.
        if (null == listener) {
            throw new NullPointerException("OnKakaoTVPlayerControllerListener must be not null!!");
        }

        if (id == R.id.text_title) {
            String url = buildVideoUrl(listener.getVideoData());
            listener.onClickLinkUrl(url);
        } else if (id == R.id.image_full) {
            // The selection is flipped first, so changeScreenSize receives the new target state.
            // For example, going from not selected to selected requests full screen.
            fullScreenButton.setSelected(!fullScreenButton.isSelected());
            listener.changeScreenSize(fullScreenButton.isSelected());
            // Showing the controls again also triggers a new live-stat request.
            showControllerView();
        } else if (id == R.id.image_plus_friend) {
            if (null != channel) {
                // The panel is rebound with the current auth token and app id before it is shown.
                plusFriendLayout.bindData(channel, listener.getAuthToken(), listener.getAppId());
                plusFriendLayout.showPlusFriendView();
            }
        } else if (id == R.id.image_close) {
            listener.onCloseButtonClick();
        } else if (id == R.id.image_more) {
            // The controls may stay visible here if the plus-friend panel is open, because
            // hideControllerView is skipped in that case.
            hideControllerView();
            listener.onShowSetting();
        } else if (id == R.id.image_play_pause) {
            if (listener.isPlaying()) {
                listener.pause();
            } else {
                listener.start();
            }
        } else if (id == R.id.image_chat) {
            if (null == liveControllerListener) {
                throw new NullPointerException("OnLiveControllerListener must be not null!!");
            }

            hideControllerView();
            liveControllerListener.onChattingClick();
        }
    }

    @Override
    public String getContentDescription() {
        int stringResId;
        if (listener.isPlaying()) {
            stringResId = R.string.content_description_start;
        } else if (listener.isLoading()) {
            stringResId = R.string.content_description_loading;
        } else {
            stringResId = R.string.content_description_pause;
        }

        return getResources().getString(stringResId);
    }

    public final void updatePlayPauseDescription() {
        // The description names the action a tap would take: a selected (playing) button reads as
        // pause.
        playPauseButton.setContentDescription(playPauseButton.isSelected() ? getContext().getString(R.string.content_description_pause) : getContext().getString(R.string.content_description_start));
    }

    public final void updateFullScreenDescription() {
        // Selected means full screen is on, so the description offers the normal-screen action.
        fullScreenButton.setContentDescription(fullScreenButton.isSelected() ? getContext().getString(R.string.content_description_normal_screen) : getContext().getString(R.string.content_description_full_screen));
    }

    public boolean hidePlusFriendLayer() {
        // Returns whether the panel was visible, so the caller can tell whether this call
        // dismissed something.
        boolean isPlusFriendVisible = plusFriendLayout.getVisibility() == View.VISIBLE;
        if (isPlusFriendVisible) plusFriendLayout.hidePlusFriendView();
        return isPlusFriendVisible;
    }

}
