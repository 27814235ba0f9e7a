package bezier;

import android.animation.TypeEvaluator;

/**
 * Walks from one path point to the next: a curve follows its cubic Bezier, a line goes straight
 * and a move jumps to its end.
 */
public final class PointTypeEvaluator implements TypeEvaluator<PointValue> {
    @Override
    public PointValue evaluate(float t, PointValue start, PointValue end) {
        float x;
        float y;
        if (end.mOperation == PointValue.CURVE) {
            float u = 1 - t;
            float a = u * u * u;
            float b = 3 * u * u * t;
            float c = 3 * u * t * t;
            float d = t * t * t;
            x = a * start.mX + b * end.mControl0X + c * end.mControl1X + d * end.mX;
            y = a * start.mY + b * end.mControl0Y + c * end.mControl1Y + d * end.mY;
        } else if (end.mOperation == PointValue.LINE) {
            x = start.mX + t * (end.mX - start.mX);
            y = start.mY + t * (end.mY - start.mY);
        } else {
            x = end.mX;
            y = end.mY;
        }
        return PointValue.at(x, y);
    }
}
