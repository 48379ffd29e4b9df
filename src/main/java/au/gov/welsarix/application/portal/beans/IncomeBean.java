/*
 * Carries one person's income figures as strings, identified by crn. Child maintenance expenditure
 * and fringe benefits each have paired adjusted and unadjusted amounts, and indicator fields sit
 * beside net investment loss and reportable super contribution. Every field starts null and no
 * value is parsed or validated, so each number keeps whatever format its setter received.
 */
package au.gov.welsarix.application.portal.beans;

public class IncomeBean {
	private String crn;
	/**
	 * incomeTotal is not computed from the other amounts and holds only what setIncomeTotal
	 * stores.
	 */
	private String incomeTotal;
	private String taxableIncome;
	private String foreignIncome;
	private String netInvestmentLoss;
	private String rentalPropertyLoss;
	private String taxFreePensionBenefit;
	private String taxExemptForeignIncome;
	/**
	 * The adjusted and unadjusted child maintenance amounts are stored independently, and neither
	 * setter derives one from the other.
	 */
	private String childMaintenanceExpenditureAdjusted;
	private String childMaintenanceExpenditureUnadjusted;
	/**
	 * The fringe benefit pair is also stored independently, so setting one amount leaves the other
	 * unchanged.
	 */
	private String fringeBenefitAdjusted;
	private String fringeBenefitUnadjusted;
	private String reportableSuperContribution;
	/**
	 * The indicator is kept apart from reportableSuperContribution, so setting the amount does not
	 * change the indicator, and the reverse also holds.
	 */
	private String reportableSuperContributionIndicator;
	/**
	 * The same separation holds between netInvestmentLoss and this indicator.
	 */
	private String netInvestmentLossIndicator;
	
	public String getCrn() {
		return crn;
	}
	/**
	 * Any string is accepted, including null and the empty string, with no format check.
	 */
	public void setCrn(String crn) {
		this.crn = crn;
	}
	public String getNetInvestmentLossIndicator() {
		return netInvestmentLossIndicator;
	}
	public void setNetInvestmentLossIndicator(String netInvestmentLossIndicator) {
		this.netInvestmentLossIndicator = netInvestmentLossIndicator;
	}
	public String getReportableSuperContributionIndicator() {
		return reportableSuperContributionIndicator;
	}
	public void setReportableSuperContributionIndicator(
			String reportableSuperContributionIndicator) {
		this.reportableSuperContributionIndicator = reportableSuperContributionIndicator;
	}
	public String getChildMaintenanceExpenditureAdjusted() {
		return childMaintenanceExpenditureAdjusted;
	}
	public void setChildMaintenanceExpenditureAdjusted(
			String childMaintenanceExpenditureAdjusted) {
		this.childMaintenanceExpenditureAdjusted = childMaintenanceExpenditureAdjusted;
	}
	public String getChildMaintenanceExpenditureUnadjusted() {
		return childMaintenanceExpenditureUnadjusted;
	}
	public void setChildMaintenanceExpenditureUnadjusted(
			String childMaintenanceExpenditureUnadjusted) {
		this.childMaintenanceExpenditureUnadjusted = childMaintenanceExpenditureUnadjusted;
	}
	public String getForeignIncome() {
		return foreignIncome;
	}
	public void setForeignIncome(String foreignIncome) {
		this.foreignIncome = foreignIncome;
	}
	public String getFringeBenefitAdjusted() {
		return fringeBenefitAdjusted;
	}
	public void setFringeBenefitAdjusted(String fringeBenefitAdjusted) {
		this.fringeBenefitAdjusted = fringeBenefitAdjusted;
	}
	public String getFringeBenefitUnadjusted() {
		return fringeBenefitUnadjusted;
	}
	public void setFringeBenefitUnadjusted(String fringeBenefitUnadjusted) {
		this.fringeBenefitUnadjusted = fringeBenefitUnadjusted;
	}
	public String getIncomeTotal() {
		return incomeTotal;
	}
	public void setIncomeTotal(String incomeTotal) {
		this.incomeTotal = incomeTotal;
	}
	public String getNetInvestmentLoss() {
		return netInvestmentLoss;
	}
	public void setNetInvestmentLoss(String netInvestmentLoss) {
		this.netInvestmentLoss = netInvestmentLoss;
	}
	public String getRentalPropertyLoss() {
		return rentalPropertyLoss;
	}
	public void setRentalPropertyLoss(String rentalPropertyLoss) {
		this.rentalPropertyLoss = rentalPropertyLoss;
	}
	public String getReportableSuperContribution() {
		return reportableSuperContribution;
	}
	public void setReportableSuperContribution(String reportableSuperContribution) {
		this.reportableSuperContribution = reportableSuperContribution;
	}
	public String getTaxableIncome() {
		return taxableIncome;
	}
	public void setTaxableIncome(String taxableIncome) {
		this.taxableIncome = taxableIncome;
	}
	public String getTaxExemptForeignIncome() {
		return taxExemptForeignIncome;
	}
	public void setTaxExemptForeignIncome(String taxExemptForeignIncome) {
		this.taxExemptForeignIncome = taxExemptForeignIncome;
	}
	/**
	 * Like every getter here, this returns null until its setter has run.
	 */
	public String getTaxFreePensionBenefit() {
		return taxFreePensionBenefit;
	}
	public void setTaxFreePensionBenefit(String taxFreePensionBenefit) {
		this.taxFreePensionBenefit = taxFreePensionBenefit;
	}	
}
