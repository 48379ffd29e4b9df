/*
 * Lists document classifications for upload, each pairing a display title with a code. toString
 * returns the title, so a constant prints as that text, and getByCode resolves a code back to its
 * constant.
 */
package au.gov.welsarix.login.services.centrelink.beans;

public enum UploadDocumentClassification {
	ACCOMODATION("Accommodation", "UNS001"),
	EMPLOYMENT("Employment", "UNS003"), 
	ENQUIRY_LETTER("Enquiry Letter", "UNS004"),
	FINANCIAL("Financial", "UNS005"),
	FOREIGN("Foreign Country Docs", "UNS006"),
	CHILD_CARE("Child Care", "UNS002"),
    LEGAL("Legal", "UNS007"),
	MEDICAL("Medical", "UNS008"),
	STUDY("Study", "UNS010"),
	RENT_CERTIFICATE("Rent Certificate", "SU523"),
	CENTRELINK_MEDICAL_CERT("Centrelink Med Cert", "SU415"),
	IMMUNISATION_EVIDENCE("Immunisation Evidence", "UNSIMMU");

	/**
	 * FA101 stands apart from the constants and is not the code of any of them, so
	 * getByCode("FA101") throws.
	 */
	public static final String FA101 = "FA101";
	
	private String title;
	private String code;

	

	private UploadDocumentClassification(String title, String code) {
		this.title = title;
		this.code = code;
	}

	public final String getTitle() {
		return title;
	}

	/**
	 * Each enum constant is a single shared instance, so these setters change the title or code
	 * that every user of that constant sees for the rest of the process.
	 */
	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getCode() {
		return code;
	}

	public final void setCode(String code) {
		this.code = code;
	}
	
	@Override
	public final String toString(){
		return this.title;
	}

	
	/**
	 * Matches codes exactly and case-sensitively: "SU523" returns RENT_CERTIFICATE, while an
	 * unknown code or null throws IllegalArgumentException.
	 */
	public static UploadDocumentClassification getByCode(String code) {
		for (int i = 0; i < values().length; i++) {
			if(values()[i].getCode().equals(code))
				return values()[i];	
		}	
		
		throw new IllegalArgumentException(
				"No Enum specified for this string: " + code);
	}
	
}
