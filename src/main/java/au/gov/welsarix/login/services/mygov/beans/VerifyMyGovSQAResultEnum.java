package au.gov.welsarix.login.services.mygov.beans;

// messageR holds the string resource id of the message shown for the result, 0 for none
public enum VerifyMyGovSQAResultEnum
{	
	// Unknown response
	UNKNOWN_RESPONSE("", 2131624208),
	
	// Success means Security Questions verified correctly
	SUCCESS("SUCCESS", 0),
	
	// Failure means couldn't verify security questions successfully
	FAILURE("FAILURE", 2131624206),
		
	// Account suspended
	SUSPENDED("SUSPENDED", 2131624209),
	
	// Account locked
	LOCKED("LOCKED" ,2131624176),
	
	// Expired credential
	EXPIRED("EXPIRED", 2131624176),
	
	// Not enough SQAs registered
	INSUFFICIENT_SQA_REGISTERED("INSUFFICIENT_SQA_REGISTERED", 2131624203),
	
	// Registration rating too low
	REG_RATING_TOO_LOW("REG_RATING_TOO_LOW", 2131624213),
	
	// Session token expired
	INVALID_SESSION_TOKEN("INVALID_SESSION_TOKEN", 2131624175),
	
	// Invalid Agency used
	INACTIVE("INACTIVE", 2131624171),
	
	// Weak password
	WEAK_CREDENTIAL("WEAK_CREDENTIAL", 2131624218),
	
	// Reused password
	REUSED_CREDENTIAL("REUSED_CREDENTIAL", 2131624201),
	
	// Service forbidden for the agency
	REVOKED("REVOKED", 2131624202),
	
	// Other errors
	UNKNOWN_ERROR("UNKNOWN_ERROR", 2131624211),
	
	// SOAP Faults
	SOAP_FAULT("FAULT", 2131624207),
	
	// User not found
	USER_NOT_FOUND("USER_NOT_FOUND", 2131624173);
	
	/**
	 * value is the code string getByValue matches. UNKNOWN_RESPONSE's is empty and SOAP_FAULT's is
	 * "FAULT", not the constant name.
	 */
	private VerifyMyGovSQAResultEnum(String value, int messageR)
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
	 * Exact, case-sensitive match. An empty string resolves to UNKNOWN_RESPONSE, while null or an
	 * unlisted code throws IllegalArgumentException that callers must catch.
	 */
	public static VerifyMyGovSQAResultEnum getByValue(String value) throws IllegalArgumentException
	{
		for(VerifyMyGovSQAResultEnum e : VerifyMyGovSQAResultEnum.values())
		{
			if(e.getValue().equals(value))
				return e;
		}
		
		throw new IllegalArgumentException("Unknown result.");
	}
	
	
	private String value;
	private int messageR;
}
