/*
 * Serves search suggestions for suburbs. onCreate reads the authority from the manifest meta-data
 * and registers the suggestion path, with and without a trailing segment, as match code 1. query
 * takes the last path segment as the filter and, when it is long enough, runs a substring search
 * over state, postcode and suburb in the suburbs database opened through SuburbsDBCopy. Each
 * matching row is copied into a four-column suggestion cursor. Insert, update and delete always
 * throw.
 */
package au.gov.welsarix.application.map.utils;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.Log;

import au.gov.welsarix.application.map.db.SuburbsDBCopy;

import unnamed.SuburbsDb;

public class SuburbSearchProvider extends ContentProvider {
	/**
	 * The matcher is static and is rebuilt by every onCreate, and getType and query match against
	 * it, so they rely on onCreate having run.
	 */
	private static UriMatcher uriMatcher;
	private String authority;
	/**
	 * query fills suggestion rows in this column order: the id, the suburb as the first line,
	 * "state - postcode" as the second line, and "latitude;longitude" as the intent extra data.
	 */
	private static final String[] suggestColumns = { "_id", SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_TEXT_2, SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA };

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

	@Override
	public String getType(Uri uri) {
		// Code 1 covers both registered suggestion paths.
		switch (uriMatcher.match(uri)) {
			case 1:
				return SearchManager.SUGGEST_MIME_TYPE;
			default:
				throw new IllegalArgumentException("Unknown URL " + uri);
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean onCreate() {
		authority = loadAuthority();
		Uri.parse("content://" + authority + "/search");
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_QUERY, 1);
		uriMatcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_QUERY + "/*", 1);        
		return true;
	}

	private String loadAuthority() {
		String resultAuthority = null;
		try {
			ApplicationInfo appinfo = getContext().getPackageManager().getApplicationInfo(getContext().getPackageName(), PackageManager.GET_META_DATA);
			// When the manifest declares no meta-data, metaData is null and getString throws. That
			// falls into the NullPointerException catch and leaves the authority null.
			resultAuthority = appinfo.metaData.getString("SUBURB_PROVIDER_AUTHORITY");
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("SuburbSearchProvider", "Failed to load meta-data, NameNotFound: " + e.getMessage());
		} catch (NullPointerException e) {
			Log.e("SuburbSearchProvider", "Failed to load meta-data, NullPointer: " + e.getMessage());
		}

		return resultAuthority;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Cursor scursor;
		StringBuilder localStringBuilder = new StringBuilder().append("query = ").append(uri);
		switch (uriMatcher.match(uri)) {
			case 1:
				MatrixCursor localMatrixCursor = new MatrixCursor(suggestColumns, 0);
				String filter = uri.getLastPathSegment();
				// The bare path, where the last segment is the path itself, and filters of one or
				// two characters both get an empty cursor. For example, "ab" returns no rows and
				// "abc" searches.
				if (filter != null && !SearchManager.SUGGEST_URI_PATH_QUERY.equals(filter) && filter.length() > 2) {
					SuburbsDb dbHelper = new SuburbsDb(getContext());
					scursor = null;
					// The "%" on both sides makes each LIKE a substring match, and the pattern is
					// bound as an argument rather than joined into the SQL.
					String pattern = "%" + filter + "%";
					// runs the query once; if it fails, an empty cursor is returned
					while (scursor == null) {
						try {
							if (dbHelper.database == null || !dbHelper.database.isOpen()) {
								// A missing or closed connection is replaced by one from
								// SuburbsDBCopy, whose open can copy the bundled suburbs file over
								// the local one first.
								dbHelper.database = new SuburbsDBCopy(dbHelper.context).getReadableDatabase();
							}
							scursor = dbHelper.database.rawQuery("SELECT * FROM " + dbHelper.tableName
									+ " WHERE ((state LIKE ?) OR (postcode LIKE ?) OR (suburb LIKE ?))",
									new String[] { pattern, pattern, pattern });
						} catch (Exception e) {
							Log.e("SuburbSearchProvider", "Suburb query failed: " + e.getMessage());
							return localMatrixCursor;
						}
					}
					// getColumnIndexOrThrow raises IllegalArgumentException if the table lacks any
					// of these six columns.
					int colId = scursor.getColumnIndexOrThrow("_id");
					int colPostcode = scursor.getColumnIndexOrThrow("postcode");
					int colSuburb = scursor.getColumnIndexOrThrow("suburb");
					int colState = scursor.getColumnIndexOrThrow("state");
					int colLatitude = scursor.getColumnIndexOrThrow("latitude");
					int colLongitude = scursor.getColumnIndexOrThrow("longitude");
					int i = 0;
					try {
						if (scursor != null && scursor.getCount() > 0) {
							scursor.moveToFirst();
							// Copying stops at whichever comes first, the row count or
							// isAfterLast.
							for (i = 0; i < scursor.getCount(); i++) {
								localMatrixCursor.addRow(new String[] {
										scursor.getString(colId), 
										scursor.getString(colSuburb), 
										scursor.getString(colState) + " - " + scursor.getString(colPostcode), 
										scursor.getString(colLatitude) + ";" + scursor.getString(colLongitude) });
								scursor.moveToNext();
								if (scursor.isAfterLast()) {
									break;
								}
							}
						}
					} finally {
						// The source cursor is closed in every case, because only the MatrixCursor
						// copy is handed back.
						scursor.close();
					}
				}
				return localMatrixCursor;
		}
		// Any URI outside the two registered patterns is rejected here.
		throw new IllegalArgumentException("Unknown Uri: " + uri);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

}
