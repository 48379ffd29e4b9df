/*
 * Maps the result strings returned when a user signs in with a Centrelink password to enum
 * constants, each paired with the string resource id of the message to show. Callers turn a raw
 * response into a constant with getByValue and then read getMessageR. CORRECT carries 0 because it
 * has no message.
 */
package au.gov.welsarix.login.services.centrelink.beans;

import au.gov.welsarix.R;

public enum AuthenticateUserUsingCentrelinkPasswordResultEnum {

		
		/**
		 * Matches an empty response string, so a blank result still resolves to a constant instead
		 * of throwing.
		 */
		UNKNOWN_RESPONSE("", R.string.clk_signin_unknown_response),
		SOAP_FAULT("FAULT", R.string.clk_signin_fault),
		CORRECT("CORRECT", 0),
		INCORRECT("INCORRECT", R.string.clk_password_incorrect), 
		SUSPENDED("SUSPENDED", R.string.clk_account_suspended), 
		LOCKED("LOCKED", R.string.clk_account_locked), 
		EXPIRED("EXPIRED", R.string.clk_password_expired), 
		INSUFFICIENT_SQA_REGISTERED("INSUFFICIENT_SQA_REGISTERED", R.string.clk_sqa_insufficient), 
		REG_RATING_TOO_LOW("REG_RATING_TOO_LOW", R.string.clk_rating_too_low), 
		INVALID_SESSION_TOKEN("INVALID_SESSION_TOKEN", R.string.clk_session_invalid);
	

	private String value;
	// string resource id of the message shown for this result, 0 for none
	private int messageR;

	private AuthenticateUserUsingCentrelinkPasswordResultEnum(String value, int messageR) {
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
	 * Scans the constants and compares each stored value with equals, so matching is
	 * case-sensitive: "LOCKED" gives LOCKED, while "locked" or null throws
	 * IllegalArgumentException.
	 */
	public static AuthenticateUserUsingCentrelinkPasswordResultEnum getByValue(String value) {
		for (AuthenticateUserUsingCentrelinkPasswordResultEnum auucpre : AuthenticateUserUsingCentrelinkPasswordResultEnum.values()) {
			if (auucpre.getValue().equals(value)) {
				return auucpre;
			}
		}
		throw new IllegalArgumentException("Unknown result type provided.");
	}


}
