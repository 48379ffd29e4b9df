package au.gov.welsarix.login.services.mygov.beans;

// messageR holds the string resource id of the message shown for the result, 0 for none
public enum AuthenticateUsingMyGovDevicePINResultEnum
{	
	// Unknown response
	UNKNOWN_RESPONSE("", 2131624212),
	
	// Success
	SUCCESS("SUCCESS", 0),
	
	// Failure
	FAILURE("FAILURE", 2131624185),
		
	// The user's account is suspended
	SUSPENDED("SUSPENDED", 2131624188),
	
	// The user's account is locked
	LOCKED("LOCKED" ,2131624186),
	
	// Expired PIN
	EXPIRED("EXPIRED", 2131624184),
	
	// Not enough SQAs registered
	INSUFFICIENT_SQA_REGISTERED("INSUFFICIENT_SQA_REGISTERED", 2131624203),
	
	// Registration rating too low
	REG_RATING_TOO_LOW("REG_RATING_TOO_LOW", 2131624213),
	
	// Expired STS token
	INVALID_SESSION_TOKEN("INVALID_SESSION_TOKEN", 2131624175),
	
	// Agency inactive
	INACTIVE("INACTIVE", 2131624171),
	
	// Weak PIN
	WEAK_CREDENTIAL("WEAK_CREDENTIAL", 2131624218),
	
	// Reused PIN
	REUSED_CREDENTIAL("REUSED_CREDENTIAL", 2131624201),
	
	// Service forbidden for the agency
	REVOKED("REVOKED", 2131624202),
	
	// Other errors
	UNKNOWN_ERROR("UNKNOWN_ERROR", 2131624190),
	
	// User not found, shown the same message as failure
	USER_NOT_FOUND("USER_NOT_FOUND", 2131624185),
	
	// SOAP Faults
	SOAP_FAULT("FAULT", 2131624187);
	
	/**
	 * value is the code string getByValue matches. UNKNOWN_RESPONSE's is empty and SOAP_FAULT's is
	 * "FAULT", not the constant name.
	 */
	private AuthenticateUsingMyGovDevicePINResultEnum(String value, int messageR)
	{
		this.value = value;
		this.messageR = messageR;
	}
	
	public final String getValue()
	{
		return this.value;
	}
	
	public final int getMessageR()
	{
		return this.messageR;
	}
	
	/**
	 * Returns the same string as getValue.
	 */
	public final String getValueAsString()
	{
		return this.value;
	}
	
	/**
	 * Exact, case-sensitive match. An empty string resolves to UNKNOWN_RESPONSE, but null or an
	 * unlisted code throws.
	 */
	public static AuthenticateUsingMyGovDevicePINResultEnum getByValue(String value) throws IllegalArgumentException
	{
		for(AuthenticateUsingMyGovDevicePINResultEnum e : AuthenticateUsingMyGovDevicePINResultEnum.values())
		{
			if(e.getValue().equals(value))
				return e;
		}
		
		// The message carries the rejected input and reads "null" when the input was null.
		throw new IllegalArgumentException("Unknown result type provided. Input : " + value);
	}
	
	
	private String value;
	private int messageR;
}
