/*
 * Serves every uri from one in-memory SQLite table whose columns cover both MediaStore audio and
 * contact fields; query and insert use the uri's id, while update and delete ignore the uri.
 */
package com.dorbevel;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Stands in a test for the device's MediaStore or contacts provider: one in-memory table, where a
 * uri that ends in a number names that row.
 */
public class dorbevel_rowsProvider extends ContentProvider {
	SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		// A null path gives an in-memory database that lasts only as long as this provider.
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE t (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, mime_type TEXT, is_ringtone INTEGER,"
				+ " is_notification INTEGER, is_alarm INTEGER, display_name TEXT, custom_ringtone TEXT)");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		// A numeric last segment, as in .../5, selects that _id and ignores the given selection
		// and order.
		if (uri.getLastPathSegment().matches("\\d+")) {
			return db.query("t", projection, "_id=?", new String[]{uri.getLastPathSegment()}, null, null, null);
		}
		return db.query("t", projection, selection, args, null, null, order);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// db.insert returns the new row id, or -1 on failure, which then ends the returned uri.
		return ContentUris.withAppendedId(uri, db.insert("t", null, values));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return db.update("t", values, selection, args);
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		// Removes nothing and reports 0 rows.
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return "audio/*";
	}
}
