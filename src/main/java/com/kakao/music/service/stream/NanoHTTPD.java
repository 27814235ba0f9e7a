/*
 * The constructor binds a loopback ServerSocket and starts a daemon listener thread. Each accepted
 * socket gets its own daemon thread running handle(), which parses the request, asks serve() for a
 * Response, passes it to send() and closes the socket in every case. stop() closes the
 * ServerSocket, which ends the listener loop. Subclasses implement serve() and may override
 * cacheComplete() and onEvent(), both of which are called on the connection's thread.
 */
package com.kakao.music.service.stream;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * The small HTTP server the player's stream server is built on: it listens on 127.0.0.1:port,
 * reads each request (method, path, query parameters, lower-case header names) on its own thread
 * and writes the Response that serve() makes. A Response may copy its body into an OutputStream
 * as it is sent (the player caches a stream that way): once the whole body went out, that stream
 * is closed and cacheComplete() is told; a body cut short by the client is not reported.
 */
public abstract class NanoHTTPD {

    /**
     * Shared by all servers and keyed by file extension without the dot; for example "mp3" gives
     * "audio/mpeg".
     */
    protected static final Map<String, String> mimeTypes = new HashMap<String, String>();

    static {
        mimeTypes.put("m4a", "audio/mp4");
        mimeTypes.put("mp3", "audio/mpeg");
        mimeTypes.put("aac", "audio/aac");
        mimeTypes.put("txt", "text/plain");
        mimeTypes.put("html", "text/html");
    }

    private final ServerSocket serverSocket;
    private final Thread listener;

