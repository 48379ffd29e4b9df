package au.gov.welsarix.login.services.centrelink.beans;

public enum RegisterMobilePINResultEnum {
	REGISTERED("REGISTERED", 0), 
	INVALID_NEW_CREDENTIAL("INVALID_NEW_CREDENTIAL", 2131624265), 
	REUSED_CREDENTIAL("REUSED_CREDENTIAL", 2131624271), 
	INVALID_SESSION_TOKEN("INVALID_SESSION_TOKEN", 2131624266), 
	AAR_RATING_TOO_LOW("AAR_RATING_TOO_LOW", 2131624268),
	
	
	/**
	 * The value is "FAULT", not the constant name; only REGISTERED has no message.
	 */
	SOAP_FAULT("FAULT", 2131624269);
	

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
	 * Any unmatched value, including null, throws.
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
