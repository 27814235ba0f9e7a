// Sign-in stand-in (partner SDK, can't be had): the age-verification calls. The account's age
// information comes from the sign-in server (the replacement server); the verification itself runs
// in the sign-in service's web pages, opened through the tree's torbetro.TorbeTro flow; those pages
// can't be had, so only their answer to the flow's receiver (status 0) ends it well.
package torbetro;

import android.content.Context;

import com.google.gson.JsonObject;
import com.kakao.sdk.auth.TokenManagerProvider;
import com.kakao.sdk.auth.model.OAuthToken;
import com.kakao.sdk.common.model.ClientError;
import com.kakao.sdk.common.model.ClientErrorCause;
import com.kakao.sdk.common.util.SignInHttp;
import com.kakao.sdk.partner.user.model.AgeCriteria;
import com.kakao.sdk.partner.user.model.TorbeTroInfo;
import com.kakao.sdk.partner.user.model.TorbeTroLevel;
import com.kakao.sdk.user.UserApiClient;

import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TorbeTroApi {
    private TorbeTroApi() {
    }

    /** The signed-in account's age information, as the sign-in server keeps it. */
    public static void torbeTroInfo(UserApiClient client, int ageLimit, List<String> scopes, AgeCriteria criteria,
                                    Function2<? super TorbeTroInfo, ? super Throwable, ?> callback) {
        SignInHttp.enqueue(() -> {
            OAuthToken token = TokenManagerProvider.instance.getManager().getToken();
            if (token == null) throw new ClientError(ClientErrorCause.TokenNotFound, "no token");
            JsonObject o = SignInHttp.call("GET", false, "/v2/user/age_auth?age_limit=" + ageLimit
                    + "&age_criteria=" + criteria.name(), null, token.getAccessToken());
            Integer level = o.has("auth_level_code") ? o.get("auth_level_code").getAsInt() : null;
            Boolean bypass = o.has("bypass_age_limit") ? o.get("bypass_age_limit").getAsBoolean() : null;
            Date at = o.has("authenticated_at") ? new Date(o.get("authenticated_at").getAsLong()) : null;
            return new TorbeTroInfo(o.get("id").getAsLong(), level != null && level >= 2 ? TorbeTroLevel.AUTH_LEVEL2 : null,
                    level, bypass, at, false);
        }, callback);
    }

    /** Starts the verification pages in a browser through the tree's TorbeTro flow. */
    public static void verifyAge(UserApiClient client, Context context, int ageLimit, TorbeTroLevel level,
                                 boolean randomCodeExpired, boolean fromOuterServer, boolean underAge,
                                 Function1<? super Throwable, ?> callback) {
        TorbeTro.getInstance().verifyAgeWithAuthentication(context, ageLimit, level, randomCodeExpired,
                fromOuterServer, underAge, error -> {
                    callback.invoke(error);
                    return Unit.INSTANCE;
                });
    }
}
