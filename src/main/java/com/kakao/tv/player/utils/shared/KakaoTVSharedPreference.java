/*
 * Wraps one private SharedPreferences file named at construction, giving typed reads and writes
 * with an optional batch mode. Outside a batch, each write takes a fresh editor from the
 * preferences and applies it at once. After beginCommit, writes gather in the one editor made in
 * the constructor until syncCommit applies them in the background, or syncCommitNow writes them
 * synchronously and returns the outcome. Either call ends the batch. The committing flag is the
 * only state these paths share.
 */
package com.kakao.tv.player.utils.shared;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class KakaoTVSharedPreference implements SharedPreferenceListener {

    public final SharedPreferences preferences;
    /**
     * Created once and used only while committing is true; outside a batch, getEditor hands out a
     * new editor instead.
     */
    public final Editor editor;
    public boolean committing = false;

    @SuppressLint("CommitPrefEdits")
    public KakaoTVSharedPreference(final Context context, final String preferencesName) {
        preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public final Editor getEditor() {
        // During a batch every write goes into the same shared editor so the changes pile up;
        // otherwise each call gets its own editor, whose edits the caller must apply.
        return committing ? editor : preferences.edit();
    }

    @Override
    public void beginCommit() {
        committing = true;
    }

    @Override
    public void commitSharedPreference(final String key, final String value) {
        Editor editor = getEditor();
        editor.putString(key, value);
        // In a batch the value stays pending in the shared editor until syncCommit or
        // syncCommitNow.
        if (!committing) {
            editor.apply();
        }
    }

    @Override
    public void commitSharedPreference(final String key, final int value) {
        Editor editor = getEditor();
        editor.putInt(key, value);
        if (!committing) {
            editor.apply();
        }
    }

    @Override
    public void commitSharedPreference(final String key, final boolean value) {
        Editor editor = getEditor();
        editor.putBoolean(key, value);
        if (!committing) {
            editor.apply();
        }
    }

    @Override
    public void commitSharedPreference(final String key, final long value) {
        Editor editor = getEditor();
        editor.putLong(key, value);
        if (!committing) {
            editor.apply();
        }
    }

    @Override
    public void commitSharedPreference(final String key, final float value) {
        Editor editor = getEditor();
        editor.putFloat(key, value);
        if (!committing) {
            editor.apply();
        }
    }

    @Override
    public boolean contains(final String key) {
        return preferences.contains(key);
    }

    @Override
    public Map<String, ?> getAll() {
        return preferences.getAll();
    }

    @Override
    public boolean getBoolean(final String key, final boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    @Override
    public Float getFloat(final String key, final float defValue) {
        return preferences.getFloat(key, defValue);
    }

    @Override
    public int getInt(final String key, final int defValue) {
        return preferences.getInt(key, defValue);
    }

    @Override
    public long getLong(final String key, final long defValue) {
        return preferences.getLong(key, defValue);
    }

    public SharedPreferences getSharedPreferences() {
        return preferences;
    }

    @Override
    public String getString(final String key, final String defValue) {
        return preferences.getString(key, defValue);
    }

    @Override
    public boolean isCommitting() {
        return committing;
    }

    @Override
    public void removeAllPreferences() {
        // An empty exception set means every stored key is removed.
        removeAllPreferences(new HashSet<String>());
    }

    @Override
    public void removePreferences(final String key) {
        Editor editor = getEditor();
        editor.remove(key);
        // Unlike the put methods, this applies even during a batch, which also writes every edit
        // pending in the shared editor while leaving committing true.
        editor.apply();
    }

    @Override
    public void syncCommit() {
        Editor editor = getEditor();
        editor.apply();
        // Cleared after apply, so later writes go back to applying at once.
        committing = false;
    }

    public boolean syncCommitNow() {
        Editor editor = getEditor();
        // commit blocks until the write finishes and returns whether it reached storage.
        boolean result = editor.commit();
        committing = false;
        return result;
    }

    @Override
    public void removeAllPreferences(final Set<String> exceptKeys) {
        // Keys come from the values already stored, so a key that exists only in pending,
        // unapplied edits is not listed here.
        Iterator<String> iterator = preferences.getAll().keySet().iterator();
        Editor editor = getEditor();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (exceptKeys.contains(key)) {
                continue;
            }
            editor.remove(key);
        }
        editor.apply();
    }

}
