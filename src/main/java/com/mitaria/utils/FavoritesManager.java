/*
 * Holds favorite words and definitions in a static map ordered by FavoritesComparator, and mirrors
 * that map into a preference string set as word, tab, definition. loadFavorites must run first,
 * because it sets the preferences that saveFavorites writes to and refills the map. Each add or
 * remove rewrites the whole stored set.
 */
package com.mitaria.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.mitaria.dict.enpl.Constants;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Keeps the favorite words with their definitions, sorted with FavoritesComparator, and stores
 * them in the default SharedPreferences under Constants.PREF_FAVORITES as "word\tdefinition".
 */
public class FavoritesManager {

    private static SharedPreferences mPrefs;
    private static TreeMap<String, String> mFavorites =
            new TreeMap<String, String>(new FavoritesComparator());

    public static void loadFavorites(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        mFavorites.clear();
        for (String entry : mPrefs.getStringSet(Constants.PREF_FAVORITES, new HashSet<String>())) {
            // Limit 2 splits only at the first tab, so tabs inside a definition survive; every
            // entry needs a tab because index 1 is read.
            String[] wordDef = entry.split("\t", 2);
            mFavorites.put(wordDef[0], wordDef[1]);
        }
    }

    public static void addToFavorites(ExtendedCheckBox cbt) {
        mFavorites.put(cbt.getText(), cbt.getText2());
        saveFavorites();
    }

    public static void removeFromFavorites(ExtendedCheckBox cbt) {
        mFavorites.remove(cbt.getText());
        saveFavorites();
    }

    public static boolean isFavorite(String word) {
        // TreeMap compares keys with its comparator, so any word the comparator ranks equal to a
        // stored key counts as a favorite.
        return mFavorites.containsKey(word);
    }

    /**
     * Word to definition, in FavoritesComparator's order.
     */
    public static Map<String, String> getFavorites() {
        // Returns the live map, not a copy.
        return mFavorites;
    }

    private static void saveFavorites() {
        Set<String> entries = new HashSet<String>();
        for (Map.Entry<String, String> favorite : mFavorites.entrySet())
            entries.add(favorite.getKey() + "\t" + favorite.getValue());
        mPrefs.edit().putStringSet(Constants.PREF_FAVORITES, entries).commit();
    }
}
