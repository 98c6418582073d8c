/*
 * Gives read access to the dictionary database and builds the search queries run against it. The
 * constructor only creates the helper, so open() must be called before queryDict, because db is
 * set only there. close() releases both the query connection and the helper. queryDict escapes
 * quotes in the search term, builds either a MATCH or a LIKE filter from the query type, and
 * returns a cursor of word and definition columns.
 */
package com.mitaria.dict.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class DBAdapter {
    protected DBAdapterHelper DBHelper;
    protected SQLiteDatabase db;

    public DBAdapter(Context ctx) {
        DBHelper = new DBAdapterHelper(ctx);
    }

    /**
     * Synchronized with close(). It returns this so callers can chain new DBAdapter(ctx).open().
     */
    public synchronized DBAdapter open() throws SQLException {
        db = DBHelper.openDataBase();
        return this;
    }

    /**
     * Must follow open(), since db is null until then.
     */
    public synchronized void close() {
        db.close();
        DBHelper.close();
    }

    public Cursor queryDict(String query, int queryType) {
        // Doubling single quotes keeps the term inside the SQL string literal, so "o'clock"
        // becomes "o''clock".
        query = query.replaceAll("'", "''");
        query = query.replaceAll("\"", "\"\"");

        StringBuilder selection = new StringBuilder();

        // For "cat", word start gives dict_en_pl MATCH 'cat*' and exact match gives dict_en_pl
        // MATCH 'cat'. Any other type value, not only 3, falls to en LIKE '%cat%' OR pl_norm LIKE
        // '%cat%'.
        if (queryType == DBConstants.QUERY_TYPE_WORD_START
                || queryType == DBConstants.QUERY_TYPE_EXACT_MATCH) {
            selection.append( DBConstants.TABLE_DICT).append(" ")
                    .append("MATCH").append(" ").append("'");
            if (queryType == DBConstants.QUERY_TYPE_WORD_START) {
                selection.append(query);
                selection.append("*");
            } else if (queryType == DBConstants.QUERY_TYPE_EXACT_MATCH) {
                selection.append(query);
            }
            selection.append("'");
        } else {
            //queryType == QUERY_TYPE_ANY_SUBSTRING
            selection.append(DBConstants.COLUMN_WORD).append(" ")
                    .append("LIKE").append(" ")
                    .append("'%").append(query).append("%'")
                    .append(" ").append("OR").append(" ")
                    .append(DBConstants.COLUMN_DEF_NORM).append(" ")
                    .append("LIKE").append(" ")
                    .append("'%").append(query).append("%'");
        }

        // The filter is fully inlined, so no selection arguments are passed. Rows come back as en
        // and pl only, ordered by en ignoring case.
        return db.query(DBConstants.TABLE_DICT,
                new String[]{
                        DBConstants.COLUMN_WORD,
                        DBConstants.COLUMN_DEF
                },
                selection.toString(),
                null, null, null,
                DBConstants.COLUMN_WORD_NORM + " COLLATE NOCASE",
                null);
    }
}
