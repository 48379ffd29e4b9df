package au.gov.welsarix.application.utils;

/**
 * Keys for the application shared preference
 * 
 * 
 */
public enum PreferencesEnum {

	/**
	 * Login retry count
	 */
	LOGIN_RETRY_COUNT("loginRetryCount"),

	/**
	 * WSsecurity UserNameToken part
	 */
	WSSEC_USERNAME_TOKEN_PART("wssecUsernameToken"),

	/**
	 * WSsecurity User product part
	 */
	WSSEC_USER_PRODUCT_PART("wssecProductPart"),

	/**
	 * Security services URL
	 */
	SECURITY_SERVICES_URL("securityServicesUrl"),

	/**
	 * Startup URL
	 */
	STARTUP_URL("startupUrl"),

	/**
	 * User has Telephone
	 */
	HAS_TELEPHONE("hasTelephone"),

	/**
	 * Centrelink User id
	 */
	CENTRELINK_USER_ID("centrelinkUserId"),

	/**
	 * Centrelink device id
	 */
	CENTRELINK_DEVICE_ID("centrelinkDeviceId"),

	/**
	 * MyGov user id
	 */
	MYGOV_USER_ID("mygovUserId"),

	/**
	 * MyGov device id
	 */
	MYGOV_DEVICE_ID("mygovDeviceId"),

	/**
	 * myGov agency
	 */
	MYGOV_AGENCY("myGovAgency"),

	/**
	 * Whether this is the first time camera is being used
	 */
	CAMERA_FIRST_USE("cameraFirstUse"),

	/**
	 * Doctors list
	 */
	DOCTORS_LIST("doctorsList"),

	/**
	 * Whether the map databases have been copied
	 */
	MAP_DATABASES_COPIED("mapDatabasesCopied"),

	/**
	 * Whether the data needs to be migrated
	 */
	MIGRATE_DATABASE("migrateData"),

	/**
	 * Whether myGov is used
	 */
	USE_MYGOV("useMyGov"),

	/**
	 * Application flavour
	 */
	FLAVOUR("FLAVOUR"),

	/**
	 * SAML token
	 */
	SAML_TOKEN("SAML_TOKEN"),

	/**
	 * DLS URL
	 */
	DLS_URL("DLS_URL"),

	/**
	 * Organization search service URL
	 */
	ORG_SEARCH_URL("orgSearchUrl"),

	/**
	 * job titles
	 */
	JOB_TITLES("jobTitles"),

	/**
	 * job rates
	 */
	JOB_RATES("jobRates"),

	/**
	 * REI alerted date
	 */
	REI_ALERTED_DATE("reiAlertedDate"),

	/**
	 * Next REI reporting date
	 */
	REI_NEXT_REPORTING_DATE("reiNextReportingDate"),

	/**
	 * Next financial year dialog
	 */
	NEXT_FINANCIAL_YEAR_DIALOG("nextFinancialYearDialog"),

	/**
	 * Centrelink GSK
	 */
	CENTRELINK_GSK("centrelinkGsk"),

	/**
	 * Centrelink CRN
	 */
	CENTRELINK_CRN("centrelinkCrn"),

	/**
	 * Offices version
	 */
	OFFICES_VERSION("officesVersion"),

	/**
	 * Calculator first use
	 */
	CALCULATOR_FIRST_USE("calculatorFirstUse"),

	/**
	 * App language locale
	 */
	LANGUAGE("language"),

	/**
	 * Trouble shooting url
	 */
	TROUBLESHOOTING_URL("troubleshootingUrl"),

	/**
	 * Contact url
	 */
	CONTACT_URL("contactUrl"),

	/**
	 * App first time setup
	 */
	APP_FIRST_TIME_SETUP("appFirstTimeSetup"),

	/**
	 * Migrate Customer settings
	 */
	MIGRATE_CUSTOMER_SETTINGS("migrateCustomerSettings"),

	/**
	 * App version code
	 */
	APP_VERSION_CODE("appVersionCode"),

	/**
	 * User id
	 */
	USER_ID("userId"),

	/**
	 * Device id
	 */
	DEVICE_ID("deviceId"),

	/**
	 * Centrelink Digital Wallet
	 */
	CENTRELINK_DIGITAL_WALLET("clinkDigitalWallet"),

	/**
	 * Beta Expiry warning shown
	 */
	 BETA_EXPIRY_WARNING_SHOWN("betaExpiryWarningShown"),
	 
	 /**
	  * Updating offices
	  */
	 UPDATING_OFFICES("updatingOffices"),
	 
	 /**
	  * Location alarm
	  */
	 LOCATION_ALARM("locationAlarm"),
	 
	 /**
	  * Update to the Centrelink app
	  */
	 UPDATE_TO_CENTRELINK_APP("updateToCentrelinkApp");

	/**
	 * value
	 */
	private String value;

	/**
	 * Constructor
	 * 
	 * @param value
	 *            the value
	 */
	private PreferencesEnum(String value) {
		// The string, not the constant name, is the stored preference key; changing it loses
		// access to values already saved under the old key.
		this.value = value;

	}

	/**
	 * Return value
	 * 
	 * @return the value
	 */
	public final String getValue() {

		// Returns the current key, which setValue may have changed from the declared one.
		return value;
	}

	/**
	 * Sets the value
	 * 
	 */
	public final void setValue(String value) {

		// Enum constants are shared singletons, so this changes the key for every caller for the
		// rest of the process, and get() then matches only the new string.
		this.value = value;
	}

	/**
	 * Gets the Enum for the value passed
	 * 
	 * @param val
	 *            value to be searched
	 * @return the enum, If enum not found, IllegalArgumentException will be
	 *         thrown
	 */
	public static PreferencesEnum get(String val) {

		// values() returns a new array copy on every call.
		int length = PreferencesEnum.values().length;

		for (int i = 0; i < length; i++) {

			// Linear search in declaration order; if two constants share a value, the first one
			// wins.
			if (PreferencesEnum.values()[i].getValue().equals(val)) {
				return PreferencesEnum.values()[i];
			}
		}
		// A null argument also ends here while every value is non-null, since equals(null) is
		// false.
		throw new IllegalArgumentException(
				"No Enum specified for this string - " + val);
	}
}
