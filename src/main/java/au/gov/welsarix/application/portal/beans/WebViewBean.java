package au.gov.welsarix.application.portal.beans;

import au.gov.welsarix.application.cards.beans.CentrelinkCustomerDetails;
import au.gov.welsarix.application.tasks.beans.TaskBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 
 * Java persistence class to hold WebView properties.
 * 
 * Values are kept in a single static instance of this class.
 * 
 */
public class WebViewBean {

    /** 
     * Singleton instance of this class
     */
    private static WebViewBean webViewBean;
    
    /** 
     * Center Admin Url from metadata.json.
     */
    private String startupUrl;
    
    /** 
     * SNA Url from metadata.json.
     */    
    private String baseUrl;
    
	/**
	 * Menu Url from metadata.json.
	 */		
	private String menuUrl;
	
    /**
     * Json representation of menu components.
     */    
    private String menuContent;
    
    /**
     * Javascript for menu injection into Center Admin.
     */
    private String menuScript;
  
    /**
     * The CRN of the logged in user.
     */
    private String CRN;
    
    /**
     * Support code given at registration. 
     */
    private String GSK;      
    
    /**
     * Current page id.
     */
    private String pageId;
    
    /**
     * Current page.
     */
    private String currentPageUrl;
  
	/** 
	 * The Claim Url from metadata.json ... this is really just a javascript trigger 
	 * to do something.  It's not an actual URL. 
	 */
	private String claimUrl;
    
    /** 
     * The Logout Url taken from Center Admin login response.
     */
    private String logoutUrl;    
    
    /** 
     * Represents the state of the WebView.
     * 
     */
    private boolean showNoInternetConnectionAvailable;
    
    /**
     * This flag is read through showImportEstimateDialog() rather than a get or is method. It
     * defaults to false.
     */
    private boolean showImportEstimateDialog;
    
    /**
     * Set if partner is detected.
     */
    private boolean partner;
    
    /**
     * Set if we have a fringe liability.
     */
    private boolean showSNAAlert;
    
    /** 
     * Json string containing Medicare card fields.
     */
    private String medicareCardDetails;
    
    /**
     * The date of the last received letter from Center Admin.
     */
    private String isisDate;
    
    /** 
     * The next reporting date returned by the SNA login method.
     */
    private String nextReportingDate;    
  
    /**
     * Letter json
     */
    private String letterJSON;  
    
    /**
     * Incoming tasks.
     */
    private ArrayList<TaskBean> tasks;
    
    /**
     * For users that are flagged to do online CMEs, we show a different view 
     * depending on the state of play.
     */
    private boolean estimate;
    
    /**
     * The URL that is invoked under the Reporting menu for CME users when
     * EST_CONF exists, but no claim is pending (i.e. already reported or just logged in).
     */
    private String currentEstimatorUrl;
    
    /**
     * The URL that is invoked under the Reporting menu for users with a confirmed CME
     * and the next CME available to be submitted.
     */
    private String nextEstimatorUrl;
    
    /**
     * The DLS external reference to store for HBS documentation.
     */
    private String dlsExternalReference;
    
    /**
     * Magic value for the currently confirmed CME income estimate.
     */  
    private String incomeEstimate;
    
    /**
     * Magic value for the next year's confirmed CME income estimate.
     */
    private String nextYearIncomeEstimate;
    
    /**
     * Magic value for true and false value depending on the existence of AGE_5 in the letter session.
     */    
    private String taxRate;
    
    /**
     * Magic value for true and false value depending on the existence of AGE_6 in the letter session.
     */    
    private String nextYearTaxRate;
    
    /**
     * Magic value for the FTB fringe lower threshold.
     */
    private String fringeLowerThreshold;
    
    /**
     * Magic value for the next year FTB fringe lower threshold.
     */  
    private String nextYearFringeLowerThreshold;
    
    /**
     * Magic value for current financial year.
     */
    private String financialYear;    
    
    /** 
     * The reporting period marked as pending in Center Admin.
     */
    private String reiReportingPeriod;    
    
