package au.gov.welsarix.login.services.mygov.beans;

// messageR holds the string resource id of the message shown for the result, 0 for none
public enum GetSecurityTokenResultEnum
{
	// Success
	SUCCESS("SUCCESS", 0),
	
	// Failure
	FAILURE("FAILURE", 2131624172),
	
	// Agency type missing
	NO_AGENCY_TYPE("NO_AGENCY_TYPE", 2131624177),
	
	// Token type missing
	NO_TOKEN_TYPE("NO_TOKEN_TYPE", 2131624178),
	
	// Agency type not supported
	AGENCY_TYPE_NOT_SUPPORTED("AGENCY_TYPE_NOT_SUPPORTED", 2131624167),
	
	// Unsupported token type
	TOKEN_TYPE_NOT_SUPPORTED("TOKEN_TYPE_NOT_SUPPORTED", 2131624210),
	
	// SOAP Faults
	SOAP_FAULT("FAULT", 2131624204),
	
	// User mismatch
	USER_MISMATCH("USER_MISMATCH", 2131624215);
	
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
