/*
 * Opens an input stream for an image URI, chosen by its scheme. Local files, app assets and
 * content-provider URIs are supported, and any other scheme throws. A video source, whether a file
 * path or a content URI, is turned into a thumbnail that is PNG-encoded into memory, so the caller
 * gets image bytes rather than video data. The application context taken in the constructor is the
 * only state, used for assets and the content resolver.
 */
package app.image.downloader;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.imageloader2.FixedLengthInputStream;
import app.util.ConcatHelpers;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;

public class BaseImageDownloader implements ImageDownloader {
    /**
     * Default timeouts in milliseconds, 5 s to connect and 20 s to read, matching the values the
     * one-argument constructor passes on.
     */
    public static final int DEFAULT_HTTP_CONNECT_TIMEOUT = 5000;
    public static final int DEFAULT_HTTP_READ_TIMEOUT = 20000;
    public final Context appContext;

    public BaseImageDownloader(Context context) {
        // Delegates with the 5000 ms connect and 20000 ms read defaults.
        this(context, 5000, 20000);
    }

    @Override // app.image.downloader.ImageDownloader
    public InputStream getStream(String imageUri, Object extra) throws IOException {
        // Cases match on the Scheme enum's ordinal, so reordering that enum's constants would
        // silently send URIs to the wrong branch.
        int schemeOrdinal = Scheme.ofUri(imageUri).ordinal();
        switch (schemeOrdinal) {
            case 2: {
                // local file; a video file is served as a PNG thumbnail
                String cropQuery = Scheme.FILE.crop(imageUri);
                String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(imageUri);
                String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl);
                // The MIME type is inferred from the extension alone, so a video with a missing or
                // unknown extension is read as raw file bytes.
                if (mimeTypeFromExtension != null && mimeTypeFromExtension.startsWith("video/")) {
                    Bitmap createVideoThumbnail = ThumbnailUtils.createVideoThumbnail(cropQuery, 2);
                    if (createVideoThumbnail != null) {
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality argument 0 has no effect on the output.
                        createVideoThumbnail.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream);
                        return new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
                    }
                    // A video whose thumbnail cannot be made yields null rather than the file's
                    // own bytes.
                    return null;
                }
                // Reads through a 32768-byte buffer, and the wrapper is given the file's byte
                // length as the stream's total size.
                BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(cropQuery), 32768);
                File file = new File(cropQuery);
                return new FixedLengthInputStream(bufferedInputStream, (int) file.length());
            }
            case 4: {
                // asset
                String assetPath = Scheme.ASSETS.crop(imageUri);
                return appContext.getAssets().open(assetPath);
            }
            case 3: {
                // content provider; video thumbnails and contact photos are handled separately
                ContentResolver contentResolver = this.appContext.getContentResolver();
                Uri uri = Uri.parse(imageUri);
                // The MIME type reported by the provider is null when unknown, which skips the
                // video branch.
                String type = this.appContext.getContentResolver().getType(uri);
                if (type != null && type.startsWith("video/")) {
                    Bitmap thumbnail = MediaStore.Video.Thumbnails.getThumbnail(contentResolver,
                            Long.valueOf(uri.getLastPathSegment()).longValue(), 1, null);
                    if (thumbnail != null) {
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        thumbnail.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream);
                        return new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
                    }
                } else if (imageUri.startsWith("content://com.android.contacts/")) {
                    // true asks the contacts provider for the high-resolution photo where one
                    // exists.
                    return ContactsContract.Contacts.openContactPhotoInputStream(this.appContext.getContentResolver(), uri, true);
                }
                return contentResolver.openInputStream(uri);
            }
            default:
                // Any URI whose scheme ordinal is not 2, 3 or 4 ends here, including those Scheme
                // cannot recognise.
                throw new UnsupportedOperationException(ConcatHelpers.concat("ImageLoader doesn't support scheme(protocol) by default [",
                        imageUri,
                        "]. You should implement this support yourself (BaseImageDownloader.getStreamFromOtherSource(...))"));
        }
    }

    public BaseImageDownloader(Context context, int connectTimeout, int readTimeout) {
        // Holding the application context rather than the one passed in keeps an Activity from
        // being retained by this downloader.
        this.appContext = context.getApplicationContext();
    }
}
