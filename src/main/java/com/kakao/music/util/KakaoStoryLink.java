package com.kakao.music.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;

import java.util.Map;

/**
 * Posting to KakaoStory through its posting link ("storylink://posting"): the post text, the
 * posting app and the link's preview (title, description, images) go as query parameters.
 */
public final class KakaoStoryLink {
    public static final String STORY_LINK_SCHEME = "storylink://posting";

    public final Context context;

    private KakaoStoryLink(Context context) {
        this.context = context;
    }

    public static KakaoStoryLink getLink(Context context) {
        return new KakaoStoryLink(context);
    }

    /** Whether an app on the phone takes the posting link (KakaoStory is installed). */
    public boolean isAvailableIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND, Uri.parse(STORY_LINK_SCHEME));
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public void openKakaoLink(Activity activity, String post, String appId, String appVer, String appName,
                              String encoding, Map urlInfo) {
        Uri uri = Uri.parse(STORY_LINK_SCHEME).buildUpon()
                .appendQueryParameter("post", post)
                .appendQueryParameter("appid", appId)
                .appendQueryParameter("appver", appVer)
                .appendQueryParameter("apiver", "1.0")
                .appendQueryParameter("appname", appName)
                .appendQueryParameter("urlinfo", new Gson().toJson(urlInfo))
                .build();
        activity.startActivity(new Intent(Intent.ACTION_SEND, uri));
    }
}
