/*
 * Uses the pull-to-refresh pull gesture to slide a target view downward instead of showing a
 * refresh header. As the pull grows, onPulled moves the view in proportion to dragDistance and can
 * notify a FinishListener. hideHeaderView animates the view back to its resting place. Both header
 * callbacks depend on whether the PullToRefreshLayout is currently visible.
 */
package com.kakao.music.animation;

import android.app.Activity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.tortara.android.framework.view.layout.PullToRefreshLayout;
import com.tortara.android.framework.view.pulltorefresh.HeaderTransformer;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

public class DragHeaderTransformer extends HeaderTransformer {
	/**
	 * Pixel distance at a full pull; it stays 0 until setDragDistance is called, so the view does
	 * not move before then.
	 */
	private int dragDistance;
	private View targetView;
	private PullToRefreshLayout refreshLayout;
	private FinishListener finishListener;

	public interface FinishListener {
		void onFinish();
	}

	public DragHeaderTransformer(PullToRefreshLayout refreshLayout, View targetView) {
		this.targetView = targetView;
		this.refreshLayout = refreshLayout;
	}

	public void setDragDistance(int distance) {
		this.dragDistance = distance;
	}

	public void setFinishListener(FinishListener listener) {
		this.finishListener = listener;
	}

	@Override
	public void onViewCreated(Activity activity, View headerView) {
	}

	@Override
	public void onReset() {
	}

	@Override
	public void onPulled(float percentagePulled) {
		// handle the event when the header is being pulled
		int p = Math.round(100 * percentagePulled);
		float finalY = ViewHelper.getTranslationY(targetView);

		// Example: dragDistance 400 and percentagePulled 0.25 give p 25 and yMove 100.
		float yMove = (float) (dragDistance * (p * 0.01));
		// The view moves only when yMove exceeds its current translation.
		if(yMove > finalY) {
			ViewHelper.setTranslationY(targetView, yMove);
			// Past 12 percent, the listener is called on every pull event that moves the view
			// further, so it can fire many times during one drag.
			if(p > 12 && finishListener != null) finishListener.onFinish();
		}
	}

	@Override
	public void onRefreshStarted() {
	}

	@Override
	public void onReleaseToRefresh() {
	}

	@Override
	public void onRefreshMinimized() {
	}

	@Override
	public boolean showHeaderView() {
		// The header is reported shown only while the layout is not visible.
		return refreshLayout.getVisibility() != View.VISIBLE;
	}

	@Override
	public boolean hideHeaderView() {
		// returns true if a "hide header view" action is started, false otherwise.
		boolean result = refreshLayout.getVisibility() == View.VISIBLE;

		if(result) {
			// Slides the view back to translation 0 over 300 ms, slowing down at the end; nothing
			// is animated when the layout is hidden.
			ViewPropertyAnimator.animate(targetView)
				.setDuration(300L)
				.translationY(0.0F)
				.setInterpolator(new DecelerateInterpolator());
		}

		return result;
	}
}
