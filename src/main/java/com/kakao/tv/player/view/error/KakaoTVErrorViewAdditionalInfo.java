/*
 * Error screen with an extra certification step. It inflates the adult error layout, forwards
 * close and certification button clicks to the base listener, and lets callers set the icon, the
 * message and whether the certification row shows. The certification row is left-aligned with the
 * message once, after the first layout pass. The screen-mode methods switch between the full info
 * layout and a small mini icon, storing the mode that the background click handler checks. A code
 * string is kept for callers through getCode() and setCode().
 */
package com.kakao.tv.player.view.error;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.kakao.tv.player.R;
import com.kakao.tv.player.common.KakaoTVEnums;
import com.kakao.tv.player.utils.compat.PlayerApiCompat;
import com.kakao.tv.player.view.player.PlayerSettings;

import androidx.core.content.ContextCompat;

@SuppressLint("ViewConstructor")
public class KakaoTVErrorViewAdditionalInfo extends BaseErrorView implements View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;

    public ImageView closeButton;
    public ImageView errorIcon;
    public ImageView errorIconMini;
    public TextView errorMessage;

    public LinearLayout errorInfoLayout;

    public LinearLayout certificationLayout;
    public TextView goCertificationButton;
    public TextView certificationCompleteButton;

    public String code;

    /**
     * code is assigned only after the parent constructor returns, so initViews() must not rely on
     * it.
     */
    public KakaoTVErrorViewAdditionalInfo(Context context, PlayerSettings playerSettings, KakaoTVEnums.ScreenMode screenMode, String code, boolean closeButtonHidden) {
        super(context, playerSettings, screenMode, closeButtonHidden);
        this.code = code;
    }

    @Override
    public final void initViews() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.kakaotv_player_error_layout_adult, this, true);

        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ktv_c_FF2A2A2A));

        // Background taps act only in MINI mode. Unlike the button clicks, they are silently
        // ignored when no listener is set.
        findViewById(R.id.layout_error_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (errorViewListener != null) {
                    if (screenMode.equals(KakaoTVEnums.ScreenMode.MINI)) {
                        errorViewListener.onClickMiniMode();
                    }
                }
            }
        });

        closeButton = findViewById(R.id.image_close);
        closeButton.setOnClickListener(this);
        // Hidden according to settings here and again in normalize(). fullScreen() shows it
        // regardless, and minimalize() always hides it.
        if (closeButtonHidden) {
            closeButton.setVisibility(View.GONE);
        }

        errorInfoLayout = findViewById(R.id.layout_error_info);
        certificationLayout = findViewById(R.id.layout_certification);

        errorIcon = findViewById(R.id.image_error_icon);
        errorIconMini = findViewById(R.id.image_error_icon_mini);
        errorIconMini.setVisibility(View.GONE);

        errorMessage = findViewById(R.id.text_error_message);
        // Removes itself on its first callback, so the padding is computed only once; later layout
        // changes that move the message do not realign the row. Example: a message at x 36.8 px
        // gives a left padding of 36, because the cast truncates.
        certificationLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                PlayerApiCompat.removeOnGlobalLayoutListener(certificationLayout, this);

                final float messageX = ViewCompat.getX(errorMessage);
                certificationLayout.setPadding((int) messageX, 0, 0, 0);
            }
        });

        certificationCompleteButton = findViewById(R.id.text_certification_complete);
        certificationCompleteButton.setOnClickListener(this);
        // Starts hidden. setViewCertificationView() and confirmCertification() switch between the
        // go button and the complete button.
        certificationCompleteButton.setVisibility(View.GONE);

        goCertificationButton = findViewById(R.id.text_go_certification);
        goCertificationButton.setOnClickListener(this);

        // 1: X button, 2: down button in the normal player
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

    @Override
    public void fullScreen() {
        screenMode = KakaoTVEnums.ScreenMode.FULL;
        closeButton.setVisibility(View.VISIBLE);
        errorInfoLayout.setVisibility(View.VISIBLE);
        errorIconMini.setVisibility(View.GONE);
    }

    @Override
    public void normalize() {
        screenMode = KakaoTVEnums.ScreenMode.NORMAL;
        closeButton.setVisibility(closeButtonHidden ? View.GONE : View.VISIBLE);
        errorInfoLayout.setVisibility(View.VISIBLE);
        errorIconMini.setVisibility(View.GONE);
    }

    @Override
    public void minimalize() {
        screenMode = KakaoTVEnums.ScreenMode.MINI;
        closeButton.setVisibility(View.GONE);
        errorInfoLayout.setVisibility(View.GONE);
        errorIconMini.setVisibility(View.VISIBLE);
    }

    /**
     * Without a listener, any click here throws NullPointerException. With one, the go button
     * opens the link, the complete button requests a certification check, and close closes.
     */
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (errorViewListener != null) {
            if (id == R.id.text_go_certification) {
                errorViewListener.onOpenLink();

            } else if (id == R.id.text_certification_complete) {
                errorViewListener.onCertificationCompleteCheck();

            } else if (id == R.id.image_close) {
                errorViewListener.onCloseButtonClick();
            }

        } else {
            throw new NullPointerException("OnKakaoTVErrorViewListener must be not null!!");
        }
    }

    public void setImageIcon(int imageResId) {
        errorIcon.setImageResource(imageResId);
    }

    public void setMessage(String message) {
        errorMessage.setText(message);
    }

    /**
     * Each call resets the buttons to the go state, even when isShow is false and the row is
     * hidden.
     */
    public void setViewCertificationView(boolean isShow) {
        certificationLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        goCertificationButton.setVisibility(View.VISIBLE);
        certificationCompleteButton.setVisibility(View.GONE);
    }

    /**
     * Switches to the complete button without changing certificationLayout's visibility, so the
     * row must already be shown for the change to be seen.
     */
    public void confirmCertification() {
        goCertificationButton.setVisibility(View.GONE);
        certificationCompleteButton.setVisibility(View.VISIBLE);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
