/*
 * Interpolator for drag auto-scroll speed that returns its input unchanged apart from float
 * rounding.
 */
package app.itemtouch;

import android.view.animation.Interpolator;

public final class ScrollInterpolator implements Interpolator
{
  public final int type;

  public ScrollInterpolator() {
    type = 1;
  }

  @Override
  public final float getInterpolation(float t) {
    // type is only ever set to 1, so the default branch runs.
    switch (type) {
      case 0:
        break;
      default:
        t = t - 1.0f + 1.0f;
        break;
    }
    return t;
  }
}
