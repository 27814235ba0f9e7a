/*
 * Contract for turning an image URI, plus an optional extra object, into a readable stream.
 */
package app.image.downloader;

import java.io.IOException;
import java.io.InputStream;

public interface ImageDownloader {
    InputStream getStream(String imageUri, Object extra) throws IOException;
}
