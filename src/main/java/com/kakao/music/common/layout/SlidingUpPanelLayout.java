/*
 * Lays out child 0 as the main content and child 1 as the panel, placing the panel by one number,
 * slideOffset, which panelTop turns into a top edge. Drags go through a ViewDragHelper. A touch is
 * intercepted only when its down lands on dragView. The callback clamps the panel between its
 * expanded and collapsed tops, turns each move back into slideOffset for the listeners, and on
 * release picks a resting place to settle at. When the helper goes idle, the state is read from
 * the final offset. Before the first layout, setPanelState only stores the state, and onLayout
 * places the panel for it.
 */
package com.kakao.music.common.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.kakao.music.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Two children: the main content and, above it, a panel that slides up from the bottom. Collapsed,
 * only the panel's top (umanoPanelHeight) shows below the content; expanded, the panel covers the
 * layout and the content behind it is dimmed with the covered fade colour. The panel is dragged by
 * its drag view (the panel itself unless umanoDragView or setDragView names another), settles
 * collapsed, anchored (umanoAnchorPoint) or expanded, and tells its listeners of every move and
 * state change. The attributes are the umano* ones of the SlidingUpPanel library.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    public enum PanelState {
        /**
         * DRAGGING covers both a finger drag and a settle animation started by setPanelState.
         */
        EXPANDED, COLLAPSED, ANCHORED, DRAGGING,
        /** Asks for COLLAPSED at once, without the slide; the panel then reports COLLAPSED. */
        COLLAPSED_NO_DURATION
    }

    public interface PanelSlideListener {
        /** slideOffset runs from 0 (collapsed) to 1 (expanded). */
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    /**
     * Converted to pixels with rounding in the constructor, and used when umanoPanelHeight is
     * absent.
     */
    private static final int DEFAULT_PANEL_HEIGHT_DP = 68;
    /**
     * drawChild scales only the alpha byte of this colour by slideOffset; the RGB part is kept.
     */
    private static final int DEFAULT_FADE_COLOR = 0x99000000;
    /**
     * In dp per second, scaled by density; the helper reports slower releases as velocity 0, which
     * onViewReleased treats as a plain drop.
     */
    private static final int MIN_FLING_VELOCITY_DP = 400;

    private final List<PanelSlideListener> panelSlideListeners = new ArrayList<>();
    private final Paint coveredFadePaint = new Paint();
    private final ViewDragHelper dragHelper;
    private int panelHeight;
    private int coveredFadeColor = DEFAULT_FADE_COLOR;
    private boolean overlayContent;
    /**
     * 1 means no anchor: onViewReleased treats only values below 1 as an anchor point.
     */
    private float anchorPoint = 1f;
    private int dragViewResId = -1;
    private View dragView;
    private View slideableView;
    private View mainView;
    private PanelState panelState = PanelState.COLLAPSED;
    /**
     * Runs from 0 (collapsed) to 1 (expanded); onLayout rebuilds the panel's top from it whenever
     * the helper is idle.
     */
    private float slideOffset;
    /**
     * How far the panel's top can travel: its measured height minus the visible peek, set in
     * onMeasure.
     */
    private int slideRange;
    private boolean touchEnabled = true;
    /**
     * When set, visiblePanelHeight is 0, so the collapsed panel sits wholly below the bottom edge
     * and touches are not handled.
     */
    private boolean dragPanelHidden;
    /**
     * True until the first onLayout and again after each attach; while true, setPanelState only
     * records the state.
     */
    private boolean firstLayout = true;
    /**
     * Decided at ACTION_DOWN and kept for the rest of that gesture.
     */
    private boolean dragStartedOnDragView;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        // The +0.5f rounds to the nearest pixel: at density 2.625, 68 dp is 178.5, which becomes
        // 179.
        panelHeight = (int) (DEFAULT_PANEL_HEIGHT_DP * density + 0.5f);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingUpPanelLayout);
            panelHeight = a.getDimensionPixelSize(R.styleable.SlidingUpPanelLayout_umanoPanelHeight, panelHeight);
            coveredFadeColor = a.getColor(R.styleable.SlidingUpPanelLayout_umanoFadeColor, DEFAULT_FADE_COLOR);
            dragViewResId = a.getResourceId(R.styleable.SlidingUpPanelLayout_umanoDragView, -1);
            overlayContent = a.getBoolean(R.styleable.SlidingUpPanelLayout_umanoOverlay, false);
            anchorPoint = a.getFloat(R.styleable.SlidingUpPanelLayout_umanoAnchorPoint, 1f);
            int initialState = a.getInt(R.styleable.SlidingUpPanelLayout_umanoInitialState, 1);
            // 0 gives EXPANDED, 2 gives ANCHORED, and any other value (1 by default) gives
            // COLLAPSED.
            panelState = initialState == 0 ? PanelState.EXPANDED : initialState == 2 ? PanelState.ANCHORED : PanelState.COLLAPSED;
            a.recycle();
        }
        setWillNotDraw(false);
        // A sensitivity of 0.5 doubles the helper's touch slop, so a drag must move further before
        // the panel is captured.
        dragHelper = ViewDragHelper.create(this, 0.5f, new DragHelperCallback());
        dragHelper.setMinVelocity(MIN_FLING_VELOCITY_DP * density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Looked up only after inflation, when the children exist; if the id is not found,
        // dragView is null and onMeasure falls back to the panel itself.
        if (dragViewResId != -1) {
            setDragView(findViewById(dragViewResId));
        }
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        // There is no duplicate check, so a listener added twice hears every event twice.
        panelSlideListeners.add(listener);
    }

    public void setDragView(View dragView) {
        // Passing null makes the next measure use the panel as its own drag view.
        this.dragView = dragView;
    }

    public View getDragView() {
        return dragView;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public int getCoveredFadeColor() {
        return coveredFadeColor;
    }

    /** The fade colour the layout starts with when umanoFadeColor gives none. */
    public int getDefaultCoveredFadeColor() {
        return DEFAULT_FADE_COLOR;
    }

    /** Takes the collapsed panel out of sight (full-screen video); showDragPanel brings it back. */
    public void hideDragPanel() {
        // requestLayout re-measures with a peek of 0, so the main view gets the full height and
        // the collapsed panel moves down by panelHeight.
        dragPanelHidden = true;
        if (slideableView != null) {
            slideableView.setVisibility(INVISIBLE);
        }
        requestLayout();
    }

    public void showDragPanel() {
        dragPanelHidden = false;
        if (slideableView != null) {
            slideableView.setVisibility(VISIBLE);
        }
        requestLayout();
    }

    public PanelState getPanelState() {
        return panelState;
    }

    public void setPanelState(PanelState state) {
        // DRAGGING cannot be asked for, and null is ignored.
        if (state == null || state == PanelState.DRAGGING) {
            return;
        }
        boolean immediate = state == PanelState.COLLAPSED_NO_DURATION;
        if (immediate) {
            state = PanelState.COLLAPSED;
        }
        if (firstLayout || slideableView == null) {
            // Not laid out yet: the first layout places the panel for this state.
            panelState = state;
            slideOffset = offsetFor(state);
            return;
        }
        // Same state and no animation running means there is nothing to do; if a settle is
        // running, the panel is re-aimed at the requested state.
        if (state == panelState && dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
            return;
        }
        if (immediate) {
            // Ends any drag or settle first, so the helper does not move the panel again after the
            // jump.
            dragHelper.abort();
            slideOffset = 0f;
            // Shifts the panel straight to its collapsed top by the difference, without a new
            // layout pass.
            slideableView.offsetTopAndBottom(panelTop(0f) - slideableView.getTop());
            dispatchOnPanelSlide();
            setPanelStateInternal(PanelState.COLLAPSED);
            invalidate();
        } else if (dragHelper.smoothSlideViewTo(slideableView, slideableView.getLeft(), panelTop(offsetFor(state)))) {
            // The final state comes from onViewDragStateChanged when the helper goes idle;
            // computeScroll drives the frames until then.
            setPanelStateInternal(PanelState.DRAGGING);
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            setPanelStateInternal(state);
        }
    }

    /**
     * COLLAPSED and any other value fall through to 0.
     */
    private float offsetFor(PanelState state) {
        switch (state) {
            case EXPANDED:
                return 1f;
            case ANCHORED:
                return anchorPoint;
            default:
                return 0f;
        }
    }

    private int visiblePanelHeight() {
        return dragPanelHidden ? 0 : panelHeight;
    }

    private int panelTop(float offset) {
        // Example: height 1000, no padding, peek 180, panel 1000 tall, so slideRange is 820;
        // offset 0 gives a top of 820, 1 gives 0 and 0.5 gives 410.
        int collapsedTop = getMeasuredHeight() - getPaddingBottom() - visiblePanelHeight();
        return (int) (collapsedTop - offset * slideRange);
    }

    private float offsetForTop(int top) {
        // The inverse of panelTop: a top of 410 gives (820 - 410) / 820 = 0.5. The guard avoids
        // dividing by zero when the panel is no taller than its peek.
        return slideRange <= 0 ? 0f : (float) (panelTop(0f) - top) / slideRange;
    }

    private void setPanelStateInternal(PanelState state) {
        // Listeners hear only real changes, never the same state twice in a row.
        if (panelState == state) {
            return;
        }
        PanelState previous = panelState;
        panelState = state;
        // Iterates over a copy, so a listener can add listeners during the callback without a
        // ConcurrentModificationException.
        for (PanelSlideListener listener : new ArrayList<>(panelSlideListeners)) {
            listener.onPanelStateChanged(slideableView, previous, state);
        }
    }

    private void dispatchOnPanelSlide() {
        for (PanelSlideListener listener : new ArrayList<>(panelSlideListeners)) {
            listener.onPanelSlide(slideableView, slideOffset);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the spec sizes whatever their mode.
        setMeasuredDimension(width, height);
        mainView = getChildCount() > 0 ? getChildAt(0) : null;
        // Only the first two children are measured and placed; any others are ignored here.
        slideableView = getChildCount() > 1 ? getChildAt(1) : null;
        if (slideableView != null && dragView == null) {
            dragView = slideableView;
        }
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        if (mainView != null) {
            // With overlay the main view runs under the peek; without it, the main view stops
            // above the peek.
            int mainHeight = overlayContent ? innerHeight : innerHeight - visiblePanelHeight();
            mainView.measure(childSpec(innerWidth, mainView.getLayoutParams().width),
                    MeasureSpec.makeMeasureSpec(Math.max(0, mainHeight), MeasureSpec.EXACTLY));
        }
        if (slideableView != null) {
            slideableView.measure(childSpec(innerWidth, slideableView.getLayoutParams().width),
                    childSpec(innerHeight, slideableView.getLayoutParams().height));
            // For example, a 1000-pixel panel with a 180 peek has a range of 820; with the panel
            // hidden the range is 1000.
            slideRange = slideableView.getMeasuredHeight() - visiblePanelHeight();
        }
    }

    /**
     * MATCH_PARENT fills the space exactly, WRAP_CONTENT may use up to it, and a fixed size is
     * used as given.
     */
    private static int childSpec(int size, int layoutSize) {
        if (layoutSize == LayoutParams.MATCH_PARENT) {
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        } else if (layoutSize == LayoutParams.WRAP_CONTENT) {
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
        }
        return MeasureSpec.makeMeasureSpec(layoutSize, MeasureSpec.EXACTLY);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (firstLayout) {
            // Applies the state recorded before layout, for example the initial state from XML.
            slideOffset = offsetFor(panelState);
        }
        int left = getPaddingLeft();
        if (mainView != null) {
            int top = getPaddingTop();
            mainView.layout(left, top, left + mainView.getMeasuredWidth(), top + mainView.getMeasuredHeight());
        }
        if (slideableView != null) {
            // While a drag or settle runs, the current top is kept, so a relayout does not snap
            // the panel back mid-gesture.
            int top = dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE ? panelTop(slideOffset) : slideableView.getTop();
            slideableView.layout(left, top, left + slideableView.getMeasuredWidth(), top + slideableView.getMeasuredHeight());
        }
        firstLayout = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After a re-attach, the next layout places the panel from the stored state again.
        firstLayout = true;
    }

    @Override
    public void computeScroll() {
        // Each call moves the panel one step of the settle; frames keep being posted until the
        // settle ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (child == mainView && slideableView != null && slideOffset > 0f && coveredFadeColor != 0) {
            // Example: the default alpha 0x99 (153) at offset 0.5 becomes 76.
            int alpha = (int) (((coveredFadeColor & 0xff000000) >>> 24) * slideOffset);
            coveredFadePaint.setColor(alpha << 24 | (coveredFadeColor & 0xffffff));
            // The rectangle stops at the panel's top, so only the part of the main view still
            // showing is dimmed.
            canvas.drawRect(child.getLeft(), child.getTop(), child.getRight(), Math.min(child.getBottom(), slideableView.getTop()), coveredFadePaint);
        }
        return result;
    }

    private boolean isUnder(View view, float x, float y) {
        if (view == null) {
            return false;
        }
        int[] viewLocation = new int[2];
        int[] parentLocation = new int[2];
        // Compares screen coordinates, because dragView may sit deep inside the panel while the
        // event's x and y are relative to this layout.
        view.getLocationOnScreen(viewLocation);
        getLocationOnScreen(parentLocation);
        float screenX = parentLocation[0] + x;
        float screenY = parentLocation[1] + y;
        return screenX >= viewLocation[0] && screenX < viewLocation[0] + view.getWidth()
                && screenY >= viewLocation[1] && screenY < viewLocation[1] + view.getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!touchEnabled || slideableView == null || dragPanelHidden) {
            // Abort drops any drag in progress while touch is off or the panel is hidden or
            // missing.
            dragHelper.abort();
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragStartedOnDragView = isUnder(dragView, ev.getX(), ev.getY());
        }
        if (!dragStartedOnDragView) {
            // cancel clears the helper's tracking, so a later gesture does not start from stale
            // pointers.
            dragHelper.cancel();
            return false;
        }
        // The helper intercepts once the movement passes its slop.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!touchEnabled || slideableView == null || dragPanelHidden) {
            return super.onTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragStartedOnDragView = isUnder(dragView, ev.getX(), ev.getY());
        }
        // A drag the helper has already captured keeps receiving events; other touches off the
        // drag view go to the default handling.
        if (!dragStartedOnDragView && dragHelper.getViewDragState() != ViewDragHelper.STATE_DRAGGING) {
            return super.onTouchEvent(ev);
        }
        dragHelper.processTouchEvent(ev);
        return true;
    }

    private final class DragHelperCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the panel can be captured, and only in a gesture that began on the drag view.
            return child == slideableView && touchEnabled && dragStartedOnDragView;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // A range above zero lets the helper treat vertical movement as a drag.
            return slideRange;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // panelTop(1f) is the smaller (higher) bound and panelTop(0f) the larger one.
            return Math.min(Math.max(top, panelTop(1f)), panelTop(0f));
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Horizontal movement is locked at the current left.
            return child.getLeft();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            slideOffset = offsetForTop(top);
            // During a settle the helper is in STATE_SETTLING, so the state is left as it is.
            if (dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
                setPanelStateInternal(PanelState.DRAGGING);
            }
            dispatchOnPanelSlide();
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            float target;
            boolean hasAnchor = anchorPoint < 1f;
            if (yvel < 0) {
                // An upward fling (negative yvel) from 0.2 stops at an anchor of 0.4; from 0.6 it
                // goes on to expanded.
                target = hasAnchor && slideOffset < anchorPoint ? anchorPoint : 1f;
            } else if (yvel > 0) {
                target = hasAnchor && slideOffset > anchorPoint ? anchorPoint : 0f;
            } else if (hasAnchor) {
                // Example with anchor 0.4 and no velocity: offset 0.75 (at least 0.7) goes to
                // expanded, 0.3 (at least 0.2) to the anchor, and 0.1 to collapsed.
                target = slideOffset >= (1f + anchorPoint) / 2 ? 1f : slideOffset >= anchorPoint / 2 ? anchorPoint : 0f;
            } else {
                target = slideOffset >= 0.5f ? 1f : 0f;
            }
            // The settle then runs through computeScroll until the helper reports idle.
            dragHelper.settleCapturedViewAt(releasedChild.getLeft(), panelTop(target));
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE && slideableView != null) {
                slideOffset = offsetForTop(slideableView.getTop());
                // The tolerances absorb rounding from whole-pixel tops; any offset in between is
                // reported as ANCHORED.
                if (slideOffset >= 0.999f) {
                    setPanelStateInternal(PanelState.EXPANDED);
                } else if (slideOffset <= 0.001f) {
                    setPanelStateInternal(PanelState.COLLAPSED);
                } else {
                    setPanelStateInternal(PanelState.ANCHORED);
                }
            }
        }
    }
}