    /** 
     * Multilingual REI Url taken from Center Admin REI response.
     */
    private String reiMultilingualUrl;
    
    /** The REI user customer CRN. */
    private String customerCRN;
    
    /** The REI user customer Name. */
    private String customerName;
    
    /**
     * Flag to restart the app.
     */
    private boolean restartApp;
    
    /** Indicates we can report income or not.  Usually only used for partners and children. */
    private boolean canReport;
    
    /**
     * This is the current-year income data kept as raw JSON text. It is returned exactly as it was
     * set and is not parsed here.
     */
    private String currentIncomeJSON;    

    /**
     * This is the next-year income data kept as raw JSON text, the counterpart of
     * currentIncomeJSON.
     */
    private String nextYearIncomeJSON;    
    
    /** Contains full Centrelink customerDetails returned from the DLS Basic Login service. */
    private CentrelinkCustomerDetails centrelinkCustomerDetails;
    
    /** Patient name on the Medicare service. */
    private String medicarePatientName;
    
    /** Item number on the Medicare service. */
    private String medicareItemNo;
    
    /** Unique customer id on Medicare service. */
    private String medicareCustomerIRN;
    
    /**
     * This flag is false for a fresh instance, including one created after the previous instance
     * was destroyed.
     */
    private boolean reloading;
    
    /**
     * This stays null until it is set; no empty list is created for it.
     */
    private List<PortalServiceBean> portalServices;
    
    /** SAML token received by the portal */
    private String samlToken;
    
    /**
     * This is the next payment kept as raw JSON text. It is null until set.
     */
    private String nextPaymentJson;
    
    /**
     * This is the last payment kept as raw JSON text. It is null until set.
     */
    private String lastPaymentJson;
    
    /**
     * This holds 0 until it is set, so "not loaded yet" cannot be told apart from "no unread
     * letters".
     */
    private int unreadLetterCount;
    
    /**
     * The icons set for each portal service 
     */
    private JSONObject serviceIcons;
    
    /**
     * Unlike the startup, menu and logout URLs, these four profile URLs are returned exactly as
     * stored and are never joined to baseUrl.
     */
    private String myprofileContactUrl;
    private String myprofilePersonalUrl;
    private String myprofileFamilyUrl;
    private String myprofileFinanceUrl;
    /**
     * Once this is true, the instance is retired: getInstance will replace it on its next call.
     */
    private boolean destroyed = false;    
	
	/**
	 * Get the singleton instance, creating a new one if none exists or the current one is destroyed.
	 * @return WebViewBean
	 */
	public static WebViewBean getInstance() {
		
		// The destroyed flag is checked here so that setDestroyed(true) works as a reset: the next
		// call builds a fresh instance with every field back to its default (null, false or 0).
		// Callers that kept a reference to the old instance still see its old values, so fetch the
		// instance through this method each time rather than caching it.
		if (webViewBean == null || webViewBean.isDestroyed()) { 
            webViewBean = new WebViewBean();
        }
        return webViewBean;
	}
    
    /**
     * Get the current page id.
     * @return String page id
     */
    public String getPageId() {
        
        return this.pageId;
    }    

    
    /**
     * Set the current page we're on.
     * @param pageId
     */
    public void setPageId(String pageId) {
        
        this.pageId = pageId;
    }
    
    /**
     * Get the base url for all REST calls.
     * @return String navigation url
     */
    
    public String getBaseUrl() {
    	
        return this.baseUrl;
    }    

    
    /**
     * Set the base url for all REST calls.
     * @param baseUrl 
     */
    public void setBaseUrl(String baseUrl) {
        
        // The URL getters read baseUrl at call time, so setting it after the relative URLs have
        // been stored still affects what those getters return.
        this.baseUrl = baseUrl;
    }
    
