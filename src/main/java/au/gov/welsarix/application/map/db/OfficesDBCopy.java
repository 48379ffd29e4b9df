package au.gov.welsarix.application.map.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import au.gov.welsarix.application.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shares the "offices.bd" name and version 1 with OfficesDB, but fills the file by copying the
 * bundled R.raw.offices resource over it byte for byte.
 */
public class OfficesDBCopy extends SQLiteOpenHelper {
	public final static int[] OFFICES_POSITIONS = { 0, 9, 8, 3, 2, 6, 4, 5, 7 };
	
	private static final String dbName = "offices.bd";
	private String dbPath;
	private SQLiteDatabase myDataBase; 
	private final Context myContext;
	private boolean copyAfterOpen;

	public OfficesDBCopy(Context context) {
		super(context, dbName, null, 1);
		this.myContext = context;
		// The copy writes to this path, so it has to be the folder where SQLiteOpenHelper keeps
		// dbName; otherwise later opens read a different file.
		this.dbPath = context.getDatabasePath(dbName).getParent() + "/";
	}

	/**
     * Deletes the existing database;
     */
    public void deleteDatabase() {
    	String myPath = dbPath + dbName;
    	File dbFile = new File(myPath);
    	if (dbFile.exists())
    		dbFile.delete();
    }

    /**
     * Creates a empty database on the system and rewrites it with the bundled database.
     */
    public void createDataBase() throws IOException {
    	// Opening once makes the helper create the database file before the copy overwrites it.
    	// Failures here are ignored because the copy replaces the file anyway.
    	try {
    		//Opening the database creates an empty one in the default system path
    		myDataBase = this.getReadableDatabase();
    		myDataBase.close();
    	} catch (Exception e) {
    		//the copy below replaces the file anyway
    	}
    	try {
    		//wait until the database is closed
    		while (myDataBase != null && myDataBase.isOpen()) {
    		}
    		//do the copying
    		copyDataBase();
    	} catch (IOException e) {
    		// A copy failure surfaces as an Error, not an IOException, so the catch in
    		// getReadableDatabase does not handle it.
    		throw new Error("Error copying database");
    	}
    }

    /**
     * Copies the database from the raw resources to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring bytestream.
     */
    private void copyDataBase() throws IOException {
    	//Open the bundled db as the input stream
    	InputStream myInput = myContext.getResources().openRawResource(R.raw.offices);
    	try {
    	// Path to the just created empty db
    	String outFileName = dbPath + dbName;
    	//Open the empty db as the output stream
    	OutputStream myOutput = new FileOutputStream(outFileName);
    	try {
    	//transfer bytes from the inputfile to the outputfile
	    byte[] buffer = new byte[1024];
    	int length;
    	// read returns -1 at end of stream. Each pass moves at most 1024 bytes.
    	while ((length = myInput.read(buffer)) > 0)
    		myOutput.write(buffer, 0, length);
    	
    	//Close the streams
    	myOutput.flush();
    	} finally {
    	myOutput.close();
    	}
    	} finally {
    	myInput.close();
    	}
    }

    @Override
	public synchronized void close() {
		// Closes the handle kept from createDataBase before the helper closes its own.
		if (myDataBase != null) {
			if (myDataBase.isOpen())
				myDataBase.close();
		}
		super.close();		 
	}

	/**
	 * Left empty because the tables come from the copied file, not from SQL.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	/**
	 * The file is replaced only after the open that found the version change is over, because the
	 * helper holds it open in the upgrade's transaction until then.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		copyAfterOpen = true;
	}

	@Override
	public synchronized SQLiteDatabase getReadableDatabase() {
		SQLiteDatabase db = super.getReadableDatabase();
		if (copyAfterOpen) {
			copyAfterOpen = false;
			try {
				// On a version change the whole file is replaced by the bundled copy.
				createDataBase();
			} catch (IOException e) {
				e.printStackTrace();
			}
			db = super.getReadableDatabase();
		}
		return db;
	}
}
