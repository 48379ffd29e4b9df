package au.gov.welsarix.login.services.centrelink.beans;

/**
 * Every result has a nonzero message id, including success.
 */
public enum ChangeExpiredCentrelinkPasswordResultEnum {

	CREDENTIAL_CHANGED("CREDENTIAL_CHANGED", 2131624242), 
	INVALID_NEW_CREDENTIAL("INVALID_NEW_CREDENTIAL", 2131624245), 
	REUSED_CREDENTIAL("REUSED_CREDENTIAL", 2131624250), 
	INVALID_SESSION_TOKEN("INVALID_SESSION_TOKEN", 2131624246), 
	CREDENTIAL_DOES_NOT_EXIST("CREDENTIAL_DOES_NOT_EXIST", 2131624243);
	

	private String value;
	// string resource id of the message shown for this result
	private int messageR;

	/**
	 * There is no FAULT value, so a fault response or null throws here.
	 */
	public static ChangeExpiredCentrelinkPasswordResultEnum getByValue(String value) {
		for (ChangeExpiredCentrelinkPasswordResultEnum cecpre : ChangeExpiredCentrelinkPasswordResultEnum.values()) {
			if (cecpre.getValue().equals(value)) {
				return cecpre;
			}
		}
		throw new IllegalArgumentException("Unknown result type provided.");
	}

	private ChangeExpiredCentrelinkPasswordResultEnum(String value, int messageR) {
		this.value = value;
		this.messageR = messageR;
	}

	public final String getValue() {
		return this.value;
	}
	
	public final int getMessageR(){
		return this.messageR;
	}



}