    /**
     * Get the Start Url. If the string is a regular url, return it unchanged.
     * @return Url
     */
    public String getStartupUrl() {
        // A null startupUrl is returned unchanged. A value starting with "http" (which also covers
        // "https") counts as absolute and is returned as is. Any other value is treated as
        // relative and joined to baseUrl by plain concatenation, with no slash added or removed: a
        // baseUrl of "X/app" and a startupUrl of "/start" give "X/app/start". If baseUrl is still
        // null, the relative value is returned on its own.
        return (this.startupUrl == null || this.startupUrl.startsWith("http")) ? this.startupUrl 
                    : (this.baseUrl == null) ? this.startupUrl 
                    : this.baseUrl + this.startupUrl;
    }
    

    /**
     * Set the Start Url.
     * @param startupUrl
     */
    public void setStartupUrl(String startupUrl) {
        
        this.startupUrl = startupUrl;
    }	
	/**
     * Get the Menu Url. If the string is a regular url, return it unchanged.
     * @return Url
     */
	public String getMenuUrl() {
		
		// This uses the same rule as getStartupUrl. The join happens on every read, not in the
		// setter, so changing baseUrl later also changes the menu URL that is returned.
		return (this.menuUrl == null) ? null 
				: (this.menuUrl.startsWith("http")) ? this.menuUrl 
				: (this.baseUrl == null) ? this.menuUrl 
				: this.baseUrl + this.menuUrl;
	}
	
	/**
     * Set the Menu Url.
     * @param menuUrl
     */
	public void setMenuUrl(String menuUrl) {
		
		this.menuUrl = menuUrl;
	}	

    /**
     * Get the Logout Url (From Center Admin). If the string is a regular url, return it unchanged.
     * @return Url
     */
    public String getLogoutUrl() {
        
        // This uses the same resolution rule as getMenuUrl. A relative logout path is joined to
        // whatever baseUrl holds at the moment of the call.
        return (this.logoutUrl == null) ? null
        		: (this.logoutUrl.startsWith("http")) ? this.logoutUrl
        		: (this.baseUrl == null) ? this.logoutUrl
        		: this.baseUrl + this.logoutUrl;
    }


    /**
     * Set the Logout URL .
     * @param logoutUrl
     */
    public void setLogoutUrl(String logoutUrl) {
        
        this.logoutUrl = logoutUrl;    
    }    

    /**
     * Get medicare details.
     * @return Medicare details
     */
    public String getMedicareCardDetails() {
        
        return this.medicareCardDetails;
    }


    /**
     * Set the medicare details.
     * @param medicareCardDetails
     */
    public void setMedicareCardDetails(String medicareCardDetails) {
        
        this.medicareCardDetails = medicareCardDetails;    
    }

    /**
     * Get the isisDate field.
     * @return String date
     */
    public String getIsisDate() {
        
        return this.isisDate;
    }
    
    
    /**
     * Set the isisDate field.
     * @param isisDate
     */
    public void setIsisDate(String isisDate) {
        
        this.isisDate = isisDate;
    }
    

    /**
     * Get the nextReportingDate field.
     * @return String date
     */
    public String getNextReportingDate() {
        
        return this.nextReportingDate;
    }
    
    
    /**
     * Set the nextReportingDate field.
     * @param nextReportingDate
     */
    public void setNextReportingDate(String nextReportingDate) {
        
        this.nextReportingDate = nextReportingDate;
    }
    

	public String getLetterJSON() {
		return letterJSON;
	}
	public void setLetterJSON(String letterJSON) {
		this.letterJSON = letterJSON;
	}
	
	/**
	 * Check to see if the current user has a pending Online
	 * estimate.
	 * @return boolean
	 */
	
	public boolean canEstimate() {
		
		return estimate;
	}
	
	
	
	/**
	 * This is the setter for the estimate flag, even though it shares its name with the getter
	 * above; the two are told apart only by the boolean parameter.
	 */
	public void canEstimate(boolean estimate) {
		
		this.estimate = estimate;
	}
	
	/**
	 * Get the URL to the CME currently balancing to a confirmed CME.
	 * @return String Url
	 */
	
