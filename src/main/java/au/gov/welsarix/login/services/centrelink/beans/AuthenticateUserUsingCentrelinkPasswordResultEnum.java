package au.gov.welsarix.login.services.centrelink.beans;

public enum AuthenticateUserUsingCentrelinkPasswordResultEnum {

		
		UNKNOWN_RESPONSE("", 2131624006),
		/**
		 * The value is "FAULT", not the constant name, so responses must be looked up with
		 * getByValue, not valueOf.
		 */
		SOAP_FAULT("FAULT", 2131624004),
		CORRECT("CORRECT", 0),
		INCORRECT("INCORRECT", 2131623994), 
		SUSPENDED("SUSPENDED", 2131624005), 
		LOCKED("LOCKED", 2131623997), 
		EXPIRED("EXPIRED", 2131623993), 
		INSUFFICIENT_SQA_REGISTERED("INSUFFICIENT_SQA_REGISTERED", 2131624003), 
		REG_RATING_TOO_LOW("REG_RATING_TOO_LOW", 2131624007), 
		INVALID_SESSION_TOKEN("INVALID_SESSION_TOKEN", 2131623996);
	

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
	 * Only an empty string gives UNKNOWN_RESPONSE; any other unmatched value, including null,
	 * throws.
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
