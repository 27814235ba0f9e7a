/*
 * Compound view that inflates a layout holding a background container and a title, fills both from
 * XML attributes, and copies its own pressed state onto both children on each touch so they show
 * pressed styling together.
 */
package com.kakao.music.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.music.R;

public class ActionIconTextView extends RelativeLayout implements View.OnTouchListener {
    private TextView mTitle;
    private RelativeLayout mView;

    public ActionIconTextView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        if (attrs != null) {
            // Styleable indexes 0, 1 and 2 supply the background resource, the title text and the
            // text appearance; a resource attribute that is not set reads as 0.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ActionIconTextView, 0, 0);
            mTitle.setText(a.getString(1));
            mTitle.setTextAppearance(context, a.getResourceId(2,0));
            mView.setBackgroundResource(a.getResourceId(0, 0));
            a.recycle();
        }
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(2130903157, this);
        mView = (RelativeLayout) findViewById(R.id.action_text_img);
        mTitle = (TextView) findViewById(R.id.action_text_title);
        setOnTouchListener(this);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // mirror this view's pressed state onto the icon and the title
        int action = event.getActionMasked();
        // Down always counts as pressed and up or cancel as released; any other action, such as a
        // move, keeps this view's current pressed state.
        boolean isPressed = action == MotionEvent.ACTION_DOWN
                || (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL && isPressed());
        mView.setPressed(isPressed);
        mTitle.setPressed(isPressed);
        // Returning false leaves the event unconsumed, so normal touch and click handling still
        // runs.
        return false;
    }

}
