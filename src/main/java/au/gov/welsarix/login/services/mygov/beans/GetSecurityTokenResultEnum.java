package au.gov.welsarix.login.services.mygov.beans;

import au.gov.welsarix.R;

// messageR holds the string resource id of the message shown for the result, 0 for none
public enum GetSecurityTokenResultEnum
{
	// Success
	SUCCESS("SUCCESS", 0),
	
	// Failure
	FAILURE("FAILURE", R.string.mygov_token_failure),
	
	// Agency type missing
	NO_AGENCY_TYPE("NO_AGENCY_TYPE", R.string.mygov_no_agency_type),
	
	// Token type missing
	NO_TOKEN_TYPE("NO_TOKEN_TYPE", R.string.mygov_no_token_type),
	
	// Agency type not supported
	AGENCY_TYPE_NOT_SUPPORTED("AGENCY_TYPE_NOT_SUPPORTED", R.string.mygov_agency_not_supported),
	
	// Unsupported token type
	TOKEN_TYPE_NOT_SUPPORTED("TOKEN_TYPE_NOT_SUPPORTED", R.string.mygov_token_type_not_supported),
	
	// SOAP Faults
	SOAP_FAULT("FAULT", R.string.mygov_service_fault),
	
	// User mismatch
	USER_MISMATCH("USER_MISMATCH", R.string.mygov_user_mismatch);
	
	/**
	 * value is the code string getByValue matches. For SOAP_FAULT it is "FAULT". No constant has
	 * an empty code.
	 */
	private GetSecurityTokenResultEnum(String value, int messageR)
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
	 * IllegalArgumentException.
	 */
	public static GetSecurityTokenResultEnum getByValue(String value) throws IllegalArgumentException
	{
		for(GetSecurityTokenResultEnum e : GetSecurityTokenResultEnum.values())
		{
			if(e.getValue().equals(value))
				return e;
		}
		
		throw new IllegalArgumentException("Unknown result type provided.");
	}
	
	private String value;
	private int messageR;
}
