/*
 * Standard player error screen. It inflates the error layout and routes clicks on the close
 * button, retry row, link text, mini retry button and background to this view. It then chooses the
 * icon, retry row and link visibility from an ErrorViewStatus value. The screen-mode methods
 * switch between the full error layout with its close button and a lone mini retry button, and
 * they record the mode in the inherited screenMode field that onClick later checks.
 */
package com.kakao.tv.player.view.error;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.tv.player.R;
import com.kakao.tv.player.common.KakaoTVEnums;
import com.kakao.tv.player.utils.AndroidUtils;
import com.kakao.tv.player.view.player.PlayerSettings;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import androidx.core.content.ContextCompat;

/**
 * The constructor reads errorIcon, retryLayout and linkText right after super(), so initViews()
 * must already have assigned them.
 */
@SuppressLint("ViewConstructor")
public class KakaoTVErrorView extends BaseErrorView implements View.OnClickListener {

    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorViewStatus {

    }

    /**
     * ErrorViewStatus values: NONE shows the goodbye icon with no retry row, RETRY adds the retry
     * row with a sad icon, ONLY_MSG shows just the message, and LINK shows only the link text. Any
     * other value keeps what initViews() and the layout set up.
     */
    public static final int ERROR_NONE = 1;
    public static final int ERROR_RETRY = 2;
    public static final int ERROR_ONLY_MSG = 3;
    public static final int ERROR_LINK = 4;

    public ImageView errorIcon;
    public ImageView closeButton;
    public TextView errorMessage;

    public LinearLayout retryLayout;
    public TextView linkText;

    public LinearLayout errorLayout;
    public ImageView miniRetryButton;

    public KakaoTVErrorView(Context context, PlayerSettings playerSettings, KakaoTVEnums.ScreenMode screenMode, @ErrorViewStatus int errorViewStatus, String link, boolean closeButtonHidden) {
        super(context, playerSettings, screenMode, closeButtonHidden);

        switch (errorViewStatus) {
            case ERROR_NONE:
                errorIcon.setImageResource(R.drawable.ball_goodbye);
                retryLayout.setVisibility(View.GONE);
                linkText.setVisibility(View.GONE);
                break;
            case ERROR_RETRY:
                errorIcon.setImageResource(R.drawable.ball_sad);
                retryLayout.setVisibility(View.VISIBLE);
                linkText.setVisibility(View.GONE);
                break;
            case ERROR_ONLY_MSG:
                errorIcon.setVisibility(View.GONE);
                retryLayout.setVisibility(View.GONE);
                linkText.setVisibility(View.GONE);
                break;
            case ERROR_LINK:
                errorIcon.setVisibility(View.GONE);
                retryLayout.setVisibility(View.GONE);

                // An empty or null link keeps whatever text the layout gives linkText, but the
                // link is still shown.
                if (!TextUtils.isEmpty(link)) {
                    linkText.setText(link);
                }

                linkText.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        applyScreenMode();
    }

    /**
     * Reads the inherited closeButtonHidden, closeButtonType and playerSettings, so these must
     * already be set when this runs.
     */
    @Override
    public final void initViews() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.kakaotv_player_error_layout, this, true);

        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ktv_c_FF2A2A2A));

        findViewById(R.id.layout_error_main).setOnClickListener(this);

        errorIcon = findViewById(R.id.image_error_icon);

        closeButton = findViewById(R.id.image_close);
        closeButton.setOnClickListener(this);
        // Hidden here according to settings. normalize() repeats this rule, while fullScreen()
        // shows the button regardless of the flag.
        if (closeButtonHidden) {
            closeButton.setVisibility(View.GONE);
        }

        errorMessage = findViewById(R.id.text_error_message);

        retryLayout = findViewById(R.id.layout_error_retry);
        retryLayout.setOnClickListener(this);

        errorLayout = findViewById(R.id.layout_error);

        miniRetryButton = findViewById(R.id.btn_mini_error_retry);
        miniRetryButton.setOnClickListener(this);
        // The mini retry button and the link text start hidden. minimalize() and the ERROR_LINK
        // status reveal them.
        miniRetryButton.setVisibility(View.GONE);

        linkText = findViewById(R.id.text_link);
        linkText.setOnClickListener(this);
        linkText.setVisibility(View.GONE);

        // 1: X button, 2: down button in the normal player
        switch (closeButtonType) {
            case 2:
                // The down icon applies only to the NORMAL player type. Other types, and any
                // unknown close-button type, keep the layout's own close icon and description.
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

    @Override
    public void fullScreen() {
        screenMode = KakaoTVEnums.ScreenMode.FULL;
        miniRetryButton.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void normalize() {
        screenMode = KakaoTVEnums.ScreenMode.NORMAL;
        miniRetryButton.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        final boolean isCloseButtonVisible = !closeButtonHidden;
        closeButton.setVisibility(isCloseButtonVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void minimalize() {
        screenMode = KakaoTVEnums.ScreenMode.MINI;
        errorLayout.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        miniRetryButton.setVisibility(View.VISIBLE);
    }

    /**
     * Retry, link and close clicks throw NullPointerException when no listener is set. Background
     * and mini-button clicks are ignored in that case, and are also ignored outside MINI mode.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_error_retry:
                if (errorViewListener != null) {
                    errorViewListener.onErrorRetry();
                } else {
                    throw new NullPointerException("OnKakaoTVErrorViewListener must be not null!!");
                }
                break;
            case R.id.text_link:
                if (errorViewListener != null) {
                    // The link action is chosen by comparing the shown text with the localized
                    // login string. If ERROR_LINK was built with exactly that text, a tap opens
                    // login; any other text calls onOpenLink().
                    if (TextUtils.equals(linkText.getText(), AndroidUtils.getString(getContext(), R.string.kakaotv_login))) {
                        errorViewListener.onOpenKakaoAuthLogin();
                    } else {
                        errorViewListener.onOpenLink();
                    }
                } else {
                    throw new NullPointerException("OnKakaoTVErrorViewListener must be not null!!");
                }
                break;
            case R.id.image_close:
                if (errorViewListener != null) {
                    errorViewListener.onCloseButtonClick();
                } else {
                    throw new NullPointerException("OnKakaoTVErrorViewListener must be not null!!");
                }
                break;
            case R.id.btn_mini_error_retry:
            case R.id.layout_error_main:
                if (errorViewListener != null) {
                    if (screenMode.equals(KakaoTVEnums.ScreenMode.MINI)) {
                        errorViewListener.onClickMiniMode();
                    }
                }
                break;
            default:
                break;
        }
    }

    public void setMessage(String message) {
        errorMessage.setText(message);
    }

}
