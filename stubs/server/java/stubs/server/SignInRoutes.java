// Replacement API server: the calls of the sign-in stand-in (stubs/java/com/kakao/sdk/*), which
// ask this server for tokens instead of the sign-in service that can't be had.
package stubs.server;

import com.google.gson.JsonObject;

/**
 * POST /oauth/token (grant_type=login: a token for the phone's account; grant_type=refresh_token),
 * GET /v1/user/access_token_info, GET /v2/user/me, GET /v2/user/age_auth (the account's age
 * verification: level 1 and no bypass unless the account row says otherwise), POST /v1/user/logout.
 * A token is valid from its issue until logout.
 */
final class SignInRoutes implements Routes.RouteSet {
    static final long EXPIRES_IN = 43199;

    @Override
    public void register(Routes routes) {
        routes.post("/oauth/token", c -> {
            String grant = c.form().getOrDefault("grant_type", "");
            long kakaoId;
            if (grant.equals("refresh_token")) {
                JsonObject old = c.store.find("tokens", "refreshToken", c.form().get("refresh_token"));
                if (old == null) throw Reply.error(401, "invalid refresh token");
                kakaoId = old.get("kakaoId").getAsLong();
                c.store.table("tokens").remove(old);
            } else if (grant.equals("login")) {
                kakaoId = c.store.deviceAccount();
            } else {
                throw Reply.error(400, "unsupported grant_type: " + grant);
            }
            JsonObject t = c.store.token(c.store.issueToken(kakaoId));
            JsonObject o = new JsonObject();
            o.addProperty("access_token", t.get("accessToken").getAsString());
            o.addProperty("refresh_token", t.get("refreshToken").getAsString());
            o.addProperty("expires_in", EXPIRES_IN);
            return Reply.ok(o);
        });
        routes.get("/v1/user/access_token_info", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", c.kakaoId());
            o.addProperty("expires_in", EXPIRES_IN);
            return Reply.ok(o);
        });
        routes.get("/v2/user/me", c -> {
            JsonObject account = c.store.find("kakaoAccounts", "id", c.kakaoId());
            JsonObject o = new JsonObject();
            o.addProperty("id", c.kakaoId());
            o.add("nickname", account == null ? null : account.get("nickname"));
            return Reply.ok(o);
        });
        routes.get("/v2/user/age_auth", c -> {
            JsonObject account = c.store.find("kakaoAccounts", "id", c.kakaoId());
            JsonObject o = new JsonObject();
            o.addProperty("id", c.kakaoId());
            boolean verified = account != null && account.has("ageAuthenticatedAt");
            o.addProperty("auth_level_code", verified ? 2 : 1);
            o.addProperty("bypass_age_limit", verified);
            if (verified) o.add("authenticated_at", account.get("ageAuthenticatedAt"));
            return Reply.ok(o);
        });
        routes.post("/v1/user/logout", c -> {
            long id = c.kakaoId();
            String token = c.accessToken();
            c.store.remove("tokens", t -> t.get("accessToken").getAsString().equals(token));
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            return Reply.ok(o);
        });
    }
}
