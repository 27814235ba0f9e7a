/*
 * A frame layout that inflates the login view into itself the first time it is attached while
 * empty, and on each attach sets a click listener that posts an event on the shared event bus.
 */
package com.kakao.music.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.kakao.music.R;

import app.event.EmptyMarkerOmega;
import app.event.EventBusHolder;

public class KakaoMusicLoginButton extends FrameLayout {

    public static final int INITIAL_STATE = 0;


    public KakaoMusicLoginButton(Context context) {
        super(context);
    }

    public KakaoMusicLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KakaoMusicLoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The child-count check keeps a re-attach from inflating a second copy of the layout.
        if (getChildCount() == 0) {
            View.inflate(getContext(), R.layout.view_login, this);
        }

        // A tap asks the screen that shows the button for the Kakao Talk login.
        setOnClickListener(v -> EventBusHolder.getInstance().post(new EmptyMarkerOmega()));

    }

}
