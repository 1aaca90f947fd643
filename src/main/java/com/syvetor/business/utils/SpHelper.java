/*
 * Opens one of three named private SharedPreferences files per instance; reads go straight to the
 * file, while writes go into a single Editor made on the first put. Puts return this so they
 * chain, and nothing is stored until apply, commit or commit2 is called. Because the editor is
 * kept, later puts on the same instance go into the same editor after a write. Each factory call
 * builds a new instance with its own editor, so puts pending on one instance are not seen by
 * another, and reads never see unwritten puts.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * The app's SharedPreferences files (primary: page storage, secondary: app state, tertiary: account)
 * with one editor whose changes are written by apply(), commit() or commit2().
 */
public class SpHelper {
    public static final String PRIMARY = "vipgift_primary";
    public static final String SECONDARY = "vipgift_secondary";
    public static final String TERTIARY = "vipgift_tertiary";

    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private SpHelper(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SpHelper getPrimaryPrefs(Context context) {
        return new SpHelper(context, PRIMARY);
    }

    public static SpHelper getSecondaryPrefs(Context context) {
        return new SpHelper(context, SECONDARY);
    }

    public static SpHelper getTertiaryPrefs(Context context) {
        return new SpHelper(context, TERTIARY);
    }

    /**
     * Returns a new helper on the secondary file on each call, not a shared one.
     */
    public static SpHelper getInstance(Context context) {
        return getSecondaryPrefs(context);
    }

    /**
     * Created lazily and kept for the instance's life, so every put, remove and write acts on this
     * one editor.
     */
    private SharedPreferences.Editor editor() {
        if (editor == null) {
            editor = prefs.edit();
        }
        return editor;
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public Set<String> getStringSet(String key, Set<String> defValues) {
        return prefs.getStringSet(key, defValues);
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public SpHelper putString(String key, String value) {
        editor().putString(key, value);
        return this;
    }

    public SpHelper putBoolean(String key, boolean value) {
        editor().putBoolean(key, value);
        return this;
    }

    public SpHelper putInt(String key, int value) {
        editor().putInt(key, value);
        return this;
    }

    public SpHelper putLong(String key, long value) {
        editor().putLong(key, value);
        return this;
    }

    public SpHelper putStringSet(String key, Set<String> values) {
        editor().putStringSet(key, values);
        return this;
    }

    public SpHelper removeKey(String key) {
        editor().remove(key);
        return this;
    }

    /**
     * Changes the in-memory values at once and writes the file in the background, with no result
     * to check.
     */
    public void apply() {
        editor().apply();
    }

    /**
     * Writes on the calling thread and returns whether the write succeeded.
     */
    public boolean commit() {
        return editor().commit();
    }

    /** writes at once and reports whether it was written */
    public boolean commit2() {
        // Makes the same call as commit().
        return editor().commit();
    }
}
