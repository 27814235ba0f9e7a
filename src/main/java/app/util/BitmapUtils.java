package app.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.kakao.fotolab.photoeditor.data.ImageInfo;

/** The photo editor's edits applied to a bitmap, and the file type an image is saved as. */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /**
     * The bitmap cut to the image's crop rect (fractions of its size), flipped and turned by its
     * crop rotation; the bitmap itself when nothing is edited, null when memory runs out.
     */
    public static Bitmap getEditedBitmap(Bitmap bitmap, ImageInfo imageInfo) {
        RectF crop = imageInfo.getCropRect();
        boolean cropped = crop.left != 0f || crop.top != 0f || crop.right != 1f || crop.bottom != 1f;
        if (!cropped && !imageInfo.getCropFlipH() && !imageInfo.getCropFlipV() && imageInfo.getCropRotation() % 360 == 0) {
            return bitmap;
        }
        Matrix m = new Matrix();
        m.postScale(imageInfo.getCropFlipH() ? -1 : 1, imageInfo.getCropFlipV() ? -1 : 1);
        m.postRotate(imageInfo.getCropRotation());
        int width = Math.max(1, (int) (bitmap.getWidth() * crop.width()));
        int height = Math.max(1, (int) (bitmap.getHeight() * crop.height()));
        try {
            return Bitmap.createBitmap(bitmap, (int) (crop.left * bitmap.getWidth()),
                    (int) (crop.top * bitmap.getHeight()), width, height, m, true);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /** "png" for PNG images, "jpg" for the rest. */
    public static String getExtFromMimeType(String mimeType) {
        return "image/png".equals(mimeType) ? "png" : "jpg";
    }

    public static Bitmap.CompressFormat getCompressFormatFromMimeType(String mimeType) {
        return "image/png".equals(mimeType) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
    }
}
