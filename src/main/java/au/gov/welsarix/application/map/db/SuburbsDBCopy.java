package au.gov.welsarix.application.map.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import au.gov.welsarix.application.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Uses the same "suburbs.bd" file and version 2 as SuburbsDB, filled by copying R.raw.suburbs over
 * it.
 */
public class SuburbsDBCopy extends SQLiteOpenHelper {
	public final static int[] SUBURB_POSITIONS = { 1, 0, 2, 4, 3 };
	
	private static final String dbName = "suburbs.bd";
	private String dbPath;
	private SQLiteDatabase myDataBase; 
	private final Context myContext;
	private boolean copyAfterOpen;

	public SuburbsDBCopy(Context context) {
		super(context, dbName, null, 2);
		this.myContext = context;
		this.dbPath = context.getDatabasePath(dbName).getParent() + "/";
	}

	/**
     * Creates a empty database on the system and rewrites it with the bundled database.
     */
    public void createDataBase() throws IOException {
    	// Opening first makes the helper create the file the copy then overwrites. Unlike the
    	// offices copy, an IOException from copyDataBase reaches the caller unchanged.
    	try {
    		//Opening the database creates an empty one in the default system path
    		myDataBase = this.getReadableDatabase();
    		myDataBase.close();
    	} catch (Exception e) {
    		//the copy below replaces the file anyway
    	}
    	//wait until the database is closed
    	while (myDataBase != null && myDataBase.isOpen()) {
    	}
    	//do the copying
    	copyDataBase();
    }

    /**
     * Copies the database from the raw resources to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring bytestream.
     */
    private void copyDataBase() throws IOException {
    	//Open the bundled db as the input stream
    	InputStream myInput = myContext.getResources().openRawResource(R.raw.suburbs);
    	// Path to the just created empty db
    	String outFileName = dbPath + dbName;
    	//Open the empty db as the output stream
    	OutputStream myOutput = new FileOutputStream(outFileName);
    	//transfer bytes from the inputfile to the outputfile
	    byte[] buffer = new byte[1024];
    	int length;
    	// Stops when read returns -1 at end of stream. Each pass writes at most 1024 bytes.
    	while ((length = myInput.read(buffer)) > 0) {
    		myOutput.write(buffer, 0, length);
    	}
    	//Close the streams
    	myOutput.flush();
    	myOutput.close();
    	myInput.close();
    }
    /**
     * Closes the handle kept from createDataBase, then the helper's own connection.
     */
    @Override
	public synchronized void close() {

		if(myDataBase != null) {
			if (myDataBase.isOpen())
				myDataBase.close();
		}
		super.close();
	 
	}
	/**
	 * Left empty because the schema and rows come from the bundled file.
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
				// Any version change replaces the whole file. IOException is only printed here,
				// so the old file may stay in place.
				createDataBase();
			} catch (IOException e) {
				e.printStackTrace();
			}
			db = super.getReadableDatabase();
		}
		return db;
	}
}
