/*
 * Holds one income estimate: its year, current estimate, tax settings, partner flag, account id
 * and a list of titled income groups. getProjectedEstimate derives a whole-dollar total from those
 * groups. Each group's "$"-prefixed total is added, except child support, which is subtracted.
 * Fringe benefits count only above the threshold, and then only after tax. Groups placed in the
 * deleted list through setDeletedComponentsList are left out of that total without being removed
 * from the main list.
 */
package au.gov.welsarix.application.calculator.beans;

import java.util.ArrayList;

import unnamed.DecimalFormats;

public class CalculatorBean {
    private int id;
    private String currentEstimate;
    private String financialYear;
    private String fringeLowerThreshold;
    private String taxRate;
    private boolean partner;
    private String accountId;
    private ArrayList<ComponentsBean> components;
    private  ArrayList<ComponentsBean> deletedComponentsList;

    /**
     * Builds an unsaved estimate with id 0.
     */
    public CalculatorBean(String financialYear, String currentEstimate, String taxRate, String fringeLowerThreshold,
                          boolean isPartner, ArrayList<ComponentsBean> components) {
        this(0, financialYear, currentEstimate, taxRate, fringeLowerThreshold, isPartner, components);
    }

    /**
     * Builds an estimate with no components, so the projected estimate reads "$0" until a list is
     * set. Calling getComponents creates an empty list.
     */
    public CalculatorBean(String financialYear, String currentEstimate, String taxRate, String fringeLowerThreshold,
                          boolean isPartner, String accountId) {
        this(0, financialYear, currentEstimate, taxRate, fringeLowerThreshold, isPartner, null);
        this.accountId = accountId;
    }

    public CalculatorBean(int id, String financialYear, String currentEstimate, String taxRate, String fringeLowerThreshold,
                          boolean isPartner, ArrayList<ComponentsBean> components) {
        this.id = id;
        this.financialYear = financialYear;
        this.currentEstimate = currentEstimate;
        this.taxRate = taxRate;
        this.fringeLowerThreshold = fringeLowerThreshold;
        this.partner = isPartner;
        this.components = components;
    }

    /**
     * Every group title must exactly match an IncomeTypeEnum value, or IncomeTypeEnum.get throws
     * IllegalArgumentException. The other branches parse the total after its first character, so
     * each group total must be "$" followed by a plain number.
     */
    public String getProjectedEstimate() {
        String total;

        if (components == null) {
            return "$0";
        }

        double income = 0;

        for (ComponentsBean component : components) {
            // contains relies on equals, which ComponentsBean does not override. Only the very
            // same object in the deleted list is skipped, not an equal-looking copy.
            if(deletedComponentsList != null && deletedComponentsList.contains(component)) {
                continue;
            }
            switch (IncomeTypeEnum.get(component.getTitle())) {
                case FRINGE_BENEFITS:
                    // if the amount entered is > the fringe_lower_threshold, the amount after tax is added,
                    // otherwise nothing is added

                    double amountEnteredForFringe = 3737.00;// used when the total cannot be parsed
                    try {
                        amountEnteredForFringe = Double.parseDouble(component.getTotal().substring(1));//remove the dollar($) sign and convert to double
                    } catch (Exception e) {
                    }
                    double fringeBenefitValue = 0.0;

                    //now if this value is greater than the fringe_lower_threshold...
                    if (amountEnteredForFringe > Double.parseDouble(fringeLowerThreshold)) {
                        // Fallback used only when taxRate fails to parse.
                        double taxRateValue = 0.468;
                        try {
                            taxRateValue = Double.parseDouble(taxRate); //value specified by user for tax rate, might be in decimal format
                        } catch (Exception e) {
                      }

                        //if its >= 1, then take the value as a percentage, otherwise take it as a decimal
                        if (taxRateValue >= 1.0) {
                            fringeBenefitValue = amountEnteredForFringe * (1.0 - (taxRateValue / 100.0));
                        } else {
                            fringeBenefitValue = amountEnteredForFringe * (1.0 - taxRateValue);
                        }
                    } else {
                        fringeBenefitValue = 0.0;
                    }

                    income += fringeBenefitValue;

                    break;
                case CHILD_MAINTENANCE_PAID:
                    income -= Double.parseDouble(component.getTotal().substring(1));//remove the dollar sign and convert to double
                    break;
                default:
                    income += Double.parseDouble(component.getTotal().substring(1));//remove the dollar sign and convert to double
                    break;
            }
        }

        // Example: a $500 taxable income with $800 child support paid nets −300, which is reported
        // as "$0".
        if (income > 0) {//if less then 0, we take it to mean the TOTAL incoming is in the negative
            //we take it as 0 instead
            total = DecimalFormats.integerFormat.format(income);
            total = "$"+total;
        } else {
             total = "$0";
        }

        return total;
    }

    /**
     * Lazily replaces a null list so callers can add to it. The list returned is the bean's own,
     * so changes to it alter later totals.
     */
    public ArrayList<ComponentsBean> getComponents() {
        if (components == null) {
            components = new ArrayList<ComponentsBean>();
        }

        return components;
    }

    public void setComponents(ArrayList<ComponentsBean> components) {
        this.components = components;
    }

    /**
     * Normalises the stored text for display. Null or empty gives "$0", "120" gives "$120", and
     * "$120" is returned unchanged.
     */
    public String getCurrentEstimate() {
        if (currentEstimate == null || currentEstimate.equals("")) {
            return "$0";
        }

        if(currentEstimate.startsWith("$")) {
            return currentEstimate;
        } else {
            return "$" + currentEstimate;
        }
    }

    public void setCurrentEstimate(String currentEstimate) {
        this.currentEstimate = currentEstimate;
    }

    public String getFinancialYear() {
        return financialYear;
    }

    public void setFinancialYear(String financialYear) {
        this.financialYear = financialYear;
    }

    public boolean hasPartner() {
        return partner;
    }

    public void setPartner(boolean isPartner) {
        this.partner = isPartner;
    }

    /**
     * Yields "true" or "false".
     */
    public String getHasPartnerAsString() {
        return String.valueOf(partner);
    }

    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public String getFringeLowerThreshold() {
        return fringeLowerThreshold;
    }

    public void setFringeLowerThreshold(String fringeLowerThreshold) {
        this.fringeLowerThreshold = fringeLowerThreshold;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Matches titles exactly against the enum's text and returns the first match, or null when
     * none matches.
     */
    public ComponentsBean getComponentByIncomeType(IncomeTypeEnum type){
        ComponentsBean component = null;
        for (ComponentsBean bean : components) {
            if(type.getValue().equals(bean.getTitle())) {
                component = bean;
                break;
            }
        }

        return component;
    }

    /**
     * Only getProjectedEstimate consults this list.
     */
    public void setDeletedComponentsList(ArrayList<ComponentsBean> deletedComponentsList) {
        this.deletedComponentsList = deletedComponentsList;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
