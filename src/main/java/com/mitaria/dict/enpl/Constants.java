/*
 * Holds app-wide fixed values: locale names and Locale objects, the package name used to build
 * database paths, backup file names, preference key strings, a request code and the labels for the
 * three search types.
 */
package com.mitaria.dict.enpl;

import java.util.Locale;

public class Constants {
    public static final String DEFAULT_LOCALE_NAME = "en-US";
    public static final String LOCALE_NAME_EN_US = "en-US";
    public static final String LOCALE_NAME_EN_UK = "en-UK";
    public static final String LOCALE_NAME_OTHER = "pl-PL";
    /**
     * These Locale objects use the three-letter language code "eng" for English. The Polish one
     * uses "pl".
     */
    public static final Locale US_LOCALE = new Locale("eng", "US");
    public static final Locale UK_LOCALE = new Locale("eng", "GB");
    public static final Locale OTHER_LOCALE = new Locale("pl", "PL");

    /**
     * Taken from Dictionary's Java package, e.g. "com.mitaria.dict.enpl", giving DB_BASEPATH
     * "/data/data/com.mitaria.dict.enpl/databases/".
     */
    public static final String PACKAGE_NAME = Dictionary.class.getPackage().getName();

    /**
     * BACKUP_FILE_NAME is a bare file name, and SD_BACKUP_DIR starts and ends with a slash, so it
     * can be joined between a storage root and that name.
     */
    public static final String BACKUP_FILE_NAME = "en-pl.txt";
    public static final String SD_BACKUP_DIR = "/com.mitaria.dict/";

    /**
     * The history and favorites keys are upper-case and the remaining keys lower-case. Each must
     * match its stored key exactly.
     */
    public static final String PREF_HISTORY = "PREF_HISTORY";
    public static final String PREF_FAVORITES = "PREF_FAVORITES";
    public static final String PREF_BACKGROUND = "pref_background";
    public static final String PREF_SEARCH_TYPE = "pref_search_type";
    public static final String PREF_BIGGER_TEXT = "pref_bigger_text";
    public static final String PREF_ENABLE_TTS = "enable_tts";
    public static final String PREF_TTS_LOCALE = "tts_locale";

    public static final Locale DEFAULT_LOCALE = new Locale("eng");
    /**
     * This is the same Locale object as DEFAULT_LOCALE: a language with no country.
     */
    public static final Locale COLLATOR_LOCALE = DEFAULT_LOCALE;

    public static final int TTS_DATA_CHECK_CODE = 1;

    /**
     * Equal to the word-start label, so word start is the default search type.
     */
    public static final String SEARCH_TYPE_DEFAULT = "Word start";
    public static final String SEARCH_TYPE_WORD_START = "Word start";
    public static final String SEARCH_TYPE_EXACT_MATCH = "Exact match";
    public static final String SEARCH_TYPE_ANY_SUBSTRING = "Any substring";
}
