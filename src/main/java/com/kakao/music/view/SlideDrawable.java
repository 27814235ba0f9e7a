/*
 * Wraps a drawable and draws it shifted horizontally by offset times position times its bounds
 * width, invalidating itself whenever either value changes; for example, width 100, offset 0.3 and
 * position 1 move it 30 pixels left.
 */
package com.kakao.music.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

public class SlideDrawable extends InsetDrawable implements Drawable.Callback
{

	  /**
	   * Reused on every draw to avoid allocating a Rect each frame.
	   */
	  private final Rect mTmpRect = new Rect();

	  private float mOffset;
	  private float mPosition;

	  public SlideDrawable(Drawable wrapped)
	  {
	    super(wrapped, 0);
	  }

	  public void setPosition(float position)
	  {
	    mPosition = position;
	    invalidateSelf();
	  }

	  public float getPosition()
	  {
	    return mPosition;
	  }

	 public void setOffset(float offset)
	 {
	    mOffset = offset;
	    invalidateSelf();
	 }

	  @Override
	  public void draw(Canvas canvas)
	  {
	    copyBounds(mTmpRect);
	    canvas.save();
	    canvas.translate(-mOffset * mTmpRect.width() * mPosition, 0);
	    super.draw(canvas);
	    canvas.restore();
	  }

}
