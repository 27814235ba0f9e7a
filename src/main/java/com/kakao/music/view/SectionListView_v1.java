/*
 * A ListView that keeps the header of the current section pinned at the top while scrolling, and
 * can overlay an index fast scroller. Its own scroll listener stays installed, and listeners set
 * from outside are kept as a delegate that it calls first. On each scroll it finds the first
 * visible pinned-type item or the section above it and builds or recycles a measured copy of that
 * header, the shadow. It then sets mTranslateY so an incoming header pushes the pinned one up.
 * dispatchDraw paints the shadow over the children, and draw, touch, size and adapter changes are
 * passed to IndexScroller_v1 when it exists.
 */
package com.kakao.music.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

public class SectionListView_v1 extends ListView
{
    /**
     * Item view types for which isItemViewTypePinned returns true are section headers; pinning
     * happens only with an adapter of this type.
     */
    public static interface SectionListAdapter_v1 extends ListAdapter
    {
        public boolean isItemViewTypePinned(int viewType);
    }

    /**
     * A header position and the view built for it. The released shadow is kept so its view can be
     * passed to getView as convertView.
     */
    static class PinnedViewShadow
    {
        public int position;
        public View view;
    }


    /**
     * Shadow released by destroyPinnedShadow, taken once by the next createPinnedShadow.
     */
    PinnedViewShadow mRecycleShadow;
    /**
     * Header currently drawn at the top, or null when nothing is pinned.
     */
    PinnedViewShadow mPinnedShadow;
    /**
     * Vertical offset added when drawing the pinned header; scroll handling sets it to zero or to
     * a negative value so an incoming header pushes the pinned one up.
     */
    int mTranslateY;
    boolean mIsFastScrollEnabled = false;
    IndexScroller_v1 mScroller = null;

    private GestureDetector mGestureDetector = null;
    
    public SectionListView_v1(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }
    
