/*
 * Maps result strings from registering a mobile PIN to enum constants, each with the resource id
 * of its message. REGISTERED uses 0 because it has no message. getByValue turns a response into a
 * constant before getMessageR is read.
 */
package au.gov.welsarix.login.services.centrelink.beans;

import au.gov.welsarix.R;

public enum RegisterMobilePINResultEnum {
	REGISTERED("REGISTERED", 0), 
	INVALID_NEW_CREDENTIAL("INVALID_NEW_CREDENTIAL", R.string.pin_not_allowed), 
	REUSED_CREDENTIAL("REUSED_CREDENTIAL", R.string.pin_reused), 
	INVALID_SESSION_TOKEN("INVALID_SESSION_TOKEN", R.string.pin_register_session_invalid), 
	AAR_RATING_TOO_LOW("AAR_RATING_TOO_LOW", R.string.pin_register_rating_too_low),
	
	
	SOAP_FAULT("FAULT", R.string.pin_register_fault);
	

	private String value;
	// string resource id of the message shown for this result, 0 for none
	private int messageR;

	private RegisterMobilePINResultEnum(String value, int messageR) {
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
	 * Does an exact, case-sensitive scan: "FAULT" yields SOAP_FAULT, and any unlisted string,
	 * including null, throws IllegalArgumentException.
	 */
	public static RegisterMobilePINResultEnum getByValue(String value) {
		for (RegisterMobilePINResultEnum rmpinre : RegisterMobilePINResultEnum
				.values()) {
			if (rmpinre.getValue().equals(value)) {
				return rmpinre;
			}
		}
		throw new IllegalArgumentException("Unknown result type provided.");
	}

}