	public String getCurrentEstimatorUrl() {
		
		return this.currentEstimatorUrl;
	}
	
	public void setCurrentEstimatorUrl(String currentEstimatorUrl) {
		
		this.currentEstimatorUrl = currentEstimatorUrl;
	}

	/**
	 * Get the URL to the CME for making and submit new CME data.
	 * @return String Url
	 */
	public String getNextEstimatorUrl() {
		
		return this.nextEstimatorUrl;
	}
	
	public void setNextEstimatorUrl(String nextEstimatorUrl) {
		
		this.nextEstimatorUrl = nextEstimatorUrl;
	}

	public String getCRN() {
		return CRN;
	}
	
	/**
	 * The parameter name cRN comes from the field name CRN. It is assigned to that field
	 * unchanged.
	 */
	public void setCRN(String cRN) {
		this.CRN = cRN;
	}
	
	public String getGSK() {
		return GSK;
	}
	
	/**
	 * This assigns the field without "this." and without any checks, so a null value clears the
	 * stored GSK.
	 */
	public void setGSK(String gSK) {
		GSK = gSK;
	}
	
	/**
	 * Get the DLS external reference to store for HBS documentation.
	 * @return String reference
	 */
	public String getDlsExternalReference() {
		return dlsExternalReference;
	}

	public void setDlsExternalReference(String dlsExternalReference) {
		this.dlsExternalReference = dlsExternalReference;
	}

	/**
	 * This never returns null. A missing list is replaced by an empty one and stored, so after
	 * setTasks(null) the next call creates a new list. The stored list itself is returned, so
	 * callers that add or remove tasks change the bean's state directly.
	 */
	public ArrayList<TaskBean> getTasks() {
        if (tasks == null) {
            tasks = new ArrayList<TaskBean>();
        }
		return tasks;
	}
	
	public void setTasks(ArrayList<TaskBean> tasks) {
		this.tasks = tasks;
	}

	public boolean isShowSNAAlert() {
		return showSNAAlert;
	}

	public void setShowSNAAlert(boolean showSNAAlert) {
		this.showSNAAlert = showSNAAlert;
	}

	/**
	 * Get the confirmed CME  
	 * @return String Income Estimate
	 */
	public String getIncomeEstimate() {
		return incomeEstimate;
	}

	public void setIncomeEstimate(String incomeEstimate) {
		this.incomeEstimate = incomeEstimate;
	}

	
	
	
	/**
	 * Get the next year's confirmed CME
	 * @return String Income Estimate
	 */
	public String getNextYearIncomeEstimate() {
		return nextYearIncomeEstimate;
	}

	public void setNextYearIncomeEstimate(String nextYearIncomeEstimate) {
		this.nextYearIncomeEstimate = nextYearIncomeEstimate;
	}

	/**
	 * Get the flag for whether a user has a 20 or 30% rate for liability calculation.
	 * @return String boolean
	 */
	public String getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(String taxRate) {
		this.taxRate = taxRate;
	}
	
	
	/**
	 * Get the flag for whether a user has a 20 or 30% rate for liability calculation for next year.
	 * @return String boolean
	 */
	public String getNextYearTaxRate() {
		return nextYearTaxRate;
	}

	public void setNextYearTaxRate(String nextYearTaxRate) {
		this.nextYearTaxRate = nextYearTaxRate;
	}

	/**
	 * Get the fringe lower threshold for calculations.
	 * @return String fringeLowerThreshold
	 */
	public String getFringeLowerThreshold() {
		return fringeLowerThreshold;
	}

	public void setFringeLowerThreshold(String fringeLowerThreshold) {
		this.fringeLowerThreshold = fringeLowerThreshold;
	}

	/**
	 * Get the fringe lower threshold for calculations in the next year.
	 * @return String fringeLowerThreshold
	 */
	public String getNextYearFringeLowerThreshold() {
		return nextYearFringeLowerThreshold;
	}