    public SectionListView_v1(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView()
    {
        setOnScrollListener(mOnScrollListener);
    }

    private OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener()
    {
        public void onScrollStateChanged(AbsListView view, int scrollState)
        {
            if (mDelegateOnScrollListener != null)
                mDelegateOnScrollListener.onScrollStateChanged(view, scrollState);
        }

        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
        {
            if (mDelegateOnScrollListener != null)
                mDelegateOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

            // Other adapters get only the delegate call; there is no pinning without pinned view
            // types.
            if (!(view.getAdapter() instanceof SectionListAdapter_v1))
                return;

            final SectionListAdapter_v1 adapter = (SectionListAdapter_v1)view.getAdapter();
            if (adapter == null || visibleItemCount == 0)
                return;

            int sectionPosition = findFirstVisibleSectionPosition(firstVisibleItem, visibleItemCount);
            if (sectionPosition == -1) // section header is not visible
            {
                // No header is on screen, so the section containing the first visible item is
                // pinned, keeping the existing shadow if it already shows that section.
                final int position = findCurrentSectionPosition(firstVisibleItem);
                if (position == -1) // no more header above
                    return;

                if (mPinnedShadow != null)
                {
                    if (mPinnedShadow.position == position)
                    {
                        mTranslateY = 0;
                        return;
                    }
                    else
                    {
                        destroyPinnedShadow();
                    }
                }

                createPinnedShadow(position);
                return;
            }

            // A header is visible; where its top sits relative to the list's top padding decides
            // which case applies.
            View headerView = view.getChildAt(sectionPosition - firstVisibleItem);
            int sectionTop = headerView.getTop();
            int paddingTop = getListPaddingTop();
            if (mPinnedShadow == null)
            {
                // Nothing is pinned yet, so this header is pinned once it has scrolled above the
                // padding.
                if (sectionTop < paddingTop)
                    createPinnedShadow(sectionPosition);
            }
            else if (sectionPosition == mPinnedShadow.position)
            {
                // The pinned header has moved back below the top, so the previous section's header
                // is pinned instead and shifted up by the overlap. For example, with padding 0,
                // header top 30 and a new shadow height of 50, the offset is -20, so the shadow
                // ends at 30, where the real header starts.
                if (sectionTop > paddingTop)
                {
                    destroyPinnedShadow();
                    int position = findCurrentSectionPosition(sectionPosition - 1);
                    if (position > -1)
                    {
                        createPinnedShadow(position);
                        int offset = sectionTop - paddingTop - mPinnedShadow.view.getHeight();
                        if (offset > 0)
                            offset = 0;
                        mTranslateY = offset;
                    }
                }
            }
            else
            {
                // A different header is entering the pinned header's area. If its top is above the
                // padding it replaces the pinned one; otherwise it pushes the pinned one up by the
                // overlap. For example, with padding 0, pinned height 40 and header top 25,
                // mTranslateY is -15.
                int bottom = paddingTop + mPinnedShadow.view.getHeight();
                if (sectionTop < bottom)
                {
                    if (sectionTop < paddingTop)
                    {
                        destroyPinnedShadow();
                        createPinnedShadow(sectionPosition);
                    }
                    else
                    {
                        mTranslateY = sectionTop - bottom;
                    }
                }
                else
                {
                    // The next header is still below the pinned one, so the pinned one is drawn
                    // unshifted.
                    mTranslateY = 0;
                }
            }
        }
    };

    OnScrollListener mDelegateOnScrollListener;

    /**
     * Only the internal listener reaches ListView; any other listener, null included, replaces the
     * delegate, so callers observe scrolling without removing the pinning logic.
     */
    public void setOnScrollListener(OnScrollListener listener)
    {
        if (listener == mOnScrollListener)
            super.setOnScrollListener(listener);
        else
            mDelegateOnScrollListener = listener;
    }

    /**
     * Posts the rebuild to run after this call returns; it then pins the section containing the
     * first visible item.
     */
    public void onRestoreInstanceState(Parcelable state)
    {
        super.onRestoreInstanceState(state);

        post(new Runnable()
        {
            public void run()
            {
                int firstVisible = getFirstVisiblePosition();
                int sectionPosition = findCurrentSectionPosition(firstVisible);
                if (sectionPosition != -1)
                {
                    // When the first visible item is itself the header, the shadow is offset by
                    // the negated top of the first child.
                    if (firstVisible == sectionPosition)
                    {
                        createPinnedShadow(firstVisible);
                        View view = getChildAt(0);
                        mTranslateY = view == null ? 0 : -view.getTop();
                    }
                    else
                    {
                        createPinnedShadow(sectionPosition);
                    }
                }
            }
        });
    }

    /**
     * Builds the header view through the adapter, reusing the recycled shadow's view and object,
     * then measures and lays it out at the list's inner width. The height comes from the
     * LayoutParams height read as a MeasureSpec, or at most the list height when there are none.
     * It is capped at the list height minus vertical padding, and mTranslateY is reset to 0, so
     * callers set any offset afterwards.
     */
    final void createPinnedShadow(int position)
    {
        PinnedViewShadow shadow = mRecycleShadow;
        View recycleView = shadow == null ? null : shadow.view;
        // Cleared so the same recycled shadow is never handed out twice.
        mRecycleShadow = null;

        View view = getAdapter().getView(position, recycleView, this);
        AbsListView.LayoutParams lp = (LayoutParams)view.getLayoutParams();
        int heightMode;
        int heightSize;
        if (lp == null)
        {
            heightMode = MeasureSpec.AT_MOST;
            heightSize = getHeight();
        }
        else
        {
            heightMode = MeasureSpec.getMode(lp.height);
            heightSize = MeasureSpec.getSize(lp.height);
        }

        // An UNSPECIFIED mode is measured as EXACTLY at heightSize instead.
        if (heightMode == MeasureSpec.UNSPECIFIED)
            heightMode = MeasureSpec.EXACTLY;

        int maxPaddingTop = getHeight() - getListPaddingTop() - getListPaddingBottom();
        if (heightSize > maxPaddingTop)
            heightSize = maxPaddingTop;

        int ws = MeasureSpec.makeMeasureSpec(getWidth() - getListPaddingLeft() - getListPaddingRight(),
                MeasureSpec.EXACTLY);
        int hs = MeasureSpec.makeMeasureSpec(heightSize, heightMode);
        view.measure(ws, hs);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        mTranslateY = 0;

        if (shadow == null)
        {
            shadow = new PinnedViewShadow();
        }
        shadow.position = position;
        shadow.view = view;
        mPinnedShadow = shadow;
    }

    /**
     * Keeps the shadow for reuse; nothing is drawn at the top until another one is created.
     */
    final void destroyPinnedShadow()
    {
        mRecycleShadow = mPinnedShadow;
        mPinnedShadow = null;
    }

    /**
     * Scans the visible range top-down and returns the adapter position of the first pinned-type
     * item, or -1. The cast assumes a SectionListAdapter_v1, which onScroll checks before calling.
     */
    final int findFirstVisibleSectionPosition(int firstVisibleItem, int visibleItemCount)
    {
        final SectionListAdapter_v1 adapter = (SectionListAdapter_v1)getAdapter();

        for (int i = 0; i < visibleItemCount; i++)
        {
            int position = firstVisibleItem + i;
            int itemViewType = adapter.getItemViewType(position);
            if (adapter.isItemViewTypePinned(itemViewType))
            {
                return position;
            }
        }

        return -1;
    }

    /**
     * Returns the position of the header at or above fromPosition, or -1 if the adapter can't pin
     * or no header exists. A SectionIndexer answer is used only when it lands on a pinned type;
     * otherwise the scan walks upwards, so with headers at 0 and 5, fromPosition 8 returns 5.
     */
    final int findCurrentSectionPosition(int fromPosition)
    {
        if (!(getAdapter() instanceof SectionListAdapter_v1))
            return -1;

        final SectionListAdapter_v1 adapter = (SectionListAdapter_v1)getAdapter();

        if (adapter instanceof SectionIndexer)
        {
            // Ask the indexer for the start of the section first, and
            // fall back to scanning upwards if it is not a pinned item.
            final SectionIndexer indexer = (SectionIndexer)adapter;
            int sectionPosition = indexer.getPositionForSection(indexer
                    .getSectionForPosition(fromPosition));

            int itemViewType = adapter.getItemViewType(sectionPosition);
            if (adapter.isItemViewTypePinned(itemViewType))
                return sectionPosition;
        }

        for (int position = fromPosition; position >= 0; position--)
        {
            int itemViewType = adapter.getItemViewType(position);
            if (adapter.isItemViewTypePinned(itemViewType))
            {
                return position;
            }
        }

        return -1;
    }

    /**
     * Draws the shadow after the children so it covers them. It is clipped to its own size at the
     * top-left of the padded area and moved by mTranslateY, so a negative offset slides it up out
     * of the clip.
     */
    protected void dispatchDraw(Canvas canvas)
    {
        super.dispatchDraw(canvas);

        if (mPinnedShadow != null)
        {
            final int listPaddingLeft = getListPaddingLeft();
            final int listPaddingTop = getListPaddingTop();

            final View shadowView = mPinnedShadow.view;

            canvas.save();
            canvas.clipRect(listPaddingLeft, listPaddingTop, listPaddingLeft + shadowView.getWidth(),
                    listPaddingTop + shadowView.getHeight());
            canvas.translate(listPaddingLeft, listPaddingTop + mTranslateY);
            drawChild(canvas, mPinnedShadow.view, getDrawingTime());
            canvas.restore();
        }
    }
    public boolean isFastScrollEnabled()
    {
        return mIsFastScrollEnabled;
    }

    /**
     * Set the enabled state of fast scrolling.
     * If set to true, an index scroller is created when none exists yet.
     * 
     * @param enabled true if fastscroll should be enabled
     */
    public void setFastScrollEnabled(boolean enabled)
    {
    	// Disabling only hides the scroller; the same instance is reused when fast scroll is
    	// enabled again.
    	if(enabled != mIsFastScrollEnabled)
    	{
    		mIsFastScrollEnabled = enabled;
    		if(mIsFastScrollEnabled ) 
    		{
    			if(mScroller == null) 
    			{
    				mScroller = new IndexScroller_v1(getContext(), this);
    			}
    		} 
    		else 
    		{
    			if(mScroller != null)
    			{
    				mScroller.hide();
    			}
    		}
    	}
    }

 
    public void draw(Canvas canvas)
    {
        super.draw(canvas);
        // Overlay the fast scroller on top of the list view.
        if (null != mScroller && mIsFastScrollEnabled)
        {
            mScroller.draw(canvas);
        }
    }
    
    public boolean onTouchEvent(MotionEvent ev)
    {
        // The scroller sees each touch first and consumes it by returning true, even while fast
        // scroll is disabled.
        if (null != mScroller && mScroller.onTouchEvent(ev))
        {
            return true;
        }

        // Use the default touch event handling.
        if (!mIsFastScrollEnabled)
        {
            return super.onTouchEvent(ev);
        }
        else
        {
            // Created on the first touch with fast scroll on, then reused; a fling also shows the
            // scroller.
            if (mGestureDetector == null) {
                mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener()
                {
                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
                    {
                        if (null != mScroller && mIsFastScrollEnabled)
                        {
                            mScroller.show();
                        }
                        return super.onFling(e1, e2, velocityX, velocityY);
                    }
                });
            }
            mGestureDetector.onTouchEvent(ev);
            return super.onTouchEvent(ev);
        }
    }

    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        if (null != mScroller) {
            // Intercepts touches the scroller claims so the list's children never receive them.
            if (mScroller.onTouchEvent(ev)) return true;
        }
        // Intercept ListView's touch event
        return super.onInterceptTouchEvent(ev);
    }
    /**
     * We override this method to keep the fastscroller notified about changes
     * to the
     * ListView's internal size. We need to know the size of the list so we can
     * determine where to place the fastscroller when dragging.
     * 
     * @see android.widget.AbsListView#onSizeChanged(int, int, int, int)
     */
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        // Size changes reach the scroller only while fast scroll is on.
        super.onSizeChanged(w, h, oldw, oldh);
        // Make sure the scroller is not null and has been enabled prior to
        // calling it.
        if (null != mScroller && mIsFastScrollEnabled)
        {
            mScroller.onSizeChanged(w, h, oldw, oldh);
        }
    }
    
    public void setAdapter(ListAdapter adapter)
    {
        super.setAdapter(adapter);
        // Keeps the scroller's adapter in step with the list's adapter.
        if (mScroller != null)
        	mScroller.setAdapter(adapter);
    }
}
