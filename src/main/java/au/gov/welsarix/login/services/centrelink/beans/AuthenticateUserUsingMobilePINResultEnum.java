/*
 * Maps result strings from a mobile PIN sign-in to enum constants, each with the string resource
 * id of the message to display. CORRECT uses 0 because no message is shown. getByValue converts a
 * response, and getMessageR supplies the text.
 */
package au.gov.welsarix.login.services.centrelink.beans;

import au.gov.welsarix.R;

public enum AuthenticateUserUsingMobilePINResultEnum {

	CORRECT("CORRECT", 0),
	INCORRECT("INCORRECT", R.string.pin_incorrect), 
	SUSPENDED("SUSPENDED", R.string.pin_suspended), 
	LOCKED("LOCKED", R.string.pin_locked), 
	EXPIRED("EXPIRED", R.string.pin_expired), 
	INSUFFICIENT_SQA_REGISTERED("INSUFFICIENT_SQA_REGISTERED", R.string.clk_sqa_insufficient), 
	REG_RATING_TOO_LOW("REG_RATING_TOO_LOW", R.string.clk_rating_too_low), 
	TOO_MANY_INCORRECT("TOO_MANY_INCORRECT", R.string.clk_too_many_incorrect), 
	INVALID_SESSION_TOKEN("INVALID_SESSION_TOKEN", R.string.clk_session_invalid),
	
	/**
	 * The wire value is "FAULT", not the constant name, so lookups must go through getByValue;
	 * valueOf("FAULT") would throw.
	 */
	SOAP_FAULT("FAULT", R.string.pin_signin_fault);
	

	private String value;
	// string resource id of the message shown for this result, 0 for none
	private int messageR;

	private AuthenticateUserUsingMobilePINResultEnum(String value, int messageR) {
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
	 * Does a case-sensitive scan over the constants. There is no empty-string entry here, so a
	 * blank or null result throws IllegalArgumentException.
	 */
	public static AuthenticateUserUsingMobilePINResultEnum getByValue(String value) {
		for (AuthenticateUserUsingMobilePINResultEnum auumpinre : AuthenticateUserUsingMobilePINResultEnum.values()) {
			if (auumpinre.getValue().equals(value)) {
				return auumpinre;
			}
		}
		throw new IllegalArgumentException("Unknown result type provided.");
	}


}
