package au.gov.welsarix.login.services.centrelink.beans;

/**
 * SUSPENDED, LOCKED, EXPIRED, INSUFFICIENT_SQA_REGISTERED, REG_RATING_TOO_LOW and
 * INVALID_SESSION_TOKEN share message ids with the password result enum.
 */
public enum VerifySQAResultEnum {

		
	UNKNOWN_RESPONSE("", 2131624337),
	SOAP_FAULT("FAULT", 2131624336),
	CORRECT("CORRECT", 0),
	INCORRECT("INCORRECT", 2131624334), 
	SUSPENDED("SUSPENDED", 2131624005), 
	LOCKED("LOCKED", 2131623997), 
	EXPIRED("EXPIRED", 2131623993), 
	INSUFFICIENT_SQA_REGISTERED("INSUFFICIENT_SQA_REGISTERED", 2131624003), 
	REG_RATING_TOO_LOW("REG_RATING_TOO_LOW", 2131624007), 
	INVALID_SESSION_TOKEN("INVALID_SESSION_TOKEN", 2131623996);
	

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
	 * Only an empty string gives UNKNOWN_RESPONSE; any other unmatched value, including null,
	 * throws.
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
