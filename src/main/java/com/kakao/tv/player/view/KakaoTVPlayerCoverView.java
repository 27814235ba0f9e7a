/*
 * Draws the overlay shown over the player before playback: title, duration, a live badge, a logo,
 * a play button and a close button. ScreenSizeLayout calls fullScreen, normalize or minimalize to
 * pick which of these are visible. Normal mode also reads the isLive and isSimpleMode flags that
 * showCoverView records. Clicks on play, logo, title and close go to the listener. For logo and
 * title clicks the listener also supplies the video data, and the view sends back a web link from
 * buildLinkUrl and logging actions. A click while no listener is set throws NullPointerException.
 */
package com.kakao.tv.player.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kakao.tv.player.KakaoTVUrlConstants;
import com.kakao.tv.player.R;
import com.kakao.tv.player.common.KakaoTVEnums;
import com.kakao.tv.player.listener.LogListener;
import com.kakao.tv.player.models.ServerLog;
import com.kakao.tv.player.models.klimt.BaseVideo;
import com.kakao.tv.player.models.klimt.ClipLinkResult;
import com.kakao.tv.player.models.klimt.LiveLinkResult;
import com.kakao.tv.player.network.url.UrlBuilder;
import com.kakao.tv.player.utils.TimeUtil;
import com.kakao.tv.player.view.player.PlayerSettings;
import com.kakao.tv.player.widget.screensize.ScreenSizeLayout;

@SuppressLint("ViewConstructor")
public class KakaoTVPlayerCoverView extends ScreenSizeLayout implements View.OnClickListener {

    public TextView durationText;
    public TextView titleText;
    public ImageView closeButton;
    public ImageView playButton;
    public ImageView logoButton;
    public ImageView liveIcon;
    public View playLayout;
    /**
     * Both flags are written only by showCoverView and read by normalize and onClick.
     */
    public boolean isSimpleMode = false;
    public boolean isLive = false;
    /**
     * Set by the constructor or by setOnKakaoTVPlayerCoverViewListener; onClick requires it to be
     * non-null.
     */
    public OnKakaoTVPlayerCoverViewListener listener;

    public interface OnKakaoTVPlayerCoverViewListener {

        void onClickLinkUrl(String linkUrl);

        void onClickPlayPause(boolean isLive);

        void onCloseButtonClick();

        /**
         * Can return null. buildLinkUrl then yields null, and that null is passed to
         * onClickLinkUrl.
         */
        BaseVideo getVideoData();

        void sendLogRegacy(ServerLog serverLog);

        void sendLoggingAction(String loggingAction);
    }

    public KakaoTVPlayerCoverView(Context context, PlayerSettings settings, KakaoTVEnums.ScreenMode screenMode,
                                  OnKakaoTVPlayerCoverViewListener listener) {
        super(context, settings, screenMode);
        this.listener = listener;
    }

