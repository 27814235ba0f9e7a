package bezier;

/**
 * One point of a path: where a segment ends (mX, mY), how it gets there (a move, a line or a cubic
 * curve) and, for a curve, its two control points.
 */
public final class PointValue {
    public static final int MOVE = 0;
    public static final int LINE = 1;
    public static final int CURVE = 2;

    public final float mX;
    public final float mY;
    public final float mControl0X;
    public final float mControl0Y;
    public final float mControl1X;
    public final float mControl1Y;
    public final int mOperation;

    private PointValue(int operation, float c0x, float c0y, float c1x, float c1y, float x, float y) {
        mOperation = operation;
        mControl0X = c0x;
        mControl0Y = c0y;
        mControl1X = c1x;
        mControl1Y = c1y;
        mX = x;
        mY = y;
    }

    public static PointValue moveTo(float x, float y) {
        return new PointValue(MOVE, 0, 0, 0, 0, x, y);
    }

    public static PointValue lineTo(float x, float y) {
        return new PointValue(LINE, 0, 0, 0, 0, x, y);
    }

    public static PointValue curveTo(float c0x, float c0y, float c1x, float c1y, float x, float y) {
        return new PointValue(CURVE, c0x, c0y, c1x, c1y, x, y);
    }

    /** A point where the animation stands between two path points. */
    public static PointValue at(float x, float y) {
        return moveTo(x, y);
    }
}
