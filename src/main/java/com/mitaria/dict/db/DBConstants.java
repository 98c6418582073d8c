/*
 * Names the database file, its version, the table and its columns, and the numeric search types
 * that DBAdapter and DBAdapterHelper share.
 */
package com.mitaria.dict.db;

import com.mitaria.dict.enpl.Constants;

public interface DBConstants {
	public static final String DB_NAME = "dict_en_pl.db";
	public static final String DB_ZIP_FILE = "dict_en_pl.db";
	public final static int DB_VERSION = 1;

    public static final String TABLE_DICT = "dict_en_pl";
    public static final String COLUMN_WORD = "en";
    /**
     * This is the same column as COLUMN_WORD, so results are sorted by the English word itself.
     */
    public static final String COLUMN_WORD_NORM = "en";
    public static final String COLUMN_DEF = "pl";
    public static final String COLUMN_DEF_NORM = "pl_norm";

    /**
     * queryDict compares against these. Only 1 and 2 use MATCH, and every other value searches
     * substrings.
     */
    public static final int QUERY_TYPE_EXACT_MATCH = 1;
    public static final int QUERY_TYPE_WORD_START = 2;
    public static final int QUERY_TYPE_ANY_SUBSTRING = 3;

    /**
     * The usual databases directory on a device. DBAdapterHelper copies to
     * ctx.getDatabasePath(DB_NAME) instead, where the helper creates DB_NAME.
     */
    public static final String DB_BASEPATH =
            "/data/data/" + Constants.PACKAGE_NAME + "/databases/";
}
