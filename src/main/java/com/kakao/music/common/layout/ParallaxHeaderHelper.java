/*
 * Computes where a parallax header should sit for the current scroll and applies that position to
 * a ParallaxRelativeWrapper. computeHeaderOffset clamps the scroll delta against headerHeight and
 * then snaps the result to the visible height, using negative offsets for a header moved upward.
 * translateHeader scales an offset by scrollMultiplier (0.5 by default) before translating and
 * clipping the header. lastScrollNegative keeps the sign of the most recent delta.
 */
package com.kakao.music.common.layout;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class ParallaxHeaderHelper {

    public final ParallaxRelativeWrapper header;
    public final int headerHeight;
    public float scrollMultiplier = 0.5f;
    public boolean lastScrollNegative;

    public ParallaxHeaderHelper(final int headerHeight, ParallaxRelativeWrapper header) {
	this.headerHeight = headerHeight;
	this.header = header;
    }

    /**
     * 현재 화면에 보이고있는 영역에서 헤더가 이동해야할 위치를 계산해서 반환한다.
     * 
     * @param headerOffset
     *            헤더 영역의 이동 위치
     * @param scrollRange
     *            스크롤할 수 있는 range
     * @param delta
     *            스크롤 이동량
     * @param visibleHeight
     *            화면에 보이는 높이
     * @return 이동할 헤더영역의 위치
     * 
     */
    public int computeHeaderOffset(int headerOffset, int scrollRange, int delta, int visibleHeight, boolean scrollHead) {

	// Net effect: lastScrollNegative ends up equal to delta < 0.
	if (lastScrollNegative != delta < 0) {
	    lastScrollNegative = !lastScrollNegative;
	}

	if (delta < 0) {
	    // Scrolling up past the header is cut short. For example, with headerHeight 200, offset
	    // -150 and delta -80, |-230| exceeds 200, so delta becomes -50 and the offset stops at
	    // -200.
	    if (Math.abs(headerOffset + delta) > headerHeight) {
		delta = -(headerHeight + headerOffset);
	    }
	} else if (visibleHeight <= headerHeight) {
	    if ((headerOffset + delta) > 0) {
		delta = -headerOffset;
	    }
	} else {
	    if ((headerOffset + delta) > 0 || Math.abs(headerOffset + delta) < headerHeight) {
		delta = -(headerHeight + headerOffset);
	    }
	}

	headerOffset += delta;

	// The remainder is taken from the clamped offset, before the snap to visibleHeight below.
	int remainder = scrollRange - Math.abs(headerOffset);

	// After this step the offset is -visibleHeight unless its magnitude already matched.
	if (visibleHeight != Math.abs(headerOffset)) {
	    headerOffset = -visibleHeight;
	}

	// When scrollHead is set and visibleHeight plus remainder equals the offset's magnitude, the
	// offset is pulled toward zero by remainder.
	if (scrollHead && visibleHeight + remainder == Math.abs(headerOffset)) {
	    headerOffset = -(Math.abs(headerOffset) - remainder);
	}

	if (visibleHeight == 0 && headerOffset != 0) {
	    return 0;
	}

	return headerOffset;
    }

    public float getScrollMultiplier() {
	return scrollMultiplier;
    }

    public void setScrollMultiplier(final float scrollMultiplier) {
	this.scrollMultiplier = scrollMultiplier;
    }

    public void translateHeader(final float headerOffset) {

	if (header == null)
	    return;

	// For example, an offset of -200 with the default multiplier gives a translation of -100.
	float translation = headerOffset * scrollMultiplier;

	if (headerOffset < header.getHeight()) {
	    header.setTranslationY(translation);
	} else if (headerOffset < header.getHeight()) {
	    Animation anim = new TranslateAnimation(0, 0, translation, translation);
	    anim.setFillAfter(true);
	    anim.setDuration(0);
	    header.startAnimation(anim);
	}
	// The clip is set from the rounded translation whenever a header exists.
	header.setClipY(Math.round(translation));
    }
}
