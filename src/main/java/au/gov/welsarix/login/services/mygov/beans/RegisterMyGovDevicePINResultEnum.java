package au.gov.welsarix.login.services.mygov.beans;

// messageR holds the string resource id of the message shown for the result, 0 for none
public enum RegisterMyGovDevicePINResultEnum
{
	// Success
	SUCCESS("SUCCESS", 0),
	
	// Device PIN has not been registered
	FAILURE("FAILURE", 2131624265),
	/**
	 * Shares FAILURE's message resource, so both results show the same text.
	 */
	INVALID_NEW_CREDENTIAL("INVALID_NEW_CREDENTIAL", 2131624265),
	
	// User's account is suspended
	SUSPENDED("SUSPENDED", 2131624209),
	
	// User's account is locked
	LOCKED("LOCKED" ,2131624176),
	
	// Expired PIN
	EXPIRED("EXPIRED", 2131624170),
	
	// Not enough SQAs registered
	INSUFFICIENT_SQA_REGISTERED("INSUFFICIENT_SQA_REGISTERED", 2131624203),
	
	// Registration rating too low
	REG_RATING_TOO_LOW("REG_RATING_TOO_LOW", 2131624213),
	
	// Expired STS token
	INVALID_SESSION_TOKEN("INVALID_SESSION_TOKEN", 2131624175),
	
	// Agency inactive
	INACTIVE("INACTIVE", 2131624171),
	
	// Weak new PIN
	WEAK_CREDENTIAL("WEAK_CREDENTIAL", 2131624218),
	
	// New PIN matches a previously used one
	REUSED_CREDENTIAL("REUSED_CREDENTIAL", 2131624201),
	
	// Service forbidden for the agency
	REVOKED("REVOKED", 2131624202),
	
	// Other errors
	UNKNOWN_ERROR("UNKNOWN_ERROR", 2131624196),
	
	// SOAP Faults
	SOAP_FAULT("FAULT", 2131624195);
	
	/**
	 * value is the code string getByValue matches. For SOAP_FAULT it is "FAULT". messageR is zero
	 * only for SUCCESS.
	 */
	private RegisterMyGovDevicePINResultEnum(String value, int messageR)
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
	 * Exact, case-sensitive match. Null, an empty string or an unlisted code throws
	 * IllegalArgumentException, so callers must catch it to fall back to a message.
	 */
	public static RegisterMyGovDevicePINResultEnum getByValue(String value) throws IllegalArgumentException
	{
		for(RegisterMyGovDevicePINResultEnum e : RegisterMyGovDevicePINResultEnum.values())
		{
			if(e.getValue().equals(value))
				return e;
		}
		
		throw new IllegalArgumentException("Unknown result type provided.");
	}
	
	private String value;
	private int messageR;
}
