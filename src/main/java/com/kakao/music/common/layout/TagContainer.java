/*
 * Flow layout of tag labels: addTag creates a styled TextView for each string, and a child wraps
 * to a new row when it would pass the right edge. onMeasure measures every child and stores
 * rowHeight. onLayout reuses rowHeight to step down rows, so layout depends on a prior measure.
 * Style fields are read only inside addTag, so changing them affects only tags added afterwards.
 */
package com.kakao.music.common.layout;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kakao.music.R;

import java.util.List;

public class TagContainer extends ViewGroup {
	public interface OnTagClickListener {
		void onClick(String tag);
	}

	/**
	 * Per-child gaps: horizontal_spacing follows each child in a row, and vertical_spacing is
	 * added to the child's height when row height is computed.
	 */
	public static class TagLayoutParams extends ViewGroup.LayoutParams {
		public final int horizontal_spacing;
		public final int vertical_spacing;

		/**
		 * @param horizontal_spacing Pixels between items, horizontally
		 * @param vertical_spacing   Pixels between items, vertically
		 */
		public TagLayoutParams(int horizontal_spacing, int vertical_spacing) {
			super(0, 0);
			this.horizontal_spacing = horizontal_spacing;
			this.vertical_spacing = vertical_spacing;
		}
	}

	/**
	 * Set by setOnClickTag; each tag view gets a TagClickListener bound to this container.
	 */
	public OnTagClickListener onTagClickListener;

	/**
	 * Height of the tallest child across all rows plus its vertical spacing, from the latest
	 * onMeasure; onLayout moves down each row by this amount.
	 */
	public int rowHeight;

	public int tagBackgroundResId = R.drawable.selector_default;
	public int tagPaddingBottom;
	public int tagPaddingLeft;
	public int tagPaddingRight;
	public int tagPaddingTop;
	public int tagTextColor;
	public int tagTextSize;
	public int tagHorizontalSpacing;
	public int tagVerticalSpacing;

	public TagContainer(Context context) {
		this(context, null);
	}

	public TagContainer(Context context, AttributeSet attrs) {
		super(context, attrs);

		final Resources r = getResources();
		tagTextSize = r.getDimensionPixelSize(R.dimen.tag_text_size);
		tagPaddingBottom = r.getDimensionPixelSize(R.dimen.dp1_5);
		tagTextColor = r.getColor(R.color.music_tab_noti);
		tagHorizontalSpacing = 20;
		tagVerticalSpacing = 0;
	}

	/**
	 * Copies the current spacing, padding, text size, color and background into a new TextView.
	 * The text size is set in raw pixels, and the content description is the text with a Korean
	 * word for "button" appended.
	 */
	public void addTag(String text) {
		ViewGroup.LayoutParams lp = new TagLayoutParams(tagHorizontalSpacing, tagVerticalSpacing);
		TextView textView = new TextView(getContext());
		textView.setPadding(tagPaddingLeft, tagPaddingTop, tagPaddingRight, tagPaddingBottom);
		textView.setIncludeFontPadding(false);
		textView.setLayoutParams(lp);
		textView.setText(text);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tagTextSize);
		textView.setTextColor(tagTextColor);
		textView.setBackgroundResource(tagBackgroundResId);
		textView.setContentDescription(text + " 버튼");
		textView.setOnClickListener(new TagClickListener(this));
		addView(textView);
	}

	/**
	 * Replaces all existing tags; a null or empty list leaves the container empty.
	 */
	public void addTags(List<String> tags) {
		removeAllViews();
		if (tags != null && !tags.isEmpty()) {
			for (String tag : tags) {
				addTag(tag);
			}
		}
	}

	@Override
	public final boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return (p instanceof TagLayoutParams);
	}

	@Override
	public final ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new TagLayoutParams(1, 1);
	}

	@Override
	public final void onLayout(boolean changed, int l, int t, int r, int b) {
		final int count = getChildCount();
		final int width = r - l;
		int x = getPaddingLeft();
		int y = getPaddingTop();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}

			final int childWidth = child.getMeasuredWidth();
			final int childHeight = child.getMeasuredHeight();
			TagLayoutParams lp = (TagLayoutParams) child.getLayoutParams();
			// A child wraps to the next row, back at the left padding, when its right edge would
			// pass the container width.
			if (x + childWidth > width) {
				y += rowHeight;
				x = getPaddingLeft();
			}
			child.layout(x, y, x + childWidth, y + childHeight);
			x += childWidth + lp.horizontal_spacing;
		}
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Gives the content area inside the padding; each child is measured AT_MOST this width.
		int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

		final int count = getChildCount();
		int lineHeight = 0;
		int xPos = getPaddingLeft();
		int yPos = getPaddingTop();

		final int childHeightMeasureSpec;
		// An AT_MOST height is passed down as a limit on each child. EXACTLY and UNSPECIFIED both
		// leave the child height unbounded.
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
			childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
		} else {
			childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}

		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}

			TagLayoutParams lp = (TagLayoutParams) child.getLayoutParams();
			child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), childHeightMeasureSpec);
			int childw = child.getMeasuredWidth();
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.vertical_spacing);

			// Example: width 300, padding 0, spacing 20 and three children each 120 wide. x goes
			// 0, then 140, then 260, and 260 + 120 > 300 wraps the third child to the next row.
			if (xPos + childw > width) {
				xPos = getPaddingLeft();
				yPos += lineHeight;
			}

			xPos += childw + lp.horizontal_spacing;
		}
		this.rowHeight = lineHeight;

		// UNSPECIFIED takes exactly the height the rows need, and AT_MOST takes that height capped
		// at the limit. EXACTLY keeps the given size minus the vertical padding.
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			height = yPos + lineHeight;
		} else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
			int useHeight = yPos + lineHeight;
			if (useHeight < height) {
				height = useHeight;
			}
		}
		setMeasuredDimension(width, height);
	}

	public void setOnClickTag(OnTagClickListener listener) {
		onTagClickListener = listener;
	}

	public void setTagFontSize(int fontSize) {
		tagTextSize = fontSize;
	}

	public void setTagTextBackgroundResId(int resId) {
		tagBackgroundResId = resId;
	}

	public void setTagTextColor(int color) {
		tagTextColor = color;
	}
}