    @Override
    public final void initViews() {
        // attachToRoot true adds the layout's children to this view, so the findViewById calls
        // below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.kakaotv_player_cover_layout, this, true);
        this.playLayout = findViewById(R.id.kakaotv_player_cover_play_layout);
        // consumes clicks on the play layout without doing anything
        playLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {}
        });
        durationText = (TextView) findViewById(R.id.kakaotv_player_cover_duration_txt);
        titleText = (TextView) findViewById(R.id.text_cover_title);
        titleText.setOnClickListener(this);
        playButton = (ImageView) findViewById(R.id.kakaotv_player_cover_play_btn);
        playButton.setOnClickListener(this);
        logoButton = (ImageView) findViewById(R.id.image_kakaotv_logo);
        logoButton.setOnClickListener(this);
        liveIcon = (ImageView) findViewById(R.id.image_live_icon);
        // Stays hidden until showCoverView is called with live mode.
        liveIcon.setVisibility(View.GONE);
        closeButton = (ImageView)  findViewById(R.id.image_close);
        closeButton.setOnClickListener(this);
        // Only normalize keeps honouring this setting. fullScreen and showCloseButton show the
        // button again.
        if (playerSettings.isHideCloseButton()) {
            closeButton.setVisibility(View.GONE);
        }

        // Type 2 swaps in the down-arrow icon, but only for the NORMAL player type. Type 1 uses
        // the X icon. Any other type keeps the icon from the layout.
        switch (playerSettings.getCloseButtonType()) {
            case 2:
                if (playerSettings.getPlayerType().equals(KakaoTVEnums.PlayerType.NORMAL)) {
                    closeButton.setImageResource(R.drawable.btn_down);
                    closeButton.setContentDescription(getContext().getString(R.string.content_description_down));
                }
                break;
            case 1:
                closeButton.setImageResource(R.drawable.ktv_btn_x);
                closeButton.setContentDescription(getContext().getString(R.string.content_description_close));
                break;
            default:
                break;
        }
    }

    public void bindTitle(String title) {
        titleText.setText(title);
    }

    @Override
    public void fullScreen() {
        // Shows all five controls whatever the live, simple or hide-close settings are; the live
        // icon is left as it was.
        durationText.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.VISIBLE);
        logoButton.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
    }

    public void hideCloseButton() {
        closeButton.setVisibility(View.GONE);
    }

    @Override
    public void minimalize() {
        // Of these controls only the play button stays visible.
        durationText.setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);
        playButton.setVisibility(View.VISIBLE);
        logoButton.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
    }

    @Override
    public void normalize() {
        // For example, isLive true and isSimpleMode false hides the duration but shows title and
        // logo. Simple mode hides duration, title and logo.
        durationText.setVisibility(isLive || isSimpleMode ? View.GONE : View.VISIBLE);
        titleText.setVisibility(isSimpleMode ? View.GONE : View.VISIBLE);
        playButton.setVisibility(View.VISIBLE);
        logoButton.setVisibility(isSimpleMode ? View.GONE : View.VISIBLE);
        closeButton.setVisibility(playerSettings.isHideCloseButton() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id. An id with no branch here does nothing.
        int id = v.getId();

        if (id == R.id.kakaotv_player_cover_play_btn) {
            if(listener != null)
            {
                listener.onClickPlayPause(this.isLive);
            }else{
                throw(new NullPointerException("OnKakaoTVPlayerCoverViewListener must not null!!"));
            }
        } else if (id == R.id.image_kakaotv_logo) {
            if(listener != null)
            {
                // This call passes the built link, even a null one, before the logo click is
                // logged.
                listener.onClickLinkUrl(buildLinkUrl(listener.getVideoData()));
                listener.sendLoggingAction("click_logo");
            }else{
                throw(new NullPointerException("OnKakaoTVPlayerCoverViewListener must not null!!"));
            }
        } else if (id == R.id.image_close) {
            if(listener != null)
            {
                listener.onCloseButtonClick();
            }else{
                throw(new NullPointerException("OnKakaoTVPlayerCoverViewListener must not null!!"));
            }
        } else if (id == R.id.text_cover_title) {
            if(listener != null)
            {
                listener.onClickLinkUrl(buildLinkUrl(listener.getVideoData()));
                // getVideoData is asked again for the log type. A ClipLinkResult logs as VOD, and
                // anything else, including null or a LiveLinkResult, logs as LIVE.
                listener.sendLogRegacy(new ServerLog(LogListener.ActionCode.CLICK_TITLE, (listener.getVideoData() instanceof ClipLinkResult ? LogListener.VideoType.VOD:LogListener.VideoType.LIVE)));
                listener.sendLoggingAction("click_title");
            }else{
                throw(new NullPointerException("OnKakaoTVPlayerCoverViewListener must not null!!"));
            }
        }
    }

    public void setOnKakaoTVPlayerCoverViewListener(OnKakaoTVPlayerCoverViewListener listener) {
        this.listener = listener;
    }

    public void setScreenMode(KakaoTVEnums.ScreenMode screenMode) {
        // Stores the mode and reapplies it at once, which runs the matching visibility method
        // again.
        this.screenMode = screenMode;
        applyScreenMode();
    }

    public void showCloseButton() {
        closeButton.setVisibility(View.VISIBLE);
    }

    public void showCoverView(boolean isLiveMode, boolean isSimpleMode, int duration) {
        this.setVisibility(View.VISIBLE);

        // Both ad player types hide the logo and title. Every other type shows them, undoing any
        // earlier hiding.
        if (playerSettings.getPlayerType().equals(KakaoTVEnums.PlayerType.AD_CONTENTS)
                || playerSettings.getPlayerType().equals(KakaoTVEnums.PlayerType.AD_CONTENTS_FEED)) {
            logoButton.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
        } else {
            logoButton.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);
        }

        this.isLive = isLiveMode;
        this.isSimpleMode = isSimpleMode;

        liveIcon.setVisibility(this.isLive ? View.VISIBLE : View.GONE);
        if (!this.isLive && !this.isSimpleMode) {
            // duration is in seconds, and TimeUtil receives milliseconds. For example, 90 becomes
            // 90000. The text is set and shown again after an earlier call may have hidden it.
            durationText.setText(TimeUtil.timeToString(duration * 1000));
            durationText.setVisibility(View.VISIBLE);
        } else {
            durationText.setVisibility(View.GONE);
        }
    }

    public void showPlayBtn() {
        // playLayout is null until initViews has run, so the call is skipped before then.
        if(playLayout != null)
        {
            playLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @return 이동될 url
     */
    public static String buildLinkUrl(BaseVideo data) {
        // A clip builds a URL on the KakaoTV web domain with path /v/{id}, and a live link uses
        // /l/{id}. For example, a clip link id of 123 gives path /v/123. Null data, or any other
        // BaseVideo subtype, returns null.
        if(data != null) {
            if (data instanceof ClipLinkResult) {
                return new UrlBuilder.Builder().host(KakaoTVUrlConstants.DOMAIN_KAKAOTV_WEB).path("/v/{clipLinkId}")
                    .pathVariable("clipLinkId", ((ClipLinkResult)data).getImpressionData().getClipLink().getId())
                    .build().toUriString();
            } else if (data instanceof LiveLinkResult) {
                return new UrlBuilder.Builder().host(KakaoTVUrlConstants.DOMAIN_KAKAOTV_WEB).path("/l/{liveLinkId}")
                    .pathVariable("liveLinkId", ((LiveLinkResult)data).getImpressionData().getLiveLink().getId())
                    .build().toUriString();
            }
        }
        return null;
    }

}
