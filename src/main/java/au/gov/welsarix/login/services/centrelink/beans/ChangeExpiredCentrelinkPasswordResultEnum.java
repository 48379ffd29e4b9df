/*
 * Maps result strings from changing an expired Centrelink password to enum constants, each tied to
 * a message resource id that getMessageR returns. getByValue resolves a raw response string to its
 * constant.
 */
package au.gov.welsarix.login.services.centrelink.beans;

import au.gov.welsarix.R;

public enum ChangeExpiredCentrelinkPasswordResultEnum {

	CREDENTIAL_CHANGED("CREDENTIAL_CHANGED", R.string.clk_password_changed), 
	INVALID_NEW_CREDENTIAL("INVALID_NEW_CREDENTIAL", R.string.clk_new_password_invalid), 
	REUSED_CREDENTIAL("REUSED_CREDENTIAL", R.string.clk_password_reused), 
	INVALID_SESSION_TOKEN("INVALID_SESSION_TOKEN", R.string.clk_password_session_invalid), 
	/**
	 * Unlike the other result enums, every constant here carries a message resource rather than 0,
	 * and none maps "FAULT" or an empty string.
	 */
	CREDENTIAL_DOES_NOT_EXIST("CREDENTIAL_DOES_NOT_EXIST", R.string.clk_password_not_found);
	

	private String value;
	// string resource id of the message shown for this result
	private int messageR;

	/**
	 * Returns the constant whose value equals the argument exactly: "REUSED_CREDENTIAL" gives
	 * REUSED_CREDENTIAL, while "FAULT", "" or null throws IllegalArgumentException.
	 */
	public static ChangeExpiredCentrelinkPasswordResultEnum getByValue(String value) {
		for (ChangeExpiredCentrelinkPasswordResultEnum cecpre : ChangeExpiredCentrelinkPasswordResultEnum.values()) {
			if (cecpre.getValue().equals(value)) {
				return cecpre;
			}
		}
		throw new IllegalArgumentException("Unknown result type provided.");
	}

	private ChangeExpiredCentrelinkPasswordResultEnum(String value, int messageR) {
		this.value = value;
		this.messageR = messageR;
	}

	public final String getValue() {
		return this.value;
	}
	
	public final int getMessageR(){
		return this.messageR;
	}



}
