package au.gov.welsarix.login.services.centrelink.beans;

public enum AuthenticateUserUsingMobilePINResultEnum {

	CORRECT("CORRECT", 0),
	INCORRECT("INCORRECT", 2131624259), 
	SUSPENDED("SUSPENDED", 2131624262), 
	LOCKED("LOCKED", 2131624260), 
	EXPIRED("EXPIRED", 2131624258), 
	INSUFFICIENT_SQA_REGISTERED("INSUFFICIENT_SQA_REGISTERED", 2131624003), 
	REG_RATING_TOO_LOW("REG_RATING_TOO_LOW", 2131624007), 
	TOO_MANY_INCORRECT("TOO_MANY_INCORRECT", 2131624008), 
	INVALID_SESSION_TOKEN("INVALID_SESSION_TOKEN", 2131623996),
	
	/**
	 * The value is "FAULT", not the constant name, so look it up with getByValue, not valueOf.
	 */
	SOAP_FAULT("FAULT", 2131624261);
	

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
	 * There is no UNKNOWN_RESPONSE here, so any unmatched value, including null, throws.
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
