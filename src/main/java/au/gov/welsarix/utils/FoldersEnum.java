/*
 * Names the subfolders of the app's internal files directory and builds timestamped file paths
 * inside them. generateFileName accepts only a name matching one of the constants, creates that
 * folder if it is missing, and returns filesDir/folder/<current millis>; an unknown name yields
 * null.
 */
package au.gov.welsarix.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;

public enum FoldersEnum 
{
	CACHE("cache"),
	TEMP("temp"),
	DOCUMENTS("Documents"),
	LETTERS("Letters"),
	RECEIPTS("Receipts"),
	STATEMENTS("Statements"),
	APPOINTMENTS("Appointments"),
	ROOT_VAULT(""),
	PERSONAL("personal");
	
	
	private String folderName;
	private FoldersEnum(String folderName)
	{
		this.folderName = folderName;
	}
	
	public final String getFolderName()
	{
		return this.folderName;
	}
	
	public static String generateFileName(Context context, String folder)
	{
		String filePath = null;
		
		for(FoldersEnum f : FoldersEnum.values())
		{
			if(f.getFolderName().equals(folder))
			{
				createFolderIfNotExists(context.getFilesDir() + File.separator + folder);
				// Two calls within the same millisecond return the same path.
				filePath = context.getFilesDir() + File.separator + folder + File.separator + System.currentTimeMillis();
				break;
			}
		}
		
		return filePath;
	}
	
	private static void createFolderIfNotExists(String folderName)
	{
		try
		{
			File folder = new File(folderName);
			
			if(!folder.isDirectory())
			{
				folder.mkdir();
			}
		}
		catch(Exception ex)
		{
			Log.e(FoldersEnum.class.getSimpleName(), "Failed to create directory. Directory Name: " + folderName, ex);
		}
	}
}
