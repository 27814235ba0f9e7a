// Emoticon SDK replacement (the SDK can't be had): the picked emoticon shown above a comment
// box before it is sent, with a button that takes it away.
package com.kakao.emoticon.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kakao.emoticon.model.EmoticonViewParam;

import ui.emoticon.LoadListener;

public class EmoticonPreview extends FrameLayout {
    /** Told when the preview is shown or taken away. */
    public interface VisibilityChangeListener {
        void hidePreview();

        void showPreview();
    }

    public final EmoticonView emoticonView;
    public final TextView closeButton;
    private VisibilityChangeListener visibilityChangeListener;

    public EmoticonPreview(Context context) {
        this(context, null);
    }

    public EmoticonPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (90 * getResources().getDisplayMetrics().density);
        emoticonView = new EmoticonView(context);
        addView(emoticonView, new LayoutParams(size, size, Gravity.CENTER));
        closeButton = new TextView(context);
        closeButton.setText("\u2715");
        closeButton.setPadding(size / 8, size / 8, size / 8, size / 8);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePreview();
            }
        });
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setVisibility(GONE);
    }

    public void setVisibilityChangeListener(VisibilityChangeListener listener) {
        visibilityChangeListener = listener;
    }

    public void showPreview(EmoticonViewParam param, LoadListener listener) {
        setVisibility(VISIBLE);
        emoticonView.loadEmoticon(param, listener);
        if (visibilityChangeListener != null) {
            visibilityChangeListener.showPreview();
        }
    }

    public void hidePreview() {
        setVisibility(GONE);
        if (visibilityChangeListener != null) {
            visibilityChangeListener.hidePreview();
        }
    }
}
