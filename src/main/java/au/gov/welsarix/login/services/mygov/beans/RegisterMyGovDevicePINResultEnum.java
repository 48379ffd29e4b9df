package au.gov.welsarix.login.services.mygov.beans;

import au.gov.welsarix.R;

// messageR holds the string resource id of the message shown for the result, 0 for none
public enum RegisterMyGovDevicePINResultEnum
{
	// Success
	SUCCESS("SUCCESS", 0),
	
	// Device PIN has not been registered
	FAILURE("FAILURE", R.string.pin_not_allowed),
	/**
	 * Shares FAILURE's message resource, so both results show the same text.
	 */
	INVALID_NEW_CREDENTIAL("INVALID_NEW_CREDENTIAL", R.string.pin_not_allowed),
	
	// User's account is suspended
	SUSPENDED("SUSPENDED", R.string.mygov_account_suspended),
	
	// User's account is locked
	LOCKED("LOCKED" ,R.string.mygov_account_locked),
	
	// Expired PIN
	EXPIRED("EXPIRED", R.string.mygov_account_expired),
	
	// Not enough SQAs registered
	INSUFFICIENT_SQA_REGISTERED("INSUFFICIENT_SQA_REGISTERED", R.string.mygov_sqa_insufficient),
	
	// Registration rating too low
	REG_RATING_TOO_LOW("REG_RATING_TOO_LOW", R.string.mygov_rating_too_low),
	
	// Expired STS token
	INVALID_SESSION_TOKEN("INVALID_SESSION_TOKEN", R.string.mygov_session_invalid),
	
	// Agency inactive
	INACTIVE("INACTIVE", R.string.mygov_account_inactive),
	
	// Weak new PIN
	WEAK_CREDENTIAL("WEAK_CREDENTIAL", R.string.mygov_credential_weak),
	
	// New PIN matches a previously used one
	REUSED_CREDENTIAL("REUSED_CREDENTIAL", R.string.mygov_credential_reused),
	
	// Service forbidden for the agency
	REVOKED("REVOKED", R.string.mygov_access_revoked),
	
	// Other errors
	UNKNOWN_ERROR("UNKNOWN_ERROR", R.string.mygov_register_unknown_error),
	
	// SOAP Faults
	SOAP_FAULT("FAULT", R.string.mygov_register_fault);
	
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
