/*
 * Declares a key-value preference store: typed writes, typed reads that take a default for a
 * missing key, and removal of one key, all keys or all but a given set. beginCommit opens a batch
 * of writes, isCommitting reports whether one is open, and syncCommit ends it.
 */
package com.kakao.tv.player.utils.shared;

import java.util.Map;
import java.util.Set;

/** A store of preferences whose writes can be batched (beginCommit … syncCommit). */
public interface SharedPreferenceListener {
    void beginCommit();

    void commitSharedPreference(String key, String value);

    void commitSharedPreference(String key, int value);

    void commitSharedPreference(String key, boolean value);

    void commitSharedPreference(String key, long value);

    void commitSharedPreference(String key, float value);

    boolean contains(String key);

    Map<String, ?> getAll();

    boolean getBoolean(String key, boolean defValue);

    Float getFloat(String key, float defValue);

    int getInt(String key, int defValue);

    long getLong(String key, long defValue);

    String getString(String key, String defValue);

    boolean isCommitting();

    void removeAllPreferences();

    void removeAllPreferences(Set<String> exceptKeys);

    void removePreferences(String key);

    void syncCommit();
}
