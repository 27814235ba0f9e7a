// Stream-cache replacement (the streaming cache library can't be had): a small proxy on
// 127.0.0.1 that the player reads streams through. A stream that may be cached is kept in the
// cache folder (system property KEY_CACHE_PATH) under its content id and served from there the
// next time. Streams of the replacement server are plain, so the key that comes with a stream is
// not needed.
package com.iloen.melon.mcache;

import android.net.Uri;

import com.iloen.melon.mcache.error.MCacheError;
import com.iloen.melon.mcache.util.MCacheLogListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class MelonStreamCacheManager {
    private static final MelonStreamCacheManager INSTANCE = new MelonStreamCacheManager();

    private ServerSocket server;
    private MCacheLogListener logListener;

    public static MelonStreamCacheManager getInstance() {
        return INSTANCE;
    }

    public void setLogListener(MCacheLogListener listener) {
        this.logListener = listener;
    }

    public synchronized boolean isRunning() {
        return server != null && !server.isClosed();
    }

    public synchronized void startCaching() throws MCacheError {
        if (isRunning()) return;
        try {
            server = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new MCacheError("stream proxy could not start", e);
        }
        ServerSocket s = server;
        Thread t = new Thread(() -> {
            while (!s.isClosed()) {
                try {
                    Socket client = s.accept();
                    new Thread(() -> serve(client), "mcache-stream").start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "mcache-proxy");
        t.setDaemon(true);
        t.start();
    }

    public synchronized void stopCaching() {
        if (server != null) {
            try {
                server.close();
            } catch (IOException ignored) {
            }
            server = null;
        }
    }

    /** The address the player reads a built stream url from. */
    public String convertProxyUri(String builtUrl, String decKey) {
        return "http://127.0.0.1:" + server.getLocalPort() + "/stream?" + Uri.parse(builtUrl).getEncodedQuery();
    }

    private void serve(Socket client) {
        try (Socket c = client; OutputStream out = c.getOutputStream()) {
            String line = readLine(c.getInputStream());
            String path = line.split(" ")[1];
            Uri uri = Uri.parse("http://proxy" + path);
            String src = uri.getQueryParameter("src");
            String cid = uri.getQueryParameter("cid");
            boolean cache = Boolean.parseBoolean(uri.getQueryParameter("cache"));
            File cached = new File(System.getProperty("KEY_CACHE_PATH", System.getProperty("java.io.tmpdir")), "mcache_" + cid);
            if (cache && cached.isFile()) {
                if (logListener != null) logListener.onCacheHitLog(cid, cached.length());
                try (InputStream in = new FileInputStream(cached)) {
                    respond(out, cached.length(), in, null);
                }
                return;
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(src).openConnection();
            try (InputStream in = conn.getInputStream();
                 OutputStream copy = cache ? new FileOutputStream(cached) : null) {
                respond(out, conn.getContentLengthLong(), in, copy);
            }
        } catch (Exception e) {
            if (logListener != null) logListener.onErrorLog("stream", String.valueOf(e.getMessage()), new MCacheError("stream failed", e));
        }
    }

    private static void respond(OutputStream out, long length, InputStream in, OutputStream copy) throws IOException {
        String head = "HTTP/1.1 200 OK\r\nContent-Type: audio/mpeg\r\n"
                + (length >= 0 ? "Content-Length: " + length + "\r\n" : "") + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        byte[] buf = new byte[16384];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
            if (copy != null) copy.write(buf, 0, n);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int b; (b = in.read()) >= 0 && b != '\n'; ) {
            if (b != '\r') sb.append((char) b);
        }
        return sb.toString();
    }
}
