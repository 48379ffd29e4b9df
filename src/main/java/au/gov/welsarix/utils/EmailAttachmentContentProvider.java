/*
 * Serves read-only file descriptors for files in the app's temp folder, named by the last path
 * segment of a content URI whose authority comes from the manifest meta-data. onCreate reads that
 * authority and registers the one URI pattern, so openFile depends on onCreate having run. The
 * insert, update, delete, query and getType overrides do nothing and return 0 or null.
 */
package au.gov.welsarix.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class EmailAttachmentContentProvider extends ContentProvider {

	private UriMatcher uriMatcher;
	private String authority;
	
	@Override
	public boolean onCreate() {
		
		authority = readAuthority(getContext()); 
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI(authority, "*", 1);
		
		return true;
	}
	
	@Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException 
	{
		ParcelFileDescriptor parcelFile = null;
		
		switch (uriMatcher.match(uri))
		{
			case 1:

				String folderPath = getContext().getFilesDir() + File.separator + FoldersEnum.TEMP.getFolderName();
				String filePath = folderPath + File.separator + uri.getLastPathSegment();
				
				// Only files inside the temp folder may be served
				try {
					// The trailing separator stops a sibling such as temp2 from passing the prefix
					// test; a last segment that decodes to ../secret resolves to filesDir/secret
					// and is rejected.
					String folderCanonical = new File(folderPath).getCanonicalPath() + File.separator;
					if (!new File(filePath).getCanonicalPath().startsWith(folderCanonical)) {
						throw new FileNotFoundException("Unsupported uri: " + uri.toString());
					}
				} catch (FileNotFoundException e) {
					// Caught before IOException, its superclass, so the rejection above passes
					// through unchanged.
					throw e;
				} catch (IOException e) {
					throw new FileNotFoundException("Unsupported uri: " + uri.toString());
				}
				
		        // Opened read-only whatever mode the caller asked for.
		        parcelFile = ParcelFileDescriptor.open(new File(filePath), ParcelFileDescriptor.MODE_READ_ONLY);
				break;
				
			default:
				throw new FileNotFoundException("Unsupported uri: " + uri.toString());
		}
		
		return parcelFile;
	}
	
	/*
	 * Only file access is supported
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		
		return 0; // No updates
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		
		return 0; // No deletions
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		
		return null; // No insertion
	}

	@Override
	public String getType(Uri uri) {
		
		return null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		
		return null;
	}
	
	public static String getAuthority(Context context) { return readAuthority(context); }

	/**
	 * Returns null, after logging, when the package is not found or the app has no meta-data
	 * bundle; a missing key also gives null.
	 */
	public static final String readAuthority(Context context) 
	{
		String auth = null;
		
		try {
			auth = context.getPackageManager().getApplicationInfo(
			        context.getPackageName(),
			        PackageManager.GET_META_DATA).metaData.getString("EMAIL_ATTACHMENT_PROVIDER_AUTHORITY");
		} 
		catch (PackageManager.NameNotFoundException e) {
			Log.e(EmailAttachmentContentProvider.class.getSimpleName(), "Failed to load meta-data, NameNotFound: " + e.getMessage());
		} 
		catch (NullPointerException e) {
			Log.e(EmailAttachmentContentProvider.class.getSimpleName(), "Failed to load meta-data, NullPointer: " + e.getMessage());
		}
		
		return auth;
	}
}
