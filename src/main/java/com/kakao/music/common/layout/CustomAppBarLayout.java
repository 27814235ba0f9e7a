/*
 * An AppBarLayout that can be shifted vertically through the nineoldandroids ViewHelper, and whose
 * touch handling never lets two specific runtime exceptions escape.
 */
package com.kakao.music.common.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.nineoldandroids.view.ViewHelper;

import com.google.android.material.appbar.AppBarLayout;

public class CustomAppBarLayout extends AppBarLayout {

	public CustomAppBarLayout(Context context) {
		super(context);
	}

	public CustomAppBarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Truncates the float translation to an int. For example, -12.7 becomes -12.
	 */
	public int getHeightOffset() {
		return (int)ViewHelper.getTranslationY(this);
	}

	/**
	 * Moves the bar by changing only its translation, without changing its layout position or its
	 * size.
	 */
	public void setHeaderOffset(float offset) {
		ViewHelper.setTranslationY(this, offset);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			// If the superclass throws IllegalArgumentException or ArrayIndexOutOfBoundsException,
			// the event is reported as not intercepted instead of crashing.
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		try {
			// The same exceptions are caught here, and the event is reported as not consumed.
			return super.onTouchEvent(ev);
		} catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
			return false;
		}
	}
}
