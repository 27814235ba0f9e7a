package bezier;

import java.util.ArrayList;
import java.util.Collection;

/** A path built of moves, lines and cubic curves, kept as its points for an animator to walk. */
public final class BezierPath {
    private final ArrayList<PointValue> points = new ArrayList<>();

    public void moveTo(float x, float y) {
        points.add(PointValue.moveTo(x, y));
    }

    public void lineTo(float x, float y) {
        points.add(PointValue.lineTo(x, y));
    }

    /** A cubic curve from the last point through control points (c0x, c0y) and (c1x, c1y) to (x, y). */
    public void curveTo(float c0x, float c0y, float c1x, float c1y, float x, float y) {
        points.add(PointValue.curveTo(c0x, c0y, c1x, c1y, x, y));
    }

    public Collection<PointValue> getPoints() {
        return points;
    }
}
