// Stand-in for the Google Analytics v3 SDK's hit builder (the jar was never a Maven artifact):
// the members the tortara tracker calls, building the hit's "&"-keyed parameters.
package com.google.analytics.tracking.android;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {

    private static final String[][] CAMPAIGN = {
            {"utm_source", "&cs"}, {"utm_medium", "&cm"}, {"utm_campaign", "&cn"},
            {"utm_term", "&ck"}, {"utm_content", "&cc"}};

    private final Map<String, String> map = new HashMap<>();

    public static MapBuilder createAppView() {
        return new MapBuilder().set("&t", "appview");
    }

    public static MapBuilder createEvent(String category, String action, String label, Long value) {
        return new MapBuilder().set("&t", "event").set("&ec", category).set("&ea", action)
                .set("&el", label).set("&ev", value == null ? null : String.valueOf(value));
    }

    public static MapBuilder createException(String description, Boolean fatal) {
        return new MapBuilder().set("&t", "exception").set("&exd", description)
                .set("&exf", fatal != null && fatal ? "1" : "0");
    }

    public MapBuilder set(String key, String value) {
        if (value == null) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
        return this;
    }

    /** Copies the utm_* parameters of {@code url} into the campaign fields. */
    public MapBuilder setCampaignParamsFromUrl(String url) {
        Uri uri = Uri.parse(url);
        for (String[] pair : CAMPAIGN) {
            set(pair[1], uri.getQueryParameter(pair[0]));
        }
        return this;
    }

    public Map<String, String> build() {
        return new HashMap<>(map);
    }
}
