package com.kakao.tv.player.utils.json;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Wraps a JSONObject that may be null, the object form of JSONArrayHelper: the opt readers give
 * the fallback (or the type's empty value) for a missing key or a null object; nested objects and
 * arrays are read through converters.
 */
public class JSONObjectHelper {
    public JSONObject object;

    public JSONObjectHelper(String src) throws JSONObjectHelperException {
        if (TextUtils.isEmpty(src)) {
            object = null;
            return;
        }
        try {
            object = new JSONObject(src);
        } catch (JSONException pe) {
            throw new JSONObjectHelperException(pe);
        }
    }

    public JSONObjectHelper(byte[] body) throws JSONObjectHelperException {
        this(body == null ? null : new String(body));
    }

    public JSONObjectHelper(JSONObject src) {
        object = src;
    }

    public JSONObject getJsonObject() {
        return object;
    }

    public String optString(String key) {
        return optString(key, "");
    }

    public String optString(String key, String fallback) {
        return object == null || object.isNull(key) ? fallback : object.optString(key, fallback);
    }

    public int optInt(String key) {
        return optInt(key, 0);
    }

    public int optInt(String key, int fallback) {
        return object == null ? fallback : object.optInt(key, fallback);
    }

    public long optLong(String key) {
        return object == null ? 0L : object.optLong(key, 0L);
    }

    public boolean optBoolean(String key) {
        return optBoolean(key, false);
    }

    public boolean optBoolean(String key, boolean fallback) {
        return object == null ? fallback : object.optBoolean(key, fallback);
    }

    /** The object under key, or fallback when there is none. */
    public JSONObjectHelper optBody(String key, JSONObjectHelper fallback) {
        JSONObject body = object == null ? null : object.optJSONObject(key);
        return body == null ? fallback : new JSONObjectHelper(body);
    }

    /** The object under key converted, or fallback when there is none or it can't be converted. */
    public <T> T optConverted(String key, BodyJSONObjectConverter<T> converter, T fallback) {
        JSONObjectHelper body = optBody(key, null);
        if (body == null) {
            return fallback;
        }
        try {
            return converter.convert(body);
        } catch (Exception e) {
            return fallback;
        }
    }

    /** The array under key with each object converted, or fallback when there is none. */
    public <T> List<T> optConvertedList(String key, BodyJSONObjectConverter<T> converter, List<T> fallback) {
        JSONArray array = object == null ? null : object.optJSONArray(key);
        if (array == null) {
            return fallback;
        }
        try {
            return new JSONArrayHelper(array).getConvertedList(converter);
        } catch (Exception e) {
            return fallback;
        }
    }

    /** The object as a map, nested objects as maps and arrays as lists. */
    public static Map<String, Object> toMap(JSONObjectHelper helper) throws JSONObjectHelperException, JSONException {
        if (helper.object == null) {
            return Collections.emptyMap();
        }
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = helper.object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = helper.object.get(key);
            if (value instanceof JSONArray) {
                value = JSONArrayHelper.toList(new JSONArrayHelper((JSONArray) value));
            } else if (value instanceof JSONObject) {
                value = toMap(new JSONObjectHelper((JSONObject) value));
            }
            map.put(key, value);
        }
        return map;
    }

    @Override
    public String toString() {
        return String.valueOf(object);
    }

    /** Reads a model from one JSON object of an array or of a key. */
    public static abstract class BodyJSONObjectConverter<T> implements JSONArrayHelper.JSONArrayConverter<JSONObjectHelper, T> {
        @Override
        public JSONObjectHelper fromArray(JSONArray array, int index) throws JSONObjectHelperException {
            try {
                return new JSONObjectHelper(array.getJSONObject(index));
            } catch (JSONException e) {
                throw new JSONObjectHelperException(e);
            }
        }

        @Override
        public abstract T convert(JSONObjectHelper helper) throws JSONObjectHelperException;
    }
}
