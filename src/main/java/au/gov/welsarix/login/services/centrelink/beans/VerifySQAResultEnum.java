/*
 * Maps result strings from the SQA verification call to enum constants, each carrying a message
 * resource id. CORRECT uses 0, and several constants reuse the Centrelink password messages.
 */
package au.gov.welsarix.login.services.centrelink.beans;

import au.gov.welsarix.R;

public enum VerifySQAResultEnum {

		
	/**
	 * The empty string resolves to UNKNOWN_RESPONSE, so a blank result gets a message instead of
	 * an exception.
	 */
	UNKNOWN_RESPONSE("", R.string.sqa_unknown_response),
	SOAP_FAULT("FAULT", R.string.sqa_fault),
	CORRECT("CORRECT", 0),
	INCORRECT("INCORRECT", R.string.sqa_incorrect), 
	SUSPENDED("SUSPENDED", R.string.clk_account_suspended), 
	LOCKED("LOCKED", R.string.clk_account_locked), 
	EXPIRED("EXPIRED", R.string.clk_password_expired), 
	INSUFFICIENT_SQA_REGISTERED("INSUFFICIENT_SQA_REGISTERED", R.string.clk_sqa_insufficient), 
	REG_RATING_TOO_LOW("REG_RATING_TOO_LOW", R.string.clk_rating_too_low), 
	INVALID_SESSION_TOKEN("INVALID_SESSION_TOKEN", R.string.clk_session_invalid);
	

	private String value;
	// string resource id of the message shown for this result, 0 for none
	private int messageR;

	private VerifySQAResultEnum(String value, int messageR) {
		this.value = value;
		this.messageR = messageR;
	}

	public final String getValue() {
		return this.value;
	}
		
	public final int getMessageR(){
		return this.messageR;
	}
	
	/**
	 * Does a linear, case-sensitive match on value; null, or an unlisted string such as "correct",
	 * throws IllegalArgumentException.
	 */
	public static VerifySQAResultEnum getByValue(String value) {
		for (VerifySQAResultEnum vsqare : VerifySQAResultEnum.values()) {
			if (vsqare.getValue().equals(value)) {
				return vsqare;
			}
		}
		throw new IllegalArgumentException("Unknown result type provided.");
	}


}
