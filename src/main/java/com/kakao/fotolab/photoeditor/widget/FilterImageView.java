/*
 * Shows bitmaps with slightly rounded corners by wrapping each non-null bitmap in a
 * RoundedBitmapDrawable with a 2-pixel corner radius.
 */
package com.kakao.fotolab.photoeditor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

public class FilterImageView extends ImageView {
	public FilterImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public FilterImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public FilterImageView(Context context) {
		super(context);
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		// A null bitmap cannot be wrapped, so it goes to ImageView unchanged, which clears the
		// image.
		if (bitmap == null) {
			super.setImageBitmap(bitmap);
		} else {
			RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
			drawable.setCornerRadius(2f);
			setImageDrawable(drawable); 
		}
	}
}
