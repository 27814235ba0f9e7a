// Replacement API server (stand-in for the music API server that can't be had): the route registry.
package stubs.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Method + path pattern → handler. A pattern is a path whose segments are literals or
 * {@code {name}} placeholders ("/v11/musicRooms/{mrId}"); where several routes match, the one with
 * the most literal segments wins ("/v11/musicRooms/block/{mrId}" beats "/v11/musicRooms/{mrId}").
 * Each part registers its calls from its own {@link RouteSet}.
 */
public final class Routes {

    /** Answers one call. Throw a {@link Reply} to answer early (errors). */
    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    /** One part's calls, listed in {@link ApiServer#ROUTE_SETS}. */
    public interface RouteSet {
        void register(Routes routes);
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;
        final int literals;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = split(pattern);
            this.handler = handler;
            int n = 0;
            for (String s : segments) {
                if (!s.startsWith("{")) n++;
            }
            this.literals = n;
        }
    }

    /** A found route with the values of its placeholders. */
    static final class Match {
        final Handler handler;
        final Map<String, String> params;

        Match(Handler handler, Map<String, String> params) {
            this.handler = handler;
            this.params = params;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    public Routes get(String pattern, Handler h) { return add("GET", pattern, h); }

    public Routes post(String pattern, Handler h) { return add("POST", pattern, h); }

    public Routes put(String pattern, Handler h) { return add("PUT", pattern, h); }

    public Routes delete(String pattern, Handler h) { return add("DELETE", pattern, h); }

    public Routes add(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern, h));
        return this;
    }

    Match find(String method, String path) {
        String[] parts = split(path);
        Route best = null;
        Map<String, String> bestParams = null;
        for (Route r : routes) {
            if (!r.method.equals(method) || r.segments.length != parts.length) continue;
            Map<String, String> params = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                String s = r.segments[i];
                if (s.startsWith("{")) {
                    params.put(s.substring(1, s.length() - 1), parts[i]);
                } else {
                    ok = s.equals(parts[i]);
                }
            }
            if (ok && (best == null || r.literals > best.literals)) {
                best = r;
                bestParams = params;
            }
        }
        return best == null ? null : new Match(best.handler, bestParams);
    }

    private static String[] split(String path) {
        String p = path.replaceAll("^/+|/+$", "");
        return p.isEmpty() ? new String[0] : p.split("/+");
    }
}
