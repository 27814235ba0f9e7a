/*
 * Static helpers for loading, sizing, rotating and recycling Android Bitmaps for the image
 * filters. Loading reads from a content Uri, a file path, an http URL or a Base64 string;
 * getImageBitmap first measures the image with getBitmapOfWidth and uses ImageBean.getScaleSize as
 * the decode sample size. Several helpers recycle their input when they return a different bitmap,
 * so callers must not touch the source afterwards. Most failures, including OutOfMemoryError in
 * the scaling helpers, come back as null or the untouched source instead of an exception.
 */
package net.daum.mf.imagefilter.util;

import app.util.ConcatHelpers;

import android.app.Activity;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

import net.daum.mf.imagefilter.util.io.CloseableUtils;
import net.daum.mf.imagefilter.util.io.FlushedInputStream;

public final class ImageFilterUtil {
    private ImageFilterUtil() {
    }

    /**
     * Keeps the aspect ratio, using only maxHeight for portrait input and only maxWidth otherwise;
     * 1000x2000 with max 500x800 gives 800/(2000/1000.0) = 400, so 400x800. Unlike resizeImage the
     * source is not recycled, and an OutOfMemoryError yields null.
     */
    public static Bitmap autoResizeImage(Bitmap src, int maxWidth, int maxHeight) {
        int newWidth;
        int newHeight;
        if (src.isRecycled()) {
            return src;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        if (h > w) {
            newWidth = (int) (maxHeight / ((double) h / w));
            newHeight = maxHeight;
        } else {
            newWidth = maxWidth;
            newHeight = (int) (maxWidth / ((double) w / h));
        }
        try {
            Bitmap dest = Bitmap.createScaledBitmap(src, newWidth, newHeight,
                    true);
            return dest;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Decodes bounds only, so no pixel memory is allocated; any exception, such as a Uri that
     * cannot be opened, gives a 0x0 ImageBean.
     */
    public static ImageBean getBitmapOfWidth(ContentResolver cr, Uri imageUri) {
        InputStream in = null;
        try {
            try {
                in = new FlushedInputStream(cr.openInputStream(imageUri));
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(in, null, o);
                return new ImageBean(o.outWidth, o.outHeight);
            } catch (Exception e) {
                ImageBean imageBean = new ImageBean(0, 0);
                return imageBean;
            }
        } finally {
            CloseableUtils.closeQuietly(in);
        }
    }

    public static Bitmap getBitmapWithBase64String(String base64String, int
            imageWidth, int imageHeight, boolean isTileMode) {
        ByteArrayInputStream bain = null;
        InputStream in = null;
        try {
            try {
                byte[] decodedString = Base64.decode(base64String.getBytes(),
                        0);
                bain = new ByteArrayInputStream(decodedString);
                in = new BufferedInputStream(bain);
                Bitmap response = null;
                BitmapFactory.Options options = null;
                // Tile mode decodes the whole image, copies its top-left imageWidth x imageHeight
                // pixels into a new bitmap, recycles the decoded one, then tiles that copy through
                // makePatternImage, which recycles it in turn.
                if (isTileMode) {
                    Bitmap bitmap = null;
                    try {
                        options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        bitmap = BitmapFactory.decodeStream(in, null, options);
                        // getPixels throws if the requested area is larger than the decoded image,
                        // and the catch then returns the decoded bitmap as it is; a failed decode
                        // leaves bitmap null and yields null.
                        int[] pixels = new int[imageWidth * imageHeight];
                        bitmap.getPixels(pixels, 0, imageWidth, 0, 0,
                                imageWidth, imageHeight);
                        bitmap.recycle();
                        bitmap = Bitmap.createBitmap(pixels, imageWidth,
                                imageHeight, Bitmap.Config.ARGB_8888);
                        response = makePatternImage(bitmap, imageWidth,
                                imageHeight);
                    } catch (Exception e) {
                        // Return whatever usable bitmap was produced before the failure
                        return bitmap != null && bitmap.isRecycled() ? null : bitmap;
                    }
                } else {
                    options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    options.outWidth = imageWidth;
                    options.outHeight = imageHeight;
                    response = BitmapFactory.decodeStream(in, null, options);
                }
                return response;
            } catch (Exception e2) {
                return null;
            }
        } finally {
            CloseableUtils.closeQuietly(in);
            CloseableUtils.closeQuietly(bain);
        }
    }

    /**
     * Maps the display rotation codes 1, 2 and 3 to 90, 180 and 270 degrees; any other code gives
     * 0.
     */
    public static int getDisplayRotation(Activity activity) {
        int rotation = activity.getWindowManager().getDefaultDisplay()
                .getRotation();
        switch (rotation) {
            case 1:
                return 90;
            case 2:
                return 180;
            case 3:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * The source is opened twice, once by getBitmapOfWidth to read its size and again for the
     * decode, so an http path makes two requests. Paths starting with "http" are fetched over
     * HttpURLConnection and all others are opened as local files; a malformed URL or I/O error
     * returns null, while other runtime exceptions propagate.
     */
    public static Bitmap getImageBitmap(String path) {
        InputStream in = null;
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        HttpURLConnection conn = null;
        FlushedInputStream bis = null;
        ImageBean bean = getBitmapOfWidth(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A 5000x3000 image decodes at sample size 4, about 1250x750; a 0x0 bean from a failed
        // measurement gives 1.
        options.inSampleSize = bean.getScaleSize();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        try {
            if (path.startsWith("http")) {
                URL url = new URL(path);
                conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                in = conn.getInputStream();
            } else {
                in = new FileInputStream(path);
            }
            bis = new FlushedInputStream(in);
            Bitmap connectBitmap = BitmapFactory.decodeStream(bis, null,
                    options);
            return connectBitmap;
        } catch (MalformedURLException e1) {
        } catch (IOException e2) {
        } finally {
            CloseableUtils.closeQuietly(bis);
            CloseableUtils.closeQuietly(in);
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }

    /**
     * Strings starting with 0x or 0X are parsed as hex, others as decimal, through a long that is
     * then cast to int: "0xFF" gives 255, and "0xFFFFFFFF" gives 4294967295, which the cast turns
     * into -1. Null or empty input gives 0, and text that cannot be parsed throws
     * NumberFormatException.
     */
    public static int getIntValue(String value) {
        int result = 0;
        if (value != null && !value.equals("")) {
            String target = value.replaceFirst("(?i)^0x", "");
            int radix = target.length() < value.length() ? 16 : 10;
            if (radix == 16) {
                target = target.toUpperCase(Locale.KOREA);
            }
            long lResult = Long.parseLong(target, radix);
            result = (int) lResult;
        }
        return result;
    }

    /**
     * Fills an imageWidth x imageHeight canvas with color -1, then paints the source repeated in
     * both directions from the top-left corner. The source is recycled, so callers must not use it
     * afterwards.
     */
    public static Bitmap makePatternImage(Bitmap srcBmp, int imageWidth,
                                          int imageHeight) {
        if (srcBmp == null) {
            return null;
        }
        Bitmap patternBmp = Bitmap.createBitmap(imageWidth, imageHeight,
                Bitmap.Config.ARGB_8888);
        BitmapShader bs = new BitmapShader(srcBmp, Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT);
        Paint p = new Paint();
        p.setShader(bs);
        Canvas c = new Canvas(patternBmp);
        c.drawColor(-1);
        c.drawPaint(p);
        recycleImageWithSafe(srcBmp);
        return patternBmp;
    }

    public static void recycleImageWithSafe(Bitmap bmp) {
        if (bmp != null && !bmp.isRecycled()) {
            bmp.recycle();
        }
    }

    /**
     * Does not keep the aspect ratio and recycles src when a new bitmap is returned; on
     * OutOfMemoryError it returns null and src stays intact.
     */
    public static Bitmap resizeImage(Bitmap src, int newWidth, int newHeight) {
        try {
            Bitmap dest = Bitmap.createScaledBitmap(src, newWidth, newHeight,
                    true);
            if (dest != src) {
                recycleImageWithSafe(src);
            }
            return dest;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    public static Bitmap rotate(Bitmap src, int rotation) {
        return rotateAndMirror(src, rotation, false);
    }

    /**
     * Returns src itself for rotation 0 without mirroring or for a null src. Otherwise src is
     * recycled when a new bitmap is made, and on OutOfMemoryError src is returned untouched.
     */
    public static Bitmap rotateAndMirror(Bitmap src, int rotation, boolean
            isMirror) {
        if (rotation == 0 && !isMirror) {
            return src;
        }
        if (src == null) {
            return src;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(rotation, src.getWidth() / 2.0f, src.getHeight() /
                2.0f);
        // Scaling x by -1 flips the rotated image into negative x, so it is shifted back by the
        // rotated result's width, which is the source height at 90 or 270 because the sides swap.
        if (isMirror) {
            matrix.postScale(-1.0f, 1.0f);
            // -90 becomes 270 and 450 becomes 90; rotations below -360 stay negative and, like
            // angles that are not multiples of 90 such as 45, reach the exception.
            int normDegrees = ((rotation + 360) % 360) % 360;
            switch (normDegrees) {
                case 0:
                case 180:
                    matrix.postTranslate(src.getWidth(), 0.0f);
                    break;
                case 90:
                case 270:
                    matrix.postTranslate(src.getHeight(), 0.0f);
                    break;
                default:
                    throw new IllegalArgumentException(ConcatHelpers
                            .concatIntAndString(normDegrees, "Invalid degrees="));
            }
        }
        try {
            Bitmap dest = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src
                    .getHeight(), matrix, false);
            if (src != dest) {
                src.recycle();
                return dest;
            }
            return dest;
        } catch (OutOfMemoryError e) {
            return src;
        }
    }

    /**
     * Does the same bounds-only measurement as the Uri overload, for http URLs or file paths; any
     * failure returns 0x0, and a null path ends up there too because startsWith throws inside the
     * try.
     */
    public static ImageBean getBitmapOfWidth(String path) {
        InputStream in = null;
        HttpURLConnection conn = null;
        try {
            InputStream source;
            if (path.startsWith("http")) {
                URL url = new URL(path);
                conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                source = conn.getInputStream();
            } else {
                source = new FileInputStream(path);
            }
            in = new FlushedInputStream(source);
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, o);
            return new ImageBean(o.outWidth, o.outHeight);
        } catch (Exception e) {
            return new ImageBean(0, 0);
        } finally {
            CloseableUtils.closeQuietly(in);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Holds measured pixel dimensions and turns them into a power-of-two decode sample size.
     */
    public static class ImageBean {
        public static final int SIZE_BIGLARGE = 4;
        public static final int SIZE_LARGE = 2;
        public static final int SIZE_MEDIUM = 2;
        public static final int SIZE_SMALL = 1;
        public static final int SIZE_SMALLSMALL = 1;
        private final int height;
        private final int width;

        public ImageBean(int width, int height) {
            this.width = width;
            this.height = height;
        }

        private boolean isBigLargeSize() {
            return this.width >= 4800 || this.height >= 4800;
        }

        private boolean isLargeSize() {
            if (this.width >= 3200 && this.width < 4800) {
                return true;
            }
            if (this.height >= 3200 && this.height < 4800) {
                return true;
            }
            return false;
        }

        private boolean isMediumSize() {
            if (this.width >= 1600 && this.width < 3200) {
                return true;
            }
            if (this.height >= 1600 && this.height < 3200) {
                return true;
            }
            return false;
        }

        private boolean isSmallSize() {
            if (this.width >= 512 && this.width < 1600) {
                return true;
            }
            if (this.height >= 512 && this.height < 1600) {
                return true;
            }
            return false;
        }

        /**
         * Tiers are checked from the largest down, and either side can trigger one: 4800 or more
         * gives 4, 1600 up to 4799 gives 2, and anything smaller gives 1. For example, 1000x3500
         * gives 2 through its height.
         */
        public int getScaleSize() {
            if (isBigLargeSize()) {
                return 4;
            }
            if (isLargeSize()) {
                return 2;
            }
            if (isMediumSize()) {
                return 2;
            }
            isSmallSize();
            return 1;
        }
    }
}