	public void setNextYearFringeLowerThreshold(String nextYearFringeLowerThreshold) {
		this.nextYearFringeLowerThreshold = nextYearFringeLowerThreshold;
	}

	/**
	 * Get the flag to determine if the user has a spouse
	 * @return boolean
	 */

	public boolean hasPartner() {
		return partner;
	}

	public void setPartner(boolean partner) {
		this.partner = partner;
	}

	/**
	 * Get the financial year we are working in.
	 * @return String financialYear
	 */
	public String getFinancialYear() {
		return financialYear;
	}

	public void setFinancialYear(String financialYear) {
		this.financialYear = financialYear;
	}

	/**
	 * Gets the current web page.
	 * @return String Url
	 */
	public String getCurrentPageUrl() {
		return currentPageUrl;
	}

	public void setCurrentPageUrl(String currentPageUrl) {
		this.currentPageUrl = currentPageUrl;
	}

	public String getReiReportingPeriod() {
		return reiReportingPeriod;
	}

	public void setReiReportingPeriod(String reiReportingPeriod) {
		this.reiReportingPeriod = reiReportingPeriod;
	}

	/**
	 * Gets a flag that determines if the Estimate import dialog should be shown.
	 * @return boolean
	 */
	public boolean showImportEstimateDialog() {
		return showImportEstimateDialog;
	}

	public void setShowImportEstimateDialog(boolean showImportEstimateDialog) {
		this.showImportEstimateDialog = showImportEstimateDialog;
	}	

	/**
	 * Get the Url used by the Claim system.
	 * @return String Url
	 */
	public String getClaimUrl() {
		
		// Only a value starting with "javascript" is returned untouched. Any other non-null value,
		// including one starting with "http", gets baseUrl prepended whenever baseUrl is set.
		return (this.claimUrl == null) ? null 
				: (this.claimUrl.startsWith("javascript")) ? this.claimUrl 
				: (this.baseUrl == null) ? this.claimUrl 
				: this.baseUrl + this.claimUrl;
	}

	/**
	 * Set the Url used by the claim system.
	 * @param claimUrl
	 */
	public void setClaimUrl(String claimUrl) {
		this.claimUrl = claimUrl;
	}

	public boolean isShowNoInternetConnectionAvailable() {
		return showNoInternetConnectionAvailable;
	}

	public void setShowNoInternetConnectionAvailable(
			boolean showNoInternetConnectionAvailable) {
		this.showNoInternetConnectionAvailable = showNoInternetConnectionAvailable;
	}


	/**
	 * 
	 * @return the medicareCustomerIRN
	 */
	public String getMedicareCustomerIRN() {
		return medicareCustomerIRN;
	}


	/**
	 * 
	 * @param medicareCustomerIRN the medicareCustomerIRN to set
	 */
	public void setMedicareCustomerIRN(String medicareCustomerIRN) {
		this.medicareCustomerIRN = medicareCustomerIRN;
	}


	public void setReloading(boolean reloading) {
		this.reloading = reloading;
	}


	public boolean isReloading() {
		return reloading;
	}


	public String getMedicarePatientName() {
		return medicarePatientName;
	}


	public void setMedicarePatientName(String medicarePatientName) {
		this.medicarePatientName = medicarePatientName;
	}


	public String getMedicareItemNo() {
		return medicareItemNo;
	}


	public void setMedicareItemNo(String medicareItemNo) {
		this.medicareItemNo = medicareItemNo;
	}


	public String getReiMultilingualUrl() {
		return reiMultilingualUrl;
	}


	public void setReiMultilingualUrl(String reiMultilingualUrl) {
		this.reiMultilingualUrl = reiMultilingualUrl;
	}


	public String getCustomerCRN() {
		return customerCRN;
	}


	public void setCustomerCRN(String customerCRN) {
		this.customerCRN = customerCRN;
	}


