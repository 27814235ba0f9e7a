// Replacement API server: stands in for the music API server (and the sign-in service's token
// calls), which can't be had. A small HTTP server on 127.0.0.1 that keeps its data in memory,
// seeded from stubs/server/seed.json, and answers each call with its real effect.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Executors;

/**
 * Starts with {@link #start(Path)} on a free port of 127.0.0.1. The app reaches it as its HTTP
 * proxy (see {@link LocalApi}), so requests arrive in absolute form ("GET http://host/v11/…");
 * only the path and query are looked at. Calls that no route knows answer 404 and are logged.
 */
public final class ApiServer {

    /** The parts' calls; a part adds its own {@link Routes.RouteSet} here. */
    static final Routes.RouteSet[] ROUTE_SETS = {
            new SocialRoutes(),
            new SignInRoutes(),
            new StartRoutes(),
            new TabRoutes(),
            new PlaybackRoutes(),
            new StoreRoutes(),
            new RoomRoutes(),
            new MediaRoutes(),
            new AccountRoutes(),
    };

    /** Default seed file, relative to the project folder; -Dstubs.seed overrides it. */
    public static final String SEED = "stubs/server/seed.json";

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Store store;
    private final Path seed;
    private final Routes routes = new Routes();
    private final HttpServer http;

    private ApiServer(Path seed) throws IOException {
        this.seed = seed;
        this.store = Store.load(seed);
        for (Routes.RouteSet set : ROUTE_SETS) {
            set.register(routes);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        }));
    }

    public static ApiServer start(Path seed) throws IOException {
        ApiServer s = new ApiServer(seed);
        s.http.start();
        return s;
    }

    public static Path defaultSeed() {
        return Paths.get(System.getProperty("stubs.seed", SEED));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Back to the seed: every change made by the calls so far is dropped. */
    public void reset() throws IOException {
        Store fresh = Store.load(seed);
        synchronized (store) {
            store.replaceFrom(fresh);
        }
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try (InputStream in = ex.getRequestBody()) {
            URI uri = ex.getRequestURI();
            String method = ex.getRequestMethod();
            String path = uri.getPath() == null ? "/" : uri.getPath();
            Routes.Match m = routes.find(method, path);
            if (m == null) {
                System.err.println("[api-server] no route: " + method + " " + uri);
                reply = Reply.error(404, "no route: " + method + " " + path);
            } else {
                Call call = new Call(method, path, uri.getRawQuery(), m.params, ex.getRequestHeaders(), in.readAllBytes(), store);
                synchronized (store) {
                    try {
                        reply = m.handler.handle(call);
                    } catch (Reply r) {
                        reply = r;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(500, String.valueOf(e));
        }
        // every answer carries the store's now as the session date, unless its route set its own
        reply.headers.putIfAbsent("hanoverDate", Store.now());
        try (OutputStream out = ex.getResponseBody()) {
            reply.headers.forEach(ex.getResponseHeaders()::set);
            if (reply.bytes != null) {
                ex.getResponseHeaders().set("Content-Type", reply.contentType);
                ex.sendResponseHeaders(reply.status, reply.bytes.length);
                out.write(reply.bytes);
            } else if (reply.body == null) {
                ex.sendResponseHeaders(reply.status, -1);
            } else {
                byte[] bytes = GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                ex.sendResponseHeaders(reply.status, bytes.length);
                out.write(bytes);
            }
        }
    }

    /** Runs the server alone: prints its port and serves until killed. */
    public static void main(String[] args) throws Exception {
        ApiServer s = start(args.length > 0 ? Paths.get(args[0]) : defaultSeed());
        System.out.println("api-server listening on 127.0.0.1:" + s.port()
                + " (use it as the HTTP proxy: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.port() + ")");
        Thread.currentThread().join();
    }
}
