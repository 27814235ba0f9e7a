/*
 * A pager that sets its height to its tallest child and reports single taps as a click on the
 * current page. Each constructor wires a GestureDetector through GestureTouchListener. The
 * detector passes confirmed taps to SingleTapListener, which calls itemClickListener with
 * getCurrentItem().
 */
package com.kakao.music.common.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class NowPlayingViewPager extends PlayListViewPager {

    public ItemClickListener itemClickListener;

    public NowPlayingViewPager(Context context) {
        super(context);

        GestureDetector gd = new GestureDetector(getContext(), new SingleTapListener());
        setOnTouchListener(new GestureTouchListener(gd));
    }

    public NowPlayingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        GestureDetector gd = new GestureDetector(getContext(), new SingleTapListener());
        setOnTouchListener(new GestureTouchListener(gd));
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // 뷰페이저 아이템에서 가장 큰 height값으로 뷰페이저 Height 설정
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);

            // Each attached child is measured with unbounded height to get its natural height;
            // with no children the height stays 0.
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = view.getMeasuredHeight();

            if (h > height) height = h;
        }

        // EXACTLY makes the pager take the tallest child's height; e.g. children of 300 and 420 px
        // give 420.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    // 클릭 리스너
    public final class SingleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {

            if(itemClickListener != null){
                itemClickListener.onItemClick(getCurrentItem());
            }
            return true;
        }
    }
}
