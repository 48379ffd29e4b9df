package au.gov.welsarix.login.services.mygov.beans;

import au.gov.welsarix.R;

// messageR holds the string resource id of the message shown for the result, 0 for none
public enum AcknowledgeMyGovDeviceIDResultEnum
{
	// Success
	SUCCESS("SUCCESS", 0),
	
	// Invalid new PIN
	FAILURE("FAILURE", R.string.mygov_ack_failure),
	/**
	 * Shares FAILURE's message resource, so both results show the same text.
	 */
	INVALID_NEW_CREDENTIAL("INVALID_NEW_CREDENTIAL", R.string.mygov_ack_failure),
	
	// Suspended PIN
	SUSPENDED("SUSPENDED", R.string.mygov_account_suspended),
	
	// Locked PIN
	LOCKED("LOCKED" ,R.string.mygov_account_locked),
	
	// Expired PIN
	EXPIRED("EXPIRED", R.string.mygov_account_expired),
	
	// Not enough SQAs registered
	INSUFFICIENT_SQA_REGISTERED("INSUFFICIENT_SQA_REGISTERED", R.string.mygov_sqa_insufficient),
	
	// Registration rating too low
	REG_RATING_TOO_LOW("REG_RATING_TOO_LOW", R.string.mygov_rating_too_low),
	
	// STS token expired
	INVALID_SESSION_TOKEN("INVALID_SESSION_TOKEN", R.string.mygov_session_invalid),
	
	// Agency inactive
	INACTIVE("INACTIVE", R.string.mygov_account_inactive),
	
	// Weak PIN
	WEAK_CREDENTIAL("WEAK_CREDENTIAL", R.string.mygov_credential_weak),
	
	// Previously used PIN
	REUSED_CREDENTIAL("REUSED_CREDENTIAL", R.string.mygov_credential_reused),
	
	// Service forbidden for the agency
	REVOKED("REVOKED", R.string.mygov_access_revoked),
	
	// Unknown errors
	UNKNOWN_ERROR("UNKNOWN_ERROR", R.string.mygov_unknown_error),
	
	// SOAP Faults
	SOAP_FAULT("FAULT", R.string.mygov_service_fault);
	
	/**
	 * value is the code string getByValue matches. For SOAP_FAULT it is "FAULT", not the constant
	 * name.
	 */
	private AcknowledgeMyGovDeviceIDResultEnum(String value, int messageR)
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
	 * Exact, case-sensitive match. Null, an empty string or an unlisted code throws
	 * IllegalArgumentException rather than returning a default.
	 */
	public static AcknowledgeMyGovDeviceIDResultEnum getByValue(String value) throws IllegalArgumentException
	{
		for(AcknowledgeMyGovDeviceIDResultEnum e : AcknowledgeMyGovDeviceIDResultEnum.values())
		{
			if(e.getValue().equals(value))
				return e;
		}
		
		throw new IllegalArgumentException("Unknown result type provided.");
	}
	
	private String value;
	private int messageR;
}
