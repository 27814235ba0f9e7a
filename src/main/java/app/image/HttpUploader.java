/*
 * Sends files to a server over OkHttp without blocking. One overload PUTs a single file as the raw
 * body; the other POSTs a multipart form with one part per file. Both hand the call to the client
 * from HttpClientProvider.getUploadInstance and report results only through the given Callback.
 * Errors thrown while building the request are logged, and the callback is then not invoked.
 */
package app.image;

import android.text.TextUtils;

import java.io.File;
import java.util.List;

import app.base.UserAgent;
import app.navigation.Logger2;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class HttpUploader {

    public static final int CONNECT_TIMEOUT = 5000;

    public static final int CONNECT_TIMEOUT_RETRY_COUNT = 2;

    /**
     * Sets the process-wide http.agent system property, which the JVM's HttpURLConnection uses as
     * its default User-Agent.
     */
    public static void init() {
        System.setProperty("http.agent", UserAgent.getInstance().getUserAgent());
    }

    public static void uploadFile(String url, File file, Callback responseCB) {
        try {
            // getMediaType("") always yields application/octet-stream, so the single-file PUT is
            // sent with that type.
            MediaType MEDIA_TYPE_PNG = MediaType.parse(getMediaType(""));
            RequestBody requestBody = RequestBody.create(MEDIA_TYPE_PNG, file);

            Request request = new Request.Builder()
                    .url(url)
                    .put(requestBody)
                    .build();

            HttpClientProvider.getUploadInstance().newCall(request).enqueue(responseCB);
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    public static void uploadFile(String url, List<File> files, Callback responseCB) {
        try {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (File file : files) {
                // Every part uses the field name images, and its media type comes from that file's
                // own name.
                builder.addFormDataPart("images", file.getName(),
                        RequestBody.create(MediaType.parse(getMediaType(file.getName())), file));
            }

            RequestBody requestBody = builder.build();

            Request request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .build();

            HttpClientProvider.getUploadInstance().newCall(request).enqueue(responseCB);
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    public static String getMediaType(String filename) {
        String s;
        if (TextUtils.isEmpty(filename)) {
            s = "application/octet-stream";
            return s;
        }

        // Matching is case-sensitive: photo.jpeg gives image/jpeg, but PHOTO.JPG and a.png both
        // give application/octet-stream.
        if (filename.endsWith(".jpg") || filename.endsWith(".jpeg")) {
            s = "image/jpeg";
        } else if (filename.endsWith(".gif")) {
            s = "image/gif";
        } else {
            s = "application/octet-stream";
        }

        return s;
    }

}
