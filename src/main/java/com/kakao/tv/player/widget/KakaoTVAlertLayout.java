/*
 * A message overlay with optional cancel and OK buttons whose clicks reach a listener as close or
 * OK events; normal and full-screen modes show the message box, and minimized mode shows only a
 * small icon. The constructor writes the message into text_message right after super returns, so
 * the inflated layout must exist by then. A button gets its click handler, a label and visibility
 * only once setCancelButton or setOkButton is called, and the listener must be set before any
 * click, because onClick throws otherwise. The overlay consumes touches itself, so they do not
 * pass to the views beneath.
 */
package com.kakao.tv.player.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.tv.player.R;
import com.kakao.tv.player.common.KakaoTVEnums;
import com.kakao.tv.player.listener.OnScreenSizeListener;
import com.kakao.tv.player.utils.AccessibilityUtils;
import com.kakao.tv.player.view.player.PlayerSettings;
import com.kakao.tv.player.widget.screensize.ScreenSizeLayout;

@SuppressLint("ViewConstructor")
public class KakaoTVAlertLayout extends ScreenSizeLayout implements View.OnClickListener, OnScreenSizeListener {

    public interface OnKakaoTVLiveHDSelectLayoutListener {
        void onCloseLayout();
        void onOkSelected();
    }

    public LinearLayout alertInfoLayout;
    public ImageView miniAlertImage;

    public OnKakaoTVLiveHDSelectLayoutListener liveHDSelectListener;

    public KakaoTVAlertLayout(Context context, PlayerSettings playerSettings, KakaoTVEnums.ScreenMode screenMode, String message) {
        super(context, playerSettings, screenMode);
        TextView text = (TextView) this.findViewById(R.id.text_message);
        // A null or empty message is shown as an empty string.
        text.setText(TextUtils.isEmpty(message) ? "" : message);
    }

    @Override
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_kakaotv_alert, this, true);

        alertInfoLayout = (LinearLayout) this.findViewById(R.id.layout_alert_info);

        miniAlertImage = (ImageView) this.findViewById(R.id.image_mini_alert);
        miniAlertImage.setVisibility(GONE);

        // Returning true consumes every touch that reaches the overlay, so taps do not fall
        // through to the player behind it; the buttons still get their own clicks first.
        this.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public void fullScreen() {
        miniAlertImage.setVisibility(GONE);
        alertInfoLayout.setVisibility(VISIBLE);
    }

    @Override
    public void minimalize() {
        miniAlertImage.setVisibility(VISIBLE);
        alertInfoLayout.setVisibility(GONE);
    }

    @Override
    public void normalize() {
        miniAlertImage.setVisibility(GONE);
        alertInfoLayout.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (liveHDSelectListener == null) {
            // Throws for any click while no listener is set, before checking which button was
            // pressed.
            throw new NullPointerException("OnKakaoTVLiveHDSelectLayoutListener must be not null!!");
        }

        if (v.getId() == R.id.text_alert_cancel) {
            liveHDSelectListener.onCloseLayout();
        } else if (v.getId() == R.id.text_alert_ok) {
            liveHDSelectListener.onOkSelected();
        }
    }

    public void setCancelButton(String text) {
        TextView cancelBtn = (TextView) this.findViewById(R.id.text_alert_cancel);
        cancelBtn.setOnClickListener(this);

        // A null or empty label falls back to the default string resource; the accessibility
        // description is built from the text actually shown.
        if (TextUtils.isEmpty(text)) {
            text = getContext().getString(R.string.kakaotv_alert_btn_cancel);
        }
        cancelBtn.setText(text);

        // The description is built from the button's current text, so it matches the label set
        // just above.
        cancelBtn.setContentDescription(AccessibilityUtils.getAccessibilityButtonDescription(getContext(), cancelBtn.getText().toString()));
        cancelBtn.setVisibility(VISIBLE);
    }

    public void setOkButton(String text) {
        TextView okBtn = (TextView) this.findViewById(R.id.text_alert_ok);
        okBtn.setOnClickListener(this);

        // Same fallback as the cancel button, using the OK string resource.
        if (TextUtils.isEmpty(text)) {
            text = getContext().getString(R.string.kakaotv_alert_btn_ok);
        }
        okBtn.setText(text);

        okBtn.setContentDescription(AccessibilityUtils.getAccessibilityButtonDescription(getContext(), okBtn.getText().toString()));
        okBtn.setVisibility(VISIBLE);
    }

    public void setOnKakaoTVLiveHDSelectLayoutListener(OnKakaoTVLiveHDSelectLayoutListener listener) {
        liveHDSelectListener = listener;
    }
}
