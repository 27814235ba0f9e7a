/*
 * Shows an alert with a message, a button that hands off to a separate live app and a close
 * button, switching between a full info panel and a small icon as the player's screen size
 * changes. Taps on both buttons go to OnPasswordLiveAlertLayoutListener. The constructor fills in
 * the message and applies hideCloseButton to views that initViews has already built. fullScreen
 * and normalize produce the same state, while minimalize shows only miniAlertImage.
 */
package com.kakao.tv.player.widget;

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
import com.kakao.tv.player.view.player.PlayerSettings;
import com.kakao.tv.player.widget.screensize.ScreenSizeLayout;

@SuppressLint("ViewConstructor")
public class LiveAppAlertLayout extends ScreenSizeLayout {
    /**
     * When true, the close image stays hidden in every screen mode, because fullScreen and
     * normalize check it after first hiding the image.
     */
    public final boolean hideCloseButton;
    public ImageView closeImage;
    public LinearLayout layoutPasswordInfo;
    public ImageView miniAlertImage;

    public final OnPasswordLiveAlertLayoutListener listener;

    public interface OnPasswordLiveAlertLayoutListener {
        void onLiveAppMoveClick();

        void onCloseClick();
    }

    public LiveAppAlertLayout(final Context context,
                              final PlayerSettings playerSettings,
                              final KakaoTVEnums.ScreenMode screenMode,
                              final String message,
                              final boolean hideCloseButton,
                              final OnPasswordLiveAlertLayoutListener listener) {
        super(context, playerSettings, screenMode);
        this.hideCloseButton = hideCloseButton;
        this.listener = listener;

        // text_message and closeImage come from the layout inflated in initViews, which must have
        // run by the time super returns, or these lookups fail. A null or empty message is shown
        // as an empty string.
        TextView messageText = (TextView) findViewById(R.id.text_message);
        messageText.setText(TextUtils.isEmpty(message) ? "" : message);

        if (hideCloseButton) {
            closeImage.setVisibility(GONE);
        }
    }

    @Override
    public final void initViews() {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_password_live_alert, this, true);

        view.findViewById(R.id.button_move_liveapp).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the button is tapped, not when the handler is
                // attached, so the listener assigned in the constructor is seen here. A null
                // listener makes the tap throw instead of being ignored.
                if (listener == null) {
                    throw new NullPointerException("OnPasswordLiveAlertLayoutListener must be not null!!");
                }
                listener.onLiveAppMoveClick();
            }
        });

        view.findViewById(R.id.image_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    throw new NullPointerException("OnPasswordLiveAlertLayoutListener must be not null!!");
                }
                listener.onCloseClick();
            }
        });

        layoutPasswordInfo = (LinearLayout) view.findViewById(R.id.layout_password_info);
        closeImage = (ImageView) view.findViewById(R.id.image_close);

        miniAlertImage = (ImageView) view.findViewById(R.id.image_mini_alert);
        // The mini icon starts hidden, and only minimalize shows it.
        miniAlertImage.setVisibility(GONE);
    }


    @Override
    public void fullScreen() {
        // The close image is hidden first and shown again only when hideCloseButton is false, so
        // its final state comes from that flag alone.
        closeImage.setVisibility(GONE);
        layoutPasswordInfo.setVisibility(VISIBLE);
        miniAlertImage.setVisibility(GONE);
        if (!hideCloseButton) {
            closeImage.setVisibility(VISIBLE);
        }
    }

    @Override
    public void minimalize() {
        closeImage.setVisibility(GONE);
        layoutPasswordInfo.setVisibility(GONE);
        miniAlertImage.setVisibility(VISIBLE);
    }

    @Override
    public void normalize() {
        closeImage.setVisibility(GONE);
        layoutPasswordInfo.setVisibility(VISIBLE);
        miniAlertImage.setVisibility(GONE);
        if (!hideCloseButton) {
            closeImage.setVisibility(VISIBLE);
        }
    }
}