	public String getCustomerName() {
		return customerName;
	}


	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}


	public boolean canReport() {
		return canReport;
	}


	public void setCanReport(boolean canReport) {
		this.canReport = canReport;
	}


	public boolean isRestartApp() {
		return restartApp;
	}


	public void setRestartApp(boolean restartApp) {
		this.restartApp = restartApp;
	}


	/**
	 * Get the current income estimate.
	 * @return String JSON
	 */
	
	
	public String getCurrentIncomeJSON() {
		return currentIncomeJSON;
	}


	public void setCurrentIncomeJSON(String currentIncomeJSON) {
		this.currentIncomeJSON = currentIncomeJSON;
	}


	public String getNextYearIncomeJSON() {
		return nextYearIncomeJSON;
	}


	public void setNextYearIncomeJSON(String nextYearIncomeJSON) {
		this.nextYearIncomeJSON = nextYearIncomeJSON;
	}

	/**
	 * @return the CentrelinkCustomerDetails
	 */
	public CentrelinkCustomerDetails getCentrelinkCustomerDetails() {
		return centrelinkCustomerDetails;
	}


	/**
	 * @param centrelinkCustomerDetails the CentrelinkCustomerDetails to set
	 */
	public void setCentrelinkCustomerDetails(
			CentrelinkCustomerDetails centrelinkCustomerDetails) {
		this.centrelinkCustomerDetails = centrelinkCustomerDetails;
	}


	/**
	 * Unlike getTasks, this returns null until setPortalServices has been called. Callers must
	 * check for null before iterating.
	 */
	public List<PortalServiceBean> getPortalServices() {
		return portalServices;
	}


	public void setPortalServices(List<PortalServiceBean> portalServices) {
		this.portalServices = portalServices;
	}


	/**
	 * @return the samlToken
	 */
	public String getSamlToken() {
		return samlToken;
	}


	/**
	 * @param samlToken the samlToken to set
	 */
	public void setSamlToken(String samlToken) {
		this.samlToken = samlToken;
	}


	public String getNextPaymentJson() {
		return nextPaymentJson;
	}


	public void setNextPaymentJson(String nextPaymentJson) {
		this.nextPaymentJson = nextPaymentJson;
	}


	public String getLastPaymentJson() {
		return lastPaymentJson;
	}


	public void setLastPaymentJson(String lastPaymentJson) {
		this.lastPaymentJson = lastPaymentJson;
	}


	public int getUnreadLetterCount() {
		return unreadLetterCount;
	}


	public void setUnreadLetterCount(int unreadLetterCount) {
		this.unreadLetterCount = unreadLetterCount;
	}

	/**
	 * The stored JSONObject itself is returned, so edits made by the caller are seen by every
	 * later reader.
	 */
	public JSONObject getServiceIcons() {
		return serviceIcons;
	}


	public void setServiceIcons(JSONObject serviceIcons) {
		this.serviceIcons = serviceIcons;
	}


	public String getMyprofileContactUrl() {
		return myprofileContactUrl;
	}


	public void setMyprofileContactUrl(String myprofileContactUrl) {
		this.myprofileContactUrl = myprofileContactUrl;
	}


	public String getMyprofilePersonalUrl() {
		return myprofilePersonalUrl;
	}


	public void setMyprofilePersonalUrl(String myprofilePersonalUrl) {
		this.myprofilePersonalUrl = myprofilePersonalUrl;
	}


	public String getMyprofileFamilyUrl() {
		return myprofileFamilyUrl;
	}


	public void setMyprofileFamilyUrl(String myprofileFamilyUrl) {
		this.myprofileFamilyUrl = myprofileFamilyUrl;
	}


	public String getMyprofileFinanceUrl() {
		return myprofileFinanceUrl;
	}


	public void setMyprofileFinanceUrl(String myprofileFinanceUrl) {
		this.myprofileFinanceUrl = myprofileFinanceUrl;
	}

    public boolean isDestroyed() {
    	return destroyed;
    }

    /**
     * This only raises the flag and clears no fields. The values are dropped when getInstance next
     * runs and swaps in a new instance.
     */
    public void setDestroyed(boolean destroyed) {
    	this.destroyed = destroyed;
    }
}
