package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import au.gov.welsarix.application.vault.beans.StatementBean;
import au.gov.welsarix.application.vault.db.migration.VaultDBMigration;
import au.gov.welsarix.utils.FoldersEnum;

import java.io.File;
import java.util.ArrayList;

/**
 * Reads letters and documents from the old letters database, moves their snapshots
 * to new thumbnail files and returns those with an existing pdf as statements.
 */
public final class LetterMigrator {
  private Context context = null;
  public LetterMigrator(final Context context) {
    super();
    this.context = context;
  }

  /**
   * @return list of migrated letters.
   */
  public ArrayList<StatementBean> migrateLetters() {
    final VaultDBMigration migrationDb = new VaultDBMigration(context);
    final SQLiteDatabase db = migrationDb.getReadableDatabase();
    final ArrayList<StatementBean> records = new ArrayList<StatementBean>();

    // Reads every row of the letters table from the old migration database.
    Cursor cursor = db.rawQuery("SELECT * FROM letters", null);
    try {
      if (null != cursor && cursor.getCount() > 0) {
        // move cursor at first position before iterating over results
        cursor.moveToFirst();
        // loop on each entry returned by the select query
        for (int i = 0; i < cursor.getCount(); i++) {
          // get column index from result register
          StatementBean fStatement = null;

          final int idLetter = cursor.getColumnIndexOrThrow("id_letter");
          final int descriptionLetter = cursor.getColumnIndexOrThrow("description_letter");
          final int crnLetter = cursor.getColumnIndexOrThrow("crn_letter");
          final int dateLetter = cursor.getColumnIndexOrThrow("date_letter");
          final int typeLetter = cursor.getColumnIndexOrThrow("type_letter");
          final int recipientLetter = cursor.getColumnIndexOrThrow("recipient_letter");

          final String letterId = cursor.getString(idLetter);
          String category = cursor.getString(recipientLetter);
          // A type of "documents" selects the Documents folder, file names and default category.
          // Any other type is treated as a letter.
          final boolean isDocument =
                  "documents".equals(cursor.getString(typeLetter));
          // fall back to a default category where the recipient is NULL,
          // 'Null Null' or 'undefined'
          if (null == category || "Null Null".equals(category)
                  || "undefined".equals(category)) {
            if (isDocument) {
              category = "My Statements";
            } else {
              category = "My Letters";
            }
          }

          // the source file name
          final File snapshot = new File(context.getFilesDir() + File.separator
                + "snapshot" + File.separator + letterId + ".jpg");

          // the thumbnail path
          final String thumbnailFile =
                  FoldersEnum.generateFileName(context, (isDocument ? FoldersEnum.DOCUMENTS
                                   : FoldersEnum.LETTERS).getFolderName()) + "_" + letterId;
          final File thumbnail = new File(thumbnailFile);

          // Without a snapshot no thumbnail file is created, but its path is still stored in the
          // statement.
          if (snapshot.exists()) {
            snapshot.renameTo(thumbnail);
          }
          // the statement path
          //  - also used to identify if statement exists in device
          final String statementFile = context.getFilesDir() + File.separator
              + (isDocument ? "Documents" : "Letters")
              + File.separator + letterId + ".pdf";

          // check if the statement exists
          final File dbFile = new File(statementFile);
          // Only rows whose pdf exists become statements. The others are logged and dropped.
          if (dbFile.exists()) {

                // The pdf stays where it is, and its path is stored as the statement file.
                fStatement = new StatementBean(cursor.getString(descriptionLetter)
                          , cursor.getString(dateLetter)
                          , category, null, thumbnailFile
                          , statementFile, cursor.getString(crnLetter)
                    ,  (isDocument ? "Documents" : "Letters"));
          } else {

                Log.e("VaultDBMigration", "Skipping "
               + (isDocument ? "document" : "letter") + " with title "
                + cursor.getString(descriptionLetter) + " as the respective pdf "
                 + "couldn't be found.");
          }
          if (null != fStatement) {
            // The vault keeps its files encrypted and the viewer decrypts them, so the old plain
            // pdf is encrypted in place.
            fStatement.storeFile(context, statementFile);
            records.add(fStatement);
          }
          cursor.moveToNext();
          // The loop ends after the last row, even before the count is reached.
          if (cursor.isAfterLast()) {
            break;
          }
        }
      }
    } finally {
      cursor.close();
      // The old database is closed whether or not the migration completes.
      db.close();
    }

    return records;
  }

}
