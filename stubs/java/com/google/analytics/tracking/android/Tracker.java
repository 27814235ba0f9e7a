// Stand-in for the Google Analytics v3 SDK's tracker (the jar was never a Maven artifact): the
// members the tortara tracker calls. Fields set on the tracker go with every later hit; sent hits
// are kept in memory in the order sent.
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private final String trackingId;
    private final Map<String, String> fields = new HashMap<>();
    private final List<Map<String, String>> sent = new ArrayList<>();

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void set(String key, String value) {
        if (value == null) {
            fields.remove(key);
        } else {
            fields.put(key, value);
        }
    }

    public String get(String key) {
        return fields.get(key);
    }

    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(fields);
        hit.put("&tid", trackingId);
        if (params != null) {
            hit.putAll(params);
        }
        sent.add(Collections.unmodifiableMap(hit));
    }

    /** The hits sent so far. */
    public synchronized List<Map<String, String>> getSentHits() {
        return new ArrayList<>(sent);
    }
}
