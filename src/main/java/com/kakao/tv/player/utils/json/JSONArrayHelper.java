/*
 * Wraps an org.json JSONArray that may be absent, and reads its elements as typed values, nested
 * helpers, converted lists or plain Java lists. Constructors parse a string or bytes; empty or
 * unparseable input leaves array null, so length reports 0 and the list builders return empty
 * lists. The typed getters all go through getObject and turn failures into the checked
 * JSONObjectHelperException. getConvertedList drives a JSONArrayConverter element by element, and
 * toList recurses into nested arrays and objects.
 */
package com.kakao.tv.player.utils.json;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONArrayHelper {
    public JSONArray array;

    public JSONArrayHelper(String src) throws JSONObjectHelperException {
        if (TextUtils.isEmpty(src)) {
            array = null;
            return;
        }

        try {
            array = new JSONArray(src);
        } catch (JSONException pe) {
            pe.printStackTrace();
        }
    }

    public JSONArrayHelper(byte[] ciphertext) throws JSONObjectHelperException {
        if (ciphertext == null) {
            array = null;
            return;
        }

        try {
            // Bytes are decoded with the platform default charset; a parse failure leaves array
            // null without any log.
            String bodyString = new String(ciphertext);
            array = new JSONArray(bodyString);
        } catch (JSONException pe) {
        }
    }

    public JSONArrayHelper(JSONArray src) throws JSONObjectHelperException {
        array = src;
    }

    public int length() {
        if (array == null) {
            return 0;
        }

        return array.length();
    }

    /**
     * [[{},{}]] 에서 두 번째 {}에 적절합니다.
     */
    public JSONObjectHelper getBody(int index) throws JSONObjectHelperException {
        try {
            // A non-object element fails the cast. That ClassCastException, like the
            // NoSuchElementException for a bad index, is wrapped into JSONObjectHelperException.
            return new JSONObjectHelper((JSONObject) getObject(index));
        } catch (JSONObjectHelperException je) {
            throw je;
        } catch (Exception e) {
            throw new JSONObjectHelperException(e);
        }
    }

    public Boolean getBoolean(int index) throws JSONObjectHelperException {
        try {
            // With no array, getObject returns null, so this returns null rather than throwing; a
            // non-boolean element fails the cast and is wrapped.
            return (Boolean) getObject(index);
        } catch (Exception e) {
            throw new JSONObjectHelperException(e);
        }
    }

    public int getInt(int index) throws JSONObjectHelperException {
        try {
            // Unboxing makes a missing array fail too: the null becomes a NullPointerException,
            // which is wrapped just like a wrong type.
            return (Integer) getObject(index);
        } catch (Exception e) {
            throw new JSONObjectHelperException(e);
        }
    }

    public long getLong(int index) throws JSONObjectHelperException {
        try {
            Object value = getObject(index);
            // An Integer is widened and a Long is returned as is. For example, 5 gives 5L, while
            // 5.0 or "5" reaches the throw, whose exception the catch below wraps again.
            if (value instanceof Integer) {
                return ((Integer) value).intValue();
            } else if (value instanceof Long) {
                return (Long) value;
            } else {
                throw new JSONObjectHelperException();
            }
        } catch (Exception e) {
            throw new JSONObjectHelperException(e);
        }
    }

    public String getString(int index) throws JSONObjectHelperException {
        try {
            return (String) getObject(index);
        } catch (Exception e) {
            throw new JSONObjectHelperException(e);
        }
    }

    /**
     * Has three outcomes: null when there is no array, the element when present, and an unchecked
     * NoSuchElementException for an index with no value. A JSON null comes back as
     * JSONObject.NULL, which is not Java null.
     */
    public final Object getObject(int index) {
        if (array == null) {
            return null;
        }

        Object value = null;
        try {
            // An out-of-range index makes get throw. value stays null, which becomes
            // NoSuchElementException.
            value = array.get(index);
        } catch (JSONException pe) {

        }

        if (value == null) {
            throw new NoSuchElementException();
        }

        return value;
    }

    public <F, T> List<T> getConvertedList(JSONArrayConverter<F, T> converter) throws JSONObjectHelperException {

        // Both the no-array and zero-length cases return Collections.emptyList(), which is
        // immutable, so callers must not add to it.
        if (array == null) {
            return Collections.emptyList();
        }

        List<T> result;
        if (array.length() > 0) {
            result = new ArrayList<>(array.length());
        } else {
            return Collections.emptyList();
        }

        for (int i = 0; i < array.length(); i++) {
            // The first failure in fromArray or convert propagates, and the partly filled list is
            // dropped.
            F orig = converter.fromArray(array, i);
            T converted = converter.convert(orig);
            result.add(converted);
        }

        return result;
    }

    public <F, T> List<T> optConvertedList(JSONArrayConverter<F, T> converter, List<T> fallback) throws JSONObjectHelperException {
        try {
            return getConvertedList(converter);
        } catch (Exception e) {
            return fallback;
        }
    }

    public String toString() {
        if (array == null) {
            return "[]";
        }

        return array.toString();
    }

    /**
     * Each ready converter reads with JSONArray's typed getter and turns its JSONException, thrown
     * for a missing or uncoercible value, into JSONObjectHelperException.
     */
    public static final ConverterJSONArrayConverter<String> STRING_CONVERTER = new ConverterJSONArrayConverter<String>() {
        @Override
        public String fromArray(JSONArray array, int index) throws JSONObjectHelperException {
            try {
                String result = array.getString(index);
                return result;
            } catch (JSONException pe) {
                throw new JSONObjectHelperException(pe);
            }
        }
    };

    public static final ConverterJSONArrayConverter<Integer> INTEGER_CONVERTER = new ConverterJSONArrayConverter<Integer>() {
        @Override
        public Integer fromArray(JSONArray array, int index) throws JSONObjectHelperException {
            try {
                Integer result = array.getInt(index);
                return result;
            } catch (JSONException pe) {
                throw new JSONObjectHelperException(pe);
            }
        }
    };

    public static final ConverterJSONArrayConverter<Long> LONG_CONVERTER = new ConverterJSONArrayConverter<Long>() {
        @Override
        public Long fromArray(JSONArray array, int index) throws JSONObjectHelperException {
            try {
                Long result = array.getLong(index);
                return result;
            } catch (JSONException pe) {
                throw new JSONObjectHelperException(pe);
            }
        }
    };

    public static final ConverterJSONArrayConverter<Boolean> BOOLEAN_CONVERTER = new ConverterJSONArrayConverter<Boolean>() {
        @Override
        public Boolean fromArray(JSONArray array, int index) throws JSONObjectHelperException {
            try {
                Boolean result = array.getBoolean(index);
                return result;
            } catch (JSONException pe) {
                throw new JSONObjectHelperException(pe);
            }
        }
    };

    /**
     * Base for converters whose read value is already the result; convert is final and returns its
     * input unchanged.
     */
    public static abstract class ConverterJSONArrayConverter<T> implements JSONArrayConverter<T, T> {
        @Override
        public abstract T fromArray(JSONArray array, int index) throws JSONObjectHelperException;

        @Override
        public final T convert(T orig) throws JSONObjectHelperException {
            return orig;
        }
    }

    /**
     * Splits reading from converting, so a converter can fetch a raw type F from the array and map
     * it to T.
     */
    public interface JSONArrayConverter<F, T> {
        F fromArray(JSONArray array, int index) throws JSONObjectHelperException;

        T convert(F orig) throws JSONObjectHelperException;
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> toList(JSONArrayHelper helper) throws JSONObjectHelperException, JSONException {
        List<T> list = new ArrayList<>();

        for (int i = 0; i < helper.length(); i++) {
            Object value = helper.getObject(i);
            if (value instanceof JSONArray) {
                value = toList(new JSONArrayHelper((JSONArray) value));
            } else if (value instanceof JSONObject) {
                value = JSONObjectHelper.toMap(new JSONObjectHelper((JSONObject) value));
            }
            // The cast to T is not checked at runtime, so mixed element types only fail when a
            // caller reads an element as the wrong type.
            list.add((T) value);
        }

        return list;
    }
}
