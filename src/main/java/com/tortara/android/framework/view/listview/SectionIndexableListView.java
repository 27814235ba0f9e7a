/*
 * Replaces ListView's built-in fast scroller with an IndexScroller overlay drawn over the list.
 * Enabling fast scroll creates the scroller once; drawing, touches, size changes and the adapter
 * are forwarded to it whenever it exists, and a fling shows the index bar.
 */
package com.tortara.android.framework.view.listview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListAdapter;

import com.tortara.android.framework.view.listview.index.IndexScroller;

public class SectionIndexableListView extends NeoListView {

    boolean mIsFastScrollEnabled = false;
    IndexScroller mScroller = null;
    private GestureDetector mGestureDetector = null;

    public SectionIndexableListView(Context context) {
        super(context);
    }

    public SectionIndexableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SectionIndexableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFastScrollEnabled() {
        return mIsFastScrollEnabled;
    }

    @Override
    public void setFastScrollEnabled(boolean enabled) {
        mIsFastScrollEnabled = enabled;
        // Not passed to super, so the platform fast scroller stays off. Disabling only hides the
        // scroller; the instance is kept and still gets draw and touch calls.
        if (mIsFastScrollEnabled) {
            if (mScroller == null)
                mScroller = new IndexScroller(getContext(), this);
        } else {
            if (mScroller != null) {
                mScroller.hideRightNow();
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The list draws first so the index bar lands on top.
        super.draw(canvas);

        // Overlay index bar
        if (mScroller != null)
            mScroller.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Intercept ListView's touch event
        if (mScroller != null && mScroller.onTouchEvent(ev))
            return true;

        // Built lazily on the first touch and reused; it only watches events, its result is
        // ignored, and the list still handles every touch the scroller did not take.
        if (mGestureDetector == null) {
            mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

                    // If fling happens, index bar shows
                    if (mScroller != null && mIsFastScrollEnabled)
                        mScroller.show();
                    return super.onFling(e1, e2, velocityX, velocityY);
                }

            });
        }
        mGestureDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
    	super.setAdapter(adapter);
    	// The scroller only gets the adapter if it already exists, so enable fast scroll before
    	// setAdapter or call setSectionAdapter afterwards.
    	setSectionAdapter(adapter);
    }
    
    public void setSectionAdapter(ListAdapter adapter){
    	if (mScroller != null){
    		mScroller.setSectionAdapter(adapter);
    	}
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (mScroller != null)
            mScroller.onSizeChanged(w, h, oldw, oldh);
    }
}
