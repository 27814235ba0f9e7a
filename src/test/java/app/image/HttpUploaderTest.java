/*
 * Uploads a small file through HttpUploader, then downloads the URL given in the answer and checks
 * that the server returns the same bytes as a JPEG. A latch bridges the asynchronous callback to
 * the test thread, and an AtomicReference carries the response body across.
 */
package app.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import stubs.server.LocalApi;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** M5: an image uploaded to v11/images is kept by the server and served under the URL it answers. */
@RunWith(RobolectricTestRunner.class)
public class HttpUploaderTest {

    @Test
    public void uploadedImageIsServedBack() throws Exception {
        // Member 5001 is signed in before the upload starts.
        LocalApi.signedIn(RuntimeEnvironment.getApplication(), 5001);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.jpg");
        // Four payload bytes between the JPEG start (FF D8) and end (FF D9) markers; the download
        // must match them byte for byte.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9};
        Files.write(file.toPath(), bytes);

        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> body = new AtomicReference<>();
        HttpUploader.uploadFile(ApiUrls.API_IMAGE_UPLOAD, Collections.singletonList(file), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failure also counts down, so the test fails at the checks below, with body still
                // null, rather than waiting out the timeout.
                done.countDown();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body.set(response.body().string());
                done.countDown();
            }
        });
        // await returns false if neither callback runs within 10 seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));

        JsonObject answer = JsonParser.parseString(body.get()).getAsJsonObject();
        // One file was sent, so exactly one URL is expected back.
        assertEquals(1, answer.getAsJsonArray("imageUrlList").size());
        String url = answer.getAsJsonArray("imageUrlList").get(0).getAsString();
        // The URL is fetched with the app's shared client, and try-with-resources closes the
        // response.
        try (Response image = HttpClientProvider.getInstance().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals("image/jpeg", image.header("Content-Type"));
            assertArrayEquals(bytes, image.body().bytes());
        }
    }
}
