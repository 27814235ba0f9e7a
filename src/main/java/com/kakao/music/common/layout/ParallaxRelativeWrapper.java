package com.kakao.music.common.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Header of a parallax list. ParallaxHeaderHelper moves it up by part of the scroll
 * (setTranslationY) and sets the clip to the same translation, so what would show below the
 * scrolled content's top edge is cut off.
 */
public class ParallaxRelativeWrapper extends RelativeLayout {
    public int clipY;

    public ParallaxRelativeWrapper(Context context) {
        super(context);
    }

    public ParallaxRelativeWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParallaxRelativeWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** clipY is the header's translation (0 or negative); the bottom edge is drawn that much higher. */
    public void setClipY(int clipY) {
        this.clipY = clipY;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight() + clipY);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
