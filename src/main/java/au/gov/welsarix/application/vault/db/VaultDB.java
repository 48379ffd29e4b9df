/*
 * Creates and versions the SQLite database that holds vault appointments and vault statements
 * through SQLiteOpenHelper. onCreate builds both tables. Any version change drops and rebuilds
 * them, so every stored row is lost on upgrade.
 */
package au.gov.welsarix.application.vault.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class VaultDB extends SQLiteOpenHelper
{

	private static final String DATABASE_NAME = "vault.bd";
	/**
	 * Raising this value makes onUpgrade run, which discards all existing rows.
	 */
	private static final int DATABASE_VERSION = 1;

	public VaultDB(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("CREATE TABLE IF NOT EXISTS vault_appointments ( "+
				"id INTEGER PRIMARY KEY AUTOINCREMENT, "+
				"title TEXT, "+ 
				"doctor_name TEXT, "+ 
				"time TEXT, " +
				"date TEXT, " +
				"account_id TEXT, " +
				"image TEXT)");
		
		db.execSQL("CREATE TABLE IF NOT EXISTS vault_statements ( "
				+ "id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "title TEXT, "
				+ "date TEXT, "
				+ "category TEXT, "
				+ "account_id TEXT, "
				+ "statement_type TEXT, "
				+ "extras TEXT, "
				+ "file TEXT, "
				+ "thumbnail TEXT)");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		dropTable(db);
		onCreate(db);
	}
	
	/**
	 * Drops both tables; IF EXISTS keeps the call from failing when either table is absent.
	 */
	public void dropTable(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS vault_appointments");
		db.execSQL("DROP TABLE IF EXISTS vault_statements");
	}
}
