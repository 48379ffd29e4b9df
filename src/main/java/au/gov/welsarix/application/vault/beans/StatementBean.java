/*
 * Describes one stored vault item: its title, date text, category, owning account, statement type,
 * extras, and the paths of its file and thumbnail. The file bytes and the thumbnail bitmap are
 * loaded through AppHelper on first request and then cached in the object. storeFile encrypts the
 * content it is given with a key taken from the device fingerprint and writes it to filePath. The
 * lazy getters and storeFile are synchronized on the instance, so concurrent callers do not load
 * the same data twice. STATEMENTS is also used as the log tag.
 */
package au.gov.welsarix.application.vault.beans;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import au.gov.welsarix.application.AppHelper;

import java.io.Serializable;

import unnamed.DeviceIdCrypto;

public class StatementBean implements Serializable
{
	public static final String STATEMENT_TYPE = "statementType";
    public static final String STATEMENTS = "Statements";
    public static final String LETTERS = "Letters";
    public static final String RECEIPTS = "Receipts";
    public static final String DOCUMENTS = "Documents";
    public static final String CATEGORY_UPLOADED_DOCUMENT = "Uploaded Document";
    public static final String CATEGORY_CAPTURED_DOCUMENT = "Captured Document";
    /**
     * Fixed so that serialized instances stay readable while the class shape remains compatible.
     */
    private static final long serialVersionUID = -4600309198830996435L;
    /**
     * Row id; it stays 0 when a constructor that takes no id is used.
     */
    private long id;
    private String dateTxt;
    private String title;
    private String category;
    private String accountId;
    private String statementType;
    private String filePath;
    private String extras;
    private String thumbnail;
    // A Bitmap is neither Serializable nor a plain object for Gson, so it stays out of both forms.
    private transient Bitmap thumbnailBitmap;
    /**
     * Cache for the content loaded by getFile. It is not transient, so a serialized bean carries
     * any loaded bytes with it.
     */
    private byte[] file;
    
    public StatementBean() {
    }
    
    public StatementBean(String title) {
    	this.title = title;
    }

    /**
     * The overloads differ only in whether they set id, accountId and statementType; any field not
     * passed stays null, or 0 for id.
     */
    public StatementBean(String title, String dateTxt, String category,
			String extras, String thumbnail, String filePath) {
		this.dateTxt = dateTxt;
		this.title = title;
		this.category = category;
		this.extras = extras;
		this.thumbnail = thumbnail;
		this.filePath = filePath;
	}

	public StatementBean(long id, String title, String dateTxt, String category,
			String extras, String thumbnail, String filePath) {
		this.id = id;
		this.dateTxt = dateTxt;
		this.title = title;
		this.category = category;
		this.extras = extras;
		this.thumbnail = thumbnail;
		this.filePath = filePath;
	}

	public StatementBean(long id, String title, String dateTxt, String category,
			String extras, String thumbnail, String filePath,
			String accountId, String statementType) {
		this.id = id;
		this.dateTxt = dateTxt;
		this.title = title;
		this.category = category;
		this.extras = extras;
		this.thumbnail = thumbnail;
		this.filePath = filePath;
		this.accountId = accountId;
		this.statementType = statementType;
	}

	public StatementBean(String title, String dateTxt, String category,
			String extras, String thumbnail, String filePath,
			String accountId) {
		this.dateTxt = dateTxt;
		this.title = title;
		this.category = category;
		this.extras = extras;
		this.thumbnail = thumbnail;
		this.filePath = filePath;
		this.accountId = accountId;
	}

	public StatementBean(String title, String dateTxt, String category,
			String extras, String thumbnail, String filePath,
			String accountId, String statementType) {
		this.dateTxt = dateTxt;
		this.title = title;
		this.category = category;
		this.extras = extras;
		this.thumbnail = thumbnail;
		this.filePath = filePath;
		this.accountId = accountId;
		this.statementType = statementType;
	}

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}

	public String getDateTxt() {
		return dateTxt;
	}
	public void setDateTxt(String dateTxt) {
		this.dateTxt = dateTxt;
	}

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}

	public String getFilePath() {
		return filePath;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getExtras() {
		return extras;
	}
	public void setExtras(String extras) {
		this.extras = extras;
	}

	public String getThumbnail() {
		return thumbnail;
	}
	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
	
	/**
	 * Loads the thumbnail only when nothing is cached. If loadThumbnail returns null, the field
	 * stays null and the next call tries again.
	 */
	public synchronized Bitmap getThumbnailBitmap(Context context) {
		if (thumbnailBitmap == null) {  
			thumbnailBitmap = AppHelper.loadThumbnail(context, thumbnail);  
		} 

		return thumbnailBitmap;
	}

	/**
	 * filePath is converted to bytes before it is handed to AppHelper.readFile. On any exception
	 * the error is logged and null is returned; file stays null, so a later call retries the read.
	 */
	public synchronized byte[] getFile(Context context) {
		if (file == null) {
			try {
				file = AppHelper.readFile(context, AppHelper.stringToBytes(filePath));
			} catch (Exception e) {
				Log.e(STATEMENTS, "Failed to load the file from vault. File Path : " + filePath, e);
			}
		}

		return file;
	}
	
	/**
	 * Does nothing when filePath is null. Otherwise the given string is converted to bytes,
	 * encrypted with the device fingerprint as the key, and written to filePath. Failures are only
	 * logged, so callers get no signal. The cached file field is left unchanged.
	 */
	synchronized public void storeFile(Context context, String vaultFile) {
		if (filePath != null) {
			try {
				byte[] newImage = AppHelper.stringToBytes(vaultFile);
				String fingerPrint = DeviceIdCrypto.getDeviceFingerprint(context);
				byte[] encryptedNewImage = DeviceIdCrypto.encryptBytes(fingerPrint, newImage);
				AppHelper.writeFile(encryptedNewImage, filePath);
			} catch (Exception e) {
				Log.e(STATEMENTS, "Failed to save the file to vault. Actual File : " + filePath, e);
			}
		} 
	}

	/**
	 * Sets the cached bitmap directly; passing null makes the next getThumbnailBitmap load it
	 * again. Unlike the getter, this method is not synchronized.
	 */
	public void setThumbnailBitmap(Bitmap thumbnailBitmap) {
		this.thumbnailBitmap = thumbnailBitmap;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}  

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}
	
	/**
	 * Returns only the title, which may be null.
	 */
	@Override
	public String toString(){
	    return title;
	}

	public String getStatementType() {
		return statementType;
	}

	public void setStatementType(String statementType) {
		this.statementType = statementType;
	}

}
