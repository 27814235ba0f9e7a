package interpolator;

import android.graphics.Path;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/**
 * {@link android.graphics.Path}를 이용한 {@link Interpolator}
 */
public final class PathInterpolators {
    /**
     * 3차 베지어 곡선을 만듭니다.
     *
     * @param controlX1 는 베이지어 컨트롤 {@code x}의 첫 번째 좌표.
     * @param controlY1 는 베이지어 컨트롤 {@code y}의 첫 번째 좌표.
     * @param controlX2 는 베이지어 컨트롤 {@code x}의 두 번째 좌표.
     * @param controlY2 는 베이지어 컨트롤 {@code y}의 두 번째 좌표.
     * @return {@link Interpolator}.
     * @see PathInterpolator#PathInterpolator(float, float, float, float)
     */
    public static Interpolator create(final float controlX1, final float controlY1,
                                      final float controlX2, final float controlY2) {
        // Each call builds a new PathInterpolator. The curve runs from (0,0) to (1,1), for example
        // create(0.4f, 0f, 0.2f, 1f).
        return PathInterpolatorFactory.createCubic(controlX1, controlY1, controlX2, controlY2);
    }

    /**
     * 2차 베지어 곡선을 만듭니다.
     *
     * @param controlX 2차 베지어 컨트롤 {@code x}좌표.
     * @param controlY 2차 베지어 컨트롤 {@code y}좌표.
     * @return {@link Interpolator}.
     * @see PathInterpolator#PathInterpolator(float, float)
     */
    public static Interpolator create(final float controlX, final float controlY) {
        // There is a single control point. The curve still starts at (0,0) and ends at (1,1).
        return PathInterpolatorFactory.createQuadratic(controlX, controlY);
    }

    /**
     * 주어진 {@link android.graphics.Path}의 곡선으로 {@link Interpolator}를 만듭니다.
     *
     * @param path 곡선을 정의하는 {@link Path}.
     * @return {@link Interpolator}.
     * @see PathInterpolator#PathInterpolator(Path)
     */
    public static Interpolator create(final Path path) {
        // The path must start at (0,0), end at (1,1), and x must never decrease. Otherwise
        // PathInterpolator throws IllegalArgumentException.
        return PathInterpolatorFactory.createFromPath(path);
    }

    /**
     * Instances are never cached; every method returns a new interpolator.
     */
    public static final class PathInterpolatorFactory {
        public static Interpolator createCubic(final float controlX1, final float controlY1,
                                               final float controlX2, final float controlY2) {
            return new PathInterpolator(controlX1, controlY1, controlX2, controlY2);
        }

        public static Interpolator createFromPath(final Path path) {
            return new PathInterpolator(path);
        }

        public static Interpolator createQuadratic(final float controlX, final float controlY) {
            return new PathInterpolator(controlX, controlY);
        }
    }
}
