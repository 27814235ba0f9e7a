package common;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.media.ExifInterface;
import android.util.DisplayMetrics;

import java.io.IOException;

import com.nostra13.universalimageloader.core.assist.ImageSize;

/** Geometry helpers of the photo editor: display size, image bounds and rotation, view matrices. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** The activity's display in pixels, in its current orientation. */
    public static ImageSize getDisplaySize(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return new ImageSize(metrics.widthPixels, metrics.heightPixels);
    }

    /** Fills options' outWidth, outHeight and outMimeType from the file without decoding pixels. */
    public static void justDecodeBound(String filePath, BitmapFactory.Options options) {
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inJustDecodeBounds = false;
    }

    /** The clockwise rotation in degrees that the file's EXIF orientation asks for; 0 without one. */
    public static int getImageExifRotation(String filePath) {
        try {
            switch (new ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * Image to view: moves the image by translate (the crop centre to the origin), flips it, turns it
     * by rotation degrees, scales it, then moves it to viewCenter.
     */
    public static Matrix getMatrix(PointF translate, boolean flipH, boolean flipV, float rotation, float scale, PointF viewCenter) {
        Matrix m = new Matrix();
        m.postTranslate(translate.x, translate.y);
        m.postScale(flipH ? -1f : 1f, flipV ? -1f : 1f);
        m.postRotate(rotation);
        m.postScale(scale, scale);
        m.postTranslate(viewCenter.x, viewCenter.y);
        return m;
    }

    public static float getPointsDistance(PointF first, PointF second) {
        return (float) Math.hypot(first.x - second.x, first.y - second.y);
    }
}
