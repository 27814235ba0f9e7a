// Stream cache replacement (the melon stream cache library is not served): keeps the streams the
// player fetched in a cache folder and hands the player the cached copy.
package com.iloen.melon.mcache;

import android.net.Uri;

import com.iloen.melon.mcache.error.MCacheError;
import com.iloen.melon.mcache.util.MCacheLogListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The stream cache. Configured through system properties as the app sets them before
 * startCaching: KEY_CACHE_PATH (folder), KEY_CACHE_SIZE (bytes, may be written as a product such
 * as "1024 * 1024 * 500"). convertProxyUri fetches a cacheable stream once into the folder, under
 * its content id, and answers the file's URI; later calls for the same content are cache hits. A
 * stream that may not be cached, or that can't be fetched, is handed on by its source URL. The
 * oldest files go when the folder grows past the size. Streams are stored as served; the key given
 * with a stream is not needed for them.
 */
public class MelonStreamCacheManager {

    private static final MelonStreamCacheManager INSTANCE = new MelonStreamCacheManager();

    private volatile boolean running;
    private volatile MCacheLogListener logListener;
    private File cacheDir;
    private long cacheSize;

    public static MelonStreamCacheManager getInstance() {
        return INSTANCE;
    }

    public boolean isRunning() {
        return running;
    }

    public void setLogListener(MCacheLogListener listener) {
        this.logListener = listener;
    }

    public synchronized void startCaching() throws MCacheError {
        String path = System.getProperty("KEY_CACHE_PATH", new File(System.getProperty("java.io.tmpdir"), "mcache").getPath());
        File dir = new File(path);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new MCacheError("cache folder can't be made: " + dir, null);
        }
        cacheDir = dir;
        cacheSize = parseSize(System.getProperty("KEY_CACHE_SIZE", "524288000"));
        running = true;
    }

    public synchronized void stopCaching() {
        running = false;
    }

    /** The URI the player should open for a stream described by CacheUrlBuilder.build(). */
    public String convertProxyUri(String builtUrl, String decKey) {
        Uri built = Uri.parse(builtUrl);
        String contentId = built.getQueryParameter(CacheUrlBuilder.PARAM_CONTENT_ID);
        boolean cacheable = Boolean.parseBoolean(built.getQueryParameter(CacheUrlBuilder.PARAM_CACHE));
        String source = stripCacheParams(built);
        File dir = cacheDir;
        if (!running || !cacheable || dir == null || contentId == null || contentId.isEmpty()) {
            return source;
        }
        File file = new File(dir, contentId + ".mcache");
        synchronized (this) {
            if (file.length() > 0) {
                file.setLastModified(System.currentTimeMillis());
                MCacheLogListener listener = logListener;
                if (listener != null) listener.onCacheHitLog(source, file.length());
                return Uri.fromFile(file).toString();
            }
            try {
                fetch(source, file);
                trim(dir, file);
                return Uri.fromFile(file).toString();
            } catch (IOException e) {
                MCacheLogListener listener = logListener;
                if (listener != null) listener.onErrorLog(source, contentId, new MCacheError("fetch failed", e));
                return source;
            }
        }
    }

    private static String stripCacheParams(Uri built) {
        Uri.Builder b = built.buildUpon().clearQuery();
        for (String name : built.getQueryParameterNames()) {
            if (name.equals(CacheUrlBuilder.PARAM_CONTENT_ID) || name.equals(CacheUrlBuilder.PARAM_CACHE)) continue;
            for (String value : built.getQueryParameters(name)) {
                b.appendQueryParameter(name, value);
            }
        }
        return b.build().toString();
    }

    private static void fetch(String source, File file) throws IOException {
        File part = new File(file.getPath() + ".part");
        HttpURLConnection c = (HttpURLConnection) new URL(source).openConnection();
        try {
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            if (c.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + c.getResponseCode() + " for " + source);
            }
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[16384];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
        } finally {
            c.disconnect();
        }
        if (!part.renameTo(file)) {
            part.delete();
            throw new IOException("can't store " + file);
        }
    }

    private void trim(File dir, File keep) {
        File[] files = dir.listFiles((d, name) -> name.endsWith(".mcache"));
        if (files == null) return;
        long total = 0;
        for (File f : files) total += f.length();
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (File f : files) {
            if (total <= cacheSize) break;
            if (f.equals(keep)) continue;
            total -= f.length();
            f.delete();
        }
    }

    private static long parseSize(String value) {
        long size = 1;
        try {
            for (String factor : value.split("\\*")) size *= Long.parseLong(factor.trim());
        } catch (NumberFormatException e) {
            size = 524288000L;
        }
        return size;
    }
}
