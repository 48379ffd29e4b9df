package au.gov.welsarix.login.services.mygov.beans;

import au.gov.welsarix.R;

// messageR holds the string resource id of the message shown for the result, 0 for none
public enum AuthenticateUsingMyGovDevicePINResultEnum
{	
	// Unknown response
	UNKNOWN_RESPONSE("", R.string.mygov_unknown_response),
	
	// Success
	SUCCESS("SUCCESS", 0),
	
	// Failure
	FAILURE("FAILURE", R.string.mygov_pin_incorrect),
		
	// The user's account is suspended
	SUSPENDED("SUSPENDED", R.string.mygov_pin_suspended),
	
	// The user's account is locked
	LOCKED("LOCKED" ,R.string.mygov_pin_locked),
	
	// Expired PIN
	EXPIRED("EXPIRED", R.string.mygov_pin_expired),
	
	// Not enough SQAs registered
	INSUFFICIENT_SQA_REGISTERED("INSUFFICIENT_SQA_REGISTERED", R.string.mygov_sqa_insufficient),
	
	// Registration rating too low
	REG_RATING_TOO_LOW("REG_RATING_TOO_LOW", R.string.mygov_rating_too_low),
	
	// Expired STS token
	INVALID_SESSION_TOKEN("INVALID_SESSION_TOKEN", R.string.mygov_session_invalid),
	
	// Agency inactive
	INACTIVE("INACTIVE", R.string.mygov_account_inactive),
	
	// Weak PIN
	WEAK_CREDENTIAL("WEAK_CREDENTIAL", R.string.mygov_credential_weak),
	
	// Reused PIN
	REUSED_CREDENTIAL("REUSED_CREDENTIAL", R.string.mygov_credential_reused),
	
	// Service forbidden for the agency
	REVOKED("REVOKED", R.string.mygov_access_revoked),
	
	// Other errors
	UNKNOWN_ERROR("UNKNOWN_ERROR", R.string.mygov_pin_unknown_error),
	
	// User not found, shown the same message as failure
	USER_NOT_FOUND("USER_NOT_FOUND", R.string.mygov_pin_incorrect),
	
	// SOAP Faults
	SOAP_FAULT("FAULT", R.string.mygov_pin_fault);
	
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
