/*
 * Makes a prebuilt dictionary database, shipped as an app asset, available at the app's database
 * path. openDataBase first calls createDataBase, which probes whether a readable SQLite file
 * already exists there. If not, it lets SQLiteOpenHelper create the file, closes it, then
 * overwrites it with the asset bytes. Only after that is a separate read-only connection opened
 * and returned. The schema and rows come wholly from the asset, so onCreate and onUpgrade do
 * nothing.
 */
package com.mitaria.dict.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DBAdapterHelper extends SQLiteOpenHelper {
    private final String DB_PATH;
    private Context ctx;

    public DBAdapterHelper(Context ctx) {
        super(ctx, DBConstants.DB_NAME, null, DBConstants.DB_VERSION);
        this.ctx = ctx;
        // This is the same path SQLiteOpenHelper uses for DB_NAME, so the copy replaces the file
        // the helper creates.
        DB_PATH = ctx.getDatabasePath(DBConstants.DB_NAME).getPath();
    }

    public SQLiteDatabase openDataBase() throws SQLException {
        try {
            createDataBase();
        } catch (IOException ioe) {
        	// Failures surface as an Error rather than an SQLException.
        	throw new Error("Unable to create database");
        }
		return SQLiteDatabase.openDatabase(DB_PATH, null, 
				SQLiteDatabase.OPEN_READONLY);
    }
    
    public void createDataBase() throws IOException {
    	if (!checkDataBase()) {
    		// This creates the database file at DB_PATH through the helper. Closing it right after
    		// releases it before the copy overwrites it.
    		this.getReadableDatabase();
    		this.close();
    		try {
    			copyDataBase();
    		} catch (IOException e) {
    			e.printStackTrace();
        		throw new Error("Error copying database");
        	}
    	}
    }
    
    /**
     * Returns true only when the file both opens and yields its version. A missing file fails in
     * openDatabase itself, leaving sqLiteDb null.
     */
    private boolean checkDataBase() {
    	SQLiteDatabase sqLiteDb = null;
    	try {
    		sqLiteDb = SQLiteDatabase.openDatabase(DB_PATH, null,
    				SQLiteDatabase.OPEN_READONLY);
    		// Opening reads nothing yet; reading the version fails on a file that is not SQLite.
    		sqLiteDb.getVersion();
    	} catch (SQLiteException e) {
    		// The file opened but failed to read: close that connection before it is dropped.
    		if (sqLiteDb != null)
    			sqLiteDb.close();
    		sqLiteDb = null;
    	}
    	// The connection was only a probe, so it is closed either way.
    	if (sqLiteDb != null)
    		sqLiteDb.close();
    	
    	return sqLiteDb != null;
    }
    
    /**
     * Streams the asset named DB_NAME onto DB_PATH in 16384-byte chunks.
     */
    private void copyDataBase() throws IOException {
    	InputStream is = ctx.getAssets().open(DBConstants.DB_NAME);
    	BufferedInputStream bis = new BufferedInputStream(is);

    	int count = 0;
    	byte data[] = new byte[16384];
    	// Open the empty db as the output stream
    	OutputStream os = new FileOutputStream(DB_PATH);
    	// Transfer byte to inputfile to outputfile
    	while ((count=bis.read(data)) > 0) {
    		os.write(data, 0, count);
    	}
    	// Close the streams
    	os.flush();
    	os.close();
    	bis.close();
    	is.close();
    }

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
