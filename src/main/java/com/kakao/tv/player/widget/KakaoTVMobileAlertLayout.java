/*
 * An overlay about mobile data use with two text buttons and a close image, whose clicks go to a
 * listener. Both text buttons report onCloseMobileAlert, and the text_alert_not_look_back button
 * first stores KAKAO_TV_MOBILE_DATA_USE as true; the close image reports mini or close depending
 * on closeButtonType. initViews picks the close icon and its description from playerSettings, and
 * the mode methods switch between the full box and a small icon. A click with no listener set
 * throws.
 */
package com.kakao.tv.player.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.kakao.tv.player.R;
import com.kakao.tv.player.common.KakaoTVEnums;
import com.kakao.tv.player.utils.shared.KakaoTVSharedPreference;
import com.kakao.tv.player.view.player.PlayerSettings;
import com.kakao.tv.player.widget.screensize.ScreenSizeLayout;

@SuppressLint("ViewConstructor")
public class KakaoTVMobileAlertLayout extends ScreenSizeLayout implements View.OnClickListener {

    public interface OnKakaoTVMobileAlertLayoutListener {
        void onCloseMobileAlert();

        void onClickMiniBtn();

        void onClickCloseBtn();
    }

    public LinearLayout normalAlertLayout;
    public ImageView miniAlertImage;
    public ImageView closeImage;

    public OnKakaoTVMobileAlertLayoutListener listener;

    public KakaoTVMobileAlertLayout(Context context, PlayerSettings playerSettings, KakaoTVEnums.ScreenMode screenMode, OnKakaoTVMobileAlertLayoutListener listener) {
        super(context, playerSettings, screenMode);
        setOnKakaoTVMobileAlertLayoutListener(listener);
    }

    @Override
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_mobile_alert, this, true);

        normalAlertLayout = (LinearLayout) this.findViewById(R.id.layout_alert_normal);
        normalAlertLayout.setVisibility(VISIBLE);

        miniAlertImage = (ImageView) this.findViewById(R.id.image_mini_alert);
        miniAlertImage.setVisibility(GONE);

        this.findViewById(R.id.text_alert_not_look_back).setOnClickListener(this);
        this.findViewById(R.id.text_alert_ok).setOnClickListener(this);

        closeImage = (ImageView) this.findViewById(R.id.image_close);
        closeImage.setOnClickListener(this);

        // This reads the inherited playerSettings, so it must be non-null by the time initViews
        // runs.
        PlayerSettings playerSettings = this.playerSettings;
        // This sets only the starting state: fullScreen always shows the close image again, while
        // normalize applies this setting once more.
        if (playerSettings.isHideCloseButton()) {
            closeImage.setVisibility(GONE);
        }
        // CLOSE sets the x icon; MINI sets the down icon only for the NORMAL player type, so other
        // types keep the icon from the layout, and any other value changes nothing.
        switch (playerSettings.getCloseButtonType()) {
            case PlayerSettings.CLOSE_BUTTON_PLAYER_CLOSE: {
                closeImage.setImageResource(R.drawable.ktv_btn_x);
                closeImage.setContentDescription(getContext().getString(R.string.content_description_close));
                break;
            }
            case PlayerSettings.CLOSE_BUTTON_PLAYER_MINI: {
                if (playerSettings.getPlayerType().equals(KakaoTVEnums.PlayerType.NORMAL)) {
                    closeImage.setImageResource(R.drawable.btn_down);
                    closeImage.setContentDescription(getContext().getString(R.string.content_description_down));
                }
            }
        }
    }

    @Override
    public void fullScreen() {
        normalAlertLayout.setVisibility(VISIBLE);
        miniAlertImage.setVisibility(GONE);

        closeImage.setVisibility(VISIBLE);
    }

    @Override
    public void minimalize() {
        normalAlertLayout.setVisibility(GONE);
        miniAlertImage.setVisibility(VISIBLE);

        closeImage.setVisibility(GONE);
    }

    @Override
    public void normalize() {
        normalAlertLayout.setVisibility(VISIBLE);
        miniAlertImage.setVisibility(GONE);

        // Unlike fullScreen, normal mode honours hideCloseButton.
        closeImage.setVisibility(playerSettings.isHideCloseButton() ? GONE : VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.text_alert_not_look_back) {
            // Each branch checks the listener on its own, so clicks on unknown views never throw.
            if (listener == null) {
                throw new NullPointerException("OnKakaoTVMobileAlertLayoutListener must be not null!!");
            }
            // The flag is written to the "KAKAO_TV" preferences before the listener is told, so
            // the stored choice is already in place when the listener reacts.
            KakaoTVSharedPreference storage = new KakaoTVSharedPreference(getContext(), "KAKAO_TV");
            storage.commitSharedPreference("KAKAO_TV_MOBILE_DATA_USE", true);
            listener.onCloseMobileAlert();
        } else if (id == R.id.text_alert_ok) {
            if (listener == null) {
                throw new NullPointerException("OnKakaoTVMobileAlertLayoutListener must be not null!!");
            }
            listener.onCloseMobileAlert();
        } else if (id == R.id.image_close) {
            if (listener == null) {
                throw new NullPointerException("OnKakaoTVMobileAlertLayoutListener must be not null!!");
            }
            // Any closeButtonType other than MINI, including values outside the two constants, is
            // treated as close.
            if (playerSettings.getCloseButtonType() == PlayerSettings.CLOSE_BUTTON_PLAYER_MINI) {
                listener.onClickMiniBtn();
            } else {
                listener.onClickCloseBtn();
            }
        }
    }

    public void setOnKakaoTVMobileAlertLayoutListener(OnKakaoTVMobileAlertLayoutListener listener) {
        this.listener = listener;
    }
}
