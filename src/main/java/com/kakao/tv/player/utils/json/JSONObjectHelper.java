package com.kakao.tv.player.utils.json;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps a JSONObject read from a response body, the counterpart of JSONArrayHelper. The opt
 * readers give the fallback for a missing key, a JSON null or a value of another type.
 */
public class JSONObjectHelper {
    public JSONObject object;

    /** Empty or unparsable text throws. */
    public JSONObjectHelper(String src) throws JSONObjectHelperException {
        if (TextUtils.isEmpty(src)) {
            throw new JSONObjectHelperException("empty body");
        }
        try {
            object = new JSONObject(src);
        } catch (JSONException e) {
            throw new JSONObjectHelperException(e);
        }
    }

    public JSONObjectHelper(byte[] body) throws JSONObjectHelperException {
        this(body == null ? null : new String(body));
    }

    public JSONObjectHelper(JSONObject src) throws JSONObjectHelperException {
        if (src == null) {
            throw new JSONObjectHelperException("no object");
        }
        object = src;
    }

    public JSONObject getJsonObject() {
        return object;
    }

    public boolean has(String key) {
        return object.has(key) && !object.isNull(key);
    }

    /** "" when there is no string. */
    public String optString(String key) {
        return optString(key, "");
    }

    public int optInt(String key) {
        return optInt(key, 0);
    }

    public long optLong(String key) {
        return optLong(key, 0L);
    }

    public boolean optBoolean(String key) {
        return optBoolean(key, false);
    }

    public String optString(String key, String fallback) {
        Object value = object.opt(key);
        return value instanceof String ? (String) value
                : value == null || value == JSONObject.NULL ? fallback : String.valueOf(value);
    }

    public int optInt(String key, int fallback) {
        Object value = object.opt(key);
        return value instanceof Number ? ((Number) value).intValue() : object.optInt(key, fallback);
    }

    public long optLong(String key, long fallback) {
        Object value = object.opt(key);
        return value instanceof Number ? ((Number) value).longValue() : object.optLong(key, fallback);
    }

    public boolean optBoolean(String key, boolean fallback) {
        return object.optBoolean(key, fallback);
    }

    /** Like optBoolean; a missing key gives the fallback. */
    public boolean getBoolean(String key, boolean fallback) {
        return object.optBoolean(key, fallback);
    }

    /** The object under key, or the fallback when there is none. */
    public JSONObjectHelper optBody(String key, JSONObjectHelper fallback) {
        JSONObject value = object.optJSONObject(key);
        if (value == null) {
            return fallback;
        }
        try {
            return new JSONObjectHelper(value);
        } catch (JSONObjectHelperException e) {
            return fallback;
        }
    }

    public JSONArrayHelper optArray(String key) {
        try {
            return new JSONArrayHelper(object.optJSONArray(key));
        } catch (JSONObjectHelperException e) {
            return null;
        }
    }

    /** The object under key converted, or the fallback when there is none or it can't be converted. */
    public <T> T optConverted(String key, BodyJSONObjectConverter<T> converter, T fallback) {
        JSONObjectHelper body = optBody(key, null);
        if (body == null) {
            return fallback;
        }
        try {
            return converter.convert(body);
        } catch (JSONObjectHelperException e) {
            return fallback;
        }
    }

    /** The objects of the array under key converted, or the fallback when one can't be. */
    public <T> List<T> optConvertedList(String key, BodyJSONObjectConverter<T> converter, List<T> fallback) {
        JSONArray array = object.optJSONArray(key);
        if (array == null) {
            return fallback;
        }
        try {
            return new JSONArrayHelper(array).optConvertedList(converter, fallback);
        } catch (JSONObjectHelperException e) {
            return fallback;
        }
    }

    @Override
    public String toString() {
        return object.toString();
    }

    /** Nested objects become maps and arrays lists, as JSONArrayHelper.toList does. */
    public static Map<String, Object> toMap(JSONObjectHelper helper) throws JSONObjectHelperException, JSONException {
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = helper.object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = helper.object.get(key);
            if (value instanceof JSONArray) {
                value = JSONArrayHelper.toList(new JSONArrayHelper((JSONArray) value));
            } else if (value instanceof JSONObject) {
                value = toMap(new JSONObjectHelper((JSONObject) value));
            } else if (value == JSONObject.NULL) {
                value = null;
            }
            map.put(key, value);
        }
        return Collections.unmodifiableMap(map);
    }

    /** Converts one JSON object (also each object of an array, through JSONArrayHelper) to a model. */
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
        public abstract T convert(JSONObjectHelper json) throws JSONObjectHelperException;
    }
}
