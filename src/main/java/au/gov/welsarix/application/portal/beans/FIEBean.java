/*
 * Holds one result record as plain strings: a success flag, whether a partner is present, the
 * fringe benefit limit and tax rate, and a combined income total. It also holds separate
 * IncomeBean records for self and partner. The getters and setters only read and write the fields,
 * with no parsing or checks.
 */
package au.gov.welsarix.application.portal.beans;

public class FIEBean {

	private String isSuccess;
	private String hasPartner;
	private String fringeBenefitLimit;
	private IncomeBean self;
	private IncomeBean partner;
	private String fringeBenefitTaxRate;
	/**
	 * This is the only field with a default. It starts as the empty string, while every other
	 * field starts null until it is set.
	 */
	private String combinedIncomeTotal = "";	

	public String getHasPartner() {
		return hasPartner;
	}
	public void setHasPartner(String hasPartner) {
		this.hasPartner = hasPartner;
	}

	public String getCombinedIncomeTotal() {
		return combinedIncomeTotal;
	}
	public void setCombinedIncomeTotal(String combinedIncomeTotal) {
		this.combinedIncomeTotal = combinedIncomeTotal;
	}

	public String getIsSuccess() {
		return isSuccess;
	}
	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}

	public IncomeBean getSelf() {
		return self;
	}
	public void setSelf(IncomeBean self) {
		this.self = self;
	}

	public IncomeBean getPartner() {
		return partner;
	}
	public void setPartner(IncomeBean partner) {
		this.partner = partner;
	}
	public String getFringeBenefitTaxRate() {
		return fringeBenefitTaxRate;
	}
	public void setFringeBenefitTaxRate(String fringeBenefitTaxRate) {
		this.fringeBenefitTaxRate = fringeBenefitTaxRate;
	}
	public String getFringeBenefitLimit() {
		return fringeBenefitLimit;
	}
	public void setFringeBenefitLimit(String fringeBenefitLimit) {
		this.fringeBenefitLimit = fringeBenefitLimit;
	}

}
