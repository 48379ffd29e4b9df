package au.gov.welsarix.login.services.mygov.beans;

import au.gov.welsarix.R;

// messageR holds the string resource id of the message shown for the result, 0 for none
public enum AuthenticateUserUsingMyGovIDResultEnum
{	
	// Unknown response
	UNKNOWN_RESPONSE("", R.string.mygov_unknown_response),
	
	// Success
	SUCCESS("SUCCESS", 0),
	
	// Failure
	FAILURE("FAILURE", R.string.mygov_signin_failure),
		
	// Account of the user suspended
	SUSPENDED("SUSPENDED", R.string.mygov_account_suspended),
	
	// Account of the user locked
	LOCKED("LOCKED" ,R.string.mygov_account_locked),
	
	// Password expired
	EXPIRED("EXPIRED", R.string.mygov_account_locked),
	
	// Not enough SQAs registered
	INSUFFICIENT_SQA_REGISTERED("INSUFFICIENT_SQA_REGISTERED", R.string.mygov_sqa_insufficient),
	
	// Registration rating too low
	REG_RATING_TOO_LOW("REG_RATING_TOO_LOW", R.string.mygov_rating_too_low),
	
	// Session token expired
	INVALID_SESSION_TOKEN("INVALID_SESSION_TOKEN", R.string.mygov_session_invalid),
	
	// Calling Agency inactive
	INACTIVE("INACTIVE", R.string.mygov_account_inactive),
	
	// Weak password
	WEAK_CREDENTIAL("WEAK_CREDENTIAL", R.string.mygov_credential_weak),
	
	// Reused password
	REUSED_CREDENTIAL("REUSED_CREDENTIAL", R.string.mygov_credential_reused),
	
	// Service forbidden for the agency
	REVOKED("REVOKED", R.string.mygov_access_revoked),
	
	// Unknown errors
	UNKNOWN_ERROR("UNKNOWN_ERROR", R.string.mygov_unknown_error),
	
	// Fault occurred calling the service
	SOAP_FAULT("FAULT", R.string.mygov_service_fault),
	
	// User not found
	USER_NOT_FOUND("USER_NOT_FOUND", R.string.mygov_user_not_found);
	
	/**
	 * value is the code string getByValue matches. UNKNOWN_RESPONSE's is empty and SOAP_FAULT's is
	 * "FAULT", not the constant name.
	 */
	private AuthenticateUserUsingMyGovIDResultEnum(String value, int messageR)
	{
		this.value = value;
		this.messageR = messageR;
	}
	
	public final String getValue()
	{
		return this.value;
	}
	
	/**
	 * Zero only for SUCCESS, meaning no message to show.
	 */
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
	 * unlisted code throws IllegalArgumentException, so callers wanting a fallback must catch it.
	 */
	public static AuthenticateUserUsingMyGovIDResultEnum getByValue(String value) throws IllegalArgumentException
	{
		for(AuthenticateUserUsingMyGovIDResultEnum e : AuthenticateUserUsingMyGovIDResultEnum.values())
		{
			if(e.getValue().equals(value))
				return e;
		}
		
		throw new IllegalArgumentException("Unknown result.");
	}
	
	
	private String value;
	private int messageR;
}
