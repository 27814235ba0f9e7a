/*
 * Stores bitmaps as files in the app's external cache directory, named by the hash code of their
 * URI, and decodes them back. A lazily built process-wide instance holds that directory; when it
 * is null, reads return null and writes do nothing. Writes go to a .tmp file first and are renamed
 * into place only after compression and close both succeed.
 */
package com.kakao.tv.player.utils.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.kakao.tv.player.utils.PlayerLog;

import java.io.File;
import java.io.FileOutputStream;

public class ImageFileCache {

    public static ImageFileCache instance;

    public File cacheDir;

    public ImageFileCache() {
        this.cacheDir = null;
    }

    /**
     * The name is the decimal String.hashCode of the URI, so a negative hash gives a name such as
     * "-42" and a temporary name "-42.tmp".
     */
    public static String getFilename(String uri) {
        return "" + uri.hashCode();
    }

    public static String getTmpFilename(String uri) {
        return ImageFileCache.getFilename(uri) + ".tmp";
    }

    public File getCacheDir() {
        return cacheDir;
    }

    /**
     * Double-checked locking: the synchronized block re-tests the field so two first callers build
     * only one instance; the cache directory is read once, at creation.
     */
    public static ImageFileCache getInstance(Context context) {

        if (ImageFileCache.instance == null) {
            synchronized (ImageFileCache.class) {
                if (ImageFileCache.instance == null) {
                    ImageFileCache imageFileCache = new ImageFileCache();
                    imageFileCache.cacheDir = context.getExternalCacheDir();
                    if (PlayerLog.isLogEnabled() && imageFileCache.cacheDir != null) {
                        PlayerLog.d(imageFileCache.cacheDir.getPath());
                    }
                    ImageFileCache.instance = imageFileCache;
                }
            }
        }

        return ImageFileCache.instance;
    }

    public Bitmap getImage(String uri) {
        if (cacheDir == null || uri == null) {
            return null;
        }

        File imgFile = new File(cacheDir, getFilename(uri));
        if (imgFile.exists()) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inPurgeable lets the system reclaim the decoded pixels on older Android
                // versions; newer versions ignore it.
                options.inPurgeable = true;
                return BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
            } catch (Exception | OutOfMemoryError oome) {
                // Decode failures, including running out of memory, fall through to return null,
                // the same result as a miss.
                if (PlayerLog.isLogEnabled()) {
                    oome.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * Only drops the static reference; the next getInstance builds a fresh instance and reads the
     * cache directory again.
     */
    public void purgeInstance() {
        if (ImageFileCache.instance != null) {
            synchronized (ImageFileCache.class) {
                ImageFileCache.instance = null;
            }
        }
    }

    public void setImage(String uri, Bitmap bitmap) {
        if (cacheDir == null || uri == null || bitmap == null) {
            return;
        }

        File tmpImgFile = new File(cacheDir, getTmpFilename(uri));
        File imgFile = new File(cacheDir, getFilename(uri));
        FileOutputStream fOut = null;
        boolean written = false;
        try {
            try {

                fOut = new FileOutputStream(tmpImgFile);
                // PNG이면 PNG, 나머지는 JPG.
                if (uri.length() > 4 && (uri.substring(uri.length() - 4, uri.length()).equals(".png") || uri.substring(uri.length() - 4, uri.length()).equals(".PNG"))) {
                    // The suffix test needs more than four characters, so "a.png" is stored as PNG
                    // while a URI of exactly ".png", or one ending ".Png", goes to JPEG.
                    written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                } else {
                    written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                }
            } catch (Exception e) {
                if (PlayerLog.isLogEnabled()) {
                    e.printStackTrace();
                }
            }
        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (Exception e) {
                    // A failed close may leave the file incomplete, so written is reset and no
                    // rename happens.
                    written = false;
                    if (PlayerLog.isLogEnabled()) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // If the write or rename fails, the .tmp file is removed so none is left behind.
        if (written) {
            tmpImgFile.renameTo(imgFile);
        }
        if (tmpImgFile.exists()) {
            tmpImgFile.delete();
        }
    }
}
