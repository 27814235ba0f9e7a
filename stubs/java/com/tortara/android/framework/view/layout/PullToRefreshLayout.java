// Part of the stand-in for the tortara framework's pull-to-refresh (the framework jar is not
// served): a layout around a list or scrolling view that turns a pull down from the content's top
// into a refresh. The header transformer follows the pull; the listener is told when the pull
// went far enough and was let go; setRefreshComplete ends the refresh.
package com.tortara.android.framework.view.layout;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tortara.android.framework.view.pulltorefresh.HeaderTransformer;
import com.tortara.android.framework.view.pulltorefresh.Options;
import com.tortara.android.framework.view.pulltorefresh.listeners.OnRefreshListener;
import com.tortara.android.framework.view.pulltorefresh.viewdelegates.ViewDelegate;

import java.util.Map;

public class PullToRefreshLayout extends FrameLayout {

    private Options options;
    private OnRefreshListener listener;
    private Map<Class<?>, ViewDelegate> delegates;
    private HeaderTransformer transformer;
    private View headerView;
    private View target;
    private final int touchSlop;
    private float startY;
    private float pulled;
    private boolean pulling;
    private boolean refreshing;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Called by ActionBarPullToRefresh's setup. */
    public void setup(Activity activity, Options options, OnRefreshListener listener, Map<Class<?>, ViewDelegate> delegates) {
        this.options = options;
        this.listener = listener;
        this.delegates = delegates;
        if (headerView != null) {
            removeView(headerView);
            headerView = null;
        }
        if (options.headerLayout != 0) {
            headerView = LayoutInflater.from(getContext()).inflate(options.headerLayout, this, false);
            headerView.setVisibility(View.GONE);
            addView(headerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        transformer = options.headerTransformer != null ? options.headerTransformer : new HeaderTransformer() {
            @Override
            public boolean showHeaderView() {
                if (headerView == null || headerView.getVisibility() == View.VISIBLE) {
                    return false;
                }
                headerView.setVisibility(View.VISIBLE);
                return true;
            }

            @Override
            public boolean hideHeaderView() {
                if (headerView == null || headerView.getVisibility() != View.VISIBLE) {
                    return false;
                }
                headerView.setVisibility(View.GONE);
                return true;
            }
        };
        transformer.onViewCreated(activity, headerView);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Ends the refresh: the header goes back to its state before the pull. */
    public void setRefreshComplete() {
        refreshing = false;
        pulling = false;
        if (transformer != null) {
            transformer.onReset();
            transformer.hideHeaderView();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (options == null || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                pulling = false;
                target = findTarget(ev.getX(), ev.getY());
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - startY;
                if (target != null && dy > (options.useTouchSlop ? touchSlop : 0)) {
                    pulling = true;
                    transformer.showHeaderView();
                }
                return pulling;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pulling) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float distance = Math.max(1f, getHeight() * options.scrollDistance);
                pulled = Math.max(0f, Math.min(1f, (ev.getY() - startY) / distance));
                transformer.onPulled(pulled);
                if (pulled >= 1f) {
                    transformer.onReleaseToRefresh();
                }
                return true;
            case MotionEvent.ACTION_UP:
                pulling = false;
                if (pulled >= 1f) {
                    refreshing = true;
                    transformer.onRefreshStarted();
                    if (listener != null) {
                        listener.onRefreshStarted(target);
                    }
                } else {
                    transformer.onReset();
                    transformer.hideHeaderView();
                }
                pulled = 0f;
                return true;
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                pulled = 0f;
                transformer.onReset();
                transformer.hideHeaderView();
                return true;
            default:
                return true;
        }
    }

    /** The view (this layout's content or a view inside it) whose delegate says a pull may begin, or null. */
    private View findTarget(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child.getVisibility() == View.VISIBLE) {
                View found = findTarget(child, x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View findTarget(View view, float x, float y) {
        for (Map.Entry<Class<?>, ViewDelegate> entry : delegates.entrySet()) {
            if (entry.getKey().isInstance(view)) {
                return entry.getValue().isReadyForPull(view, x, y) ? view : null;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findTarget(group.getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