    public NanoHTTPD(int port) throws IOException {
        serverSocket = new ServerSocket(port, 16, InetAddress.getByName("127.0.0.1"));
        listener = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!serverSocket.isClosed()) {
                    try {
                        final Socket socket = serverSocket.accept();
                        Thread t = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                handle(socket);
                            }
                        });
                        t.setDaemon(true);
                        t.start();
                    } catch (IOException e) {
                        // accept() throws once stop() closes the socket, and that ends this
                        // thread; any other accept failure also ends listening.
                        return;
                    }
                }
            }
        }, "NanoHTTPD");
        listener.setDaemon(true);
        listener.start();
    }

    public void stop() {
        try {
            serverSocket.close();
            // Waits at most one second for the listener to end, and restores the interrupt flag if
            // the wait is interrupted.
            listener.join(1000);
        } catch (IOException ignored) {
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Called on each connection's own thread, so calls can overlap; uri and parms arrive decoded,
     * and header names arrive in lower case.
     */
    public abstract Response serve(String uri, String method, Properties header, Properties parms);

    /** The tee of a Response sent in full: its copy is complete. */
    public void cacheComplete(String uri, Properties parms) {
    }

    public void onEvent(String msg) {
    }

    private void handle(Socket socket) {
        try {
            InputStream in = socket.getInputStream();
            // ISO-8859-1 maps each byte to one char, so the request bytes reach the parser
            // unchanged.
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "ISO-8859-1"));
            String requestLine = reader.readLine();
            if (requestLine == null) {
                socket.close();
                return;
            }
            StringTokenizer st = new StringTokenizer(requestLine);
            // A request line with missing parts falls back to GET and "/".
            String method = st.hasMoreTokens() ? st.nextToken() : "GET";
            String target = st.hasMoreTokens() ? st.nextToken() : "/";
            Properties parms = new Properties();
            String uri = target;
            // The query is split before it is decoded, so an encoded %26 stays inside a value. For
            // example "/a%20b?id=7&x&=1" gives uri "/a b" and parms {id=7}: pairs lacking a key or
            // an '=' are dropped, and a repeated key keeps its last value.
            int q = target.indexOf('?');
            if (q >= 0) {
                uri = target.substring(0, q);
                for (String pair : target.substring(q + 1).split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        parms.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            uri = URLDecoder.decode(uri, "UTF-8");
            Properties header = new Properties();
            String line;
            // Headers are read up to the blank line and names are lower-cased with Locale.US, so
            // serve() can ask for "range". Lines without a colon are skipped, and a repeated
            // header keeps its last value.
            while ((line = reader.readLine()) != null && line.length() > 0) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    header.put(line.substring(0, colon).trim().toLowerCase(Locale.US), line.substring(colon + 1).trim());
                }
            }
            Response response = serve(uri, method, header, parms);
            if (response == null) {
                // A null from serve() is answered with a 500 text response.
                response = new Response(this, "500 Internal Server Error", "text/plain", "Error 500, no response.");
            }
            send(socket.getOutputStream(), response, uri, parms, "HEAD".equalsIgnoreCase(method));
        } catch (IOException e) {
            // Read and write errors go to onEvent with the exception's message, which may be null.
            onEvent(e.getMessage());
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void send(OutputStream out, Response r, String uri, Properties parms, boolean headOnly) throws IOException {
        // After the optional Content-Type line, headers are written in the order addHeader
        // received them.
        StringBuilder sb = new StringBuilder("HTTP/1.0 ").append(r.status).append("\r\n");
        if (r.mimeType != null) {
            sb.append("Content-Type: ").append(r.mimeType).append("\r\n");
        }
        for (Map.Entry<String, String> h : r.header.entrySet()) {
            sb.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
        }
        sb.append("\r\n");
        out.write(sb.toString().getBytes("ISO-8859-1"));
        if (r.data != null && !headOnly) {
            String len = r.header.get("Content-Length");
            // Content-Length, looked up with exactly this spelling, caps how much is read; without
            // it the body runs until the data stream ends. For example, a length of 40000 is read
            // in chunks of 16384, 16384 and 7232.
            long left = len == null ? Long.MAX_VALUE : Long.parseLong(len);
            byte[] buf = new byte[16 * 1024];
            try {
                while (left > 0) {
                    int n = r.data.read(buf, 0, (int) Math.min(buf.length, left));
                    if (n < 0) {
                        break;
                    }
                    out.write(buf, 0, n);
                    // The copy gets each chunk only after the client has received it.
                    if (r.tee != null) {
                        r.tee.write(buf, 0, n);
                    }
                    left -= n;
                }
                out.flush();
                if (r.tee != null) {
                    r.tee.close();
                    // Reached when the loop ends without an exception, whether left reached zero
                    // or the data stream ended first.
                    cacheComplete(uri, parms);
                }
            } finally {
                // The nested finally blocks close the data stream and then the copy, even if the
                // first close throws.
                try {
                    r.data.close();
                } finally {
                    if (r.tee != null) {
                        r.tee.close();
                    }
                }
            }
        } else {
            // With no body or a HEAD request, the streams are still closed.
            try {
                if (r.data != null) {
                    r.data.close();
                }
            } finally {
                if (r.tee != null) {
                    r.tee.close();
                }
            }
        }
        out.flush();
    }

    /** What serve() answers: status line text, MIME type, headers and the body. */
    public static class Response {
        public final String status;
        public final String mimeType;
        public final InputStream data;
        /**
         * Set only by the five-argument constructor; null means no copy is made.
         */
        final OutputStream tee;
        /** What the copy in tee is: 1 the whole track, 2 a part of it. */
        public int cacheType;
        /**
         * The insertion order is what send() writes, and adding a name again replaces its value.
         */
        final Map<String, String> header = new LinkedHashMap<String, String>();

        public Response(NanoHTTPD server, String status, String mimeType, InputStream data, OutputStream tee) {
            this.status = status;
            this.mimeType = mimeType;
            this.data = data;
            this.tee = tee;
        }

        public Response(NanoHTTPD server, String status, String mimeType, InputStream data) {
            this(server, status, mimeType, data, null);
        }

        public Response(NanoHTTPD server, String status, String mimeType, String text) {
            // Text is sent as UTF-8 bytes; a null text gives a response with no body.
            this(server, status, mimeType, text == null ? null : new ByteArrayInputStream(bytes(text)), null);
        }

        private static byte[] bytes(String text) {
            try {
                return text.getBytes("UTF-8");
            } catch (IOException e) {
                return new byte[0];
            }
        }

        public void addHeader(String name, String value) {
            header.put(name, value);
        }
    }
}
