/*
 * Carries one customer's record together with their partner's: reference numbers, codes, a postal
 * address list and a separate home address, names, marital status, concession cards and
 * dependents. It is a plain holder whose getters return the stored objects and arrays themselves.
 * Only the card list has a default.
 */
package au.gov.welsarix.application.cards.beans;

public class CentrelinkCustomerDetails {

    private String crn;
    private String partnerCrn;
    private String personTypeCode;
    private String ppeIndicator;
    private String regionCode;

    /**
     * Kept separately from homeAddress; setting one does not update the other.
     */
    private Address[] address;
    private Address homeAddress;
    /**
     * The customer's and partner's name arrays are independent; setNames does not touch
     * partnerNames.
     */
    private Name[] names;
    private Name[] partnerNames;

    private String preferredName;
    private String partnerPreferredName;
    /**
     * A single name object, set apart from the names array.
     */
    private Name legalNameObj;
    private Name partnerLegalNameObj;
    private String maritalStatus;

    private ConcessionCard[] cards;
    private Dependent[] dependents;

    public String getCrn() {
        return crn;
    }

    public void setCrn(String crn) {
        this.crn = crn;
    }

    public String getPartnerCrn() {
        return partnerCrn;
    }

    public void setPartnerCrn(String partnerCrn) {
        this.partnerCrn = partnerCrn;
    }

    public String getPersonTypeCode() {
        return personTypeCode;
    }

    public void setPersonTypeCode(String personTypeCode) {
        this.personTypeCode = personTypeCode;
    }

    public String getPpeIndicator() {
        return ppeIndicator;
    }

    public void setPpeIndicator(String ppeIndicator) {
        this.ppeIndicator = ppeIndicator;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    /**
     * May return null if never set.
     */
    public Address[] getAddress() {
        return address;
    }

    public void setAddress(Address[] address) {
        this.address = address;
    }

    public Address getHomeAddress() {
        return homeAddress;
    }

    public void setHomeAddress(Address homeAddress) {
        this.homeAddress = homeAddress;
    }

    public Name[] getNames() {
        return names;
    }

    public void setNames(Name[] names) {
        this.names = names;
    }

    public String getPreferredName() {
        return preferredName;
    }

    public void setPreferredName(String preferredName) {
        this.preferredName = preferredName;
    }

    public Name getLegalNameObj() {
        return legalNameObj;
    }

    public void setLegalNameObj(Name legalNameObj) {
        this.legalNameObj = legalNameObj;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    /**
     * Replaces a null card array with an empty one and keeps it, so callers can loop over the
     * result without a null check. The array returned is the stored one, so writes into it change
     * this object.
     */
    public ConcessionCard[] getCards() {
        if (cards == null) {
            cards = new ConcessionCard[0];
        }

        return cards;
    }

    public void setCards(ConcessionCard[] cards) {
        this.cards = cards;
    }

    /**
     * Unlike getCards this has no default and can return null.
     */
    public Dependent[] getDependents() {
        return dependents;
    }

    public void setDependents(Dependent[] dependents) {
        this.dependents = dependents;
    }

    /**
     * Null until setPartnerNames is called, as for a customer without a partner record.
     */
    public Name[] getPartnerNames() {
        return partnerNames;
    }

    public void setPartnerNames(Name[] partnerNames) {
        this.partnerNames = partnerNames;
    }

    public String getPartnerPreferredName() {
        return partnerPreferredName;
    }

    public void setPartnerPreferredName(String partnerPreferredName) {
        this.partnerPreferredName = partnerPreferredName;
    }

    /**
     * Null until set, like the other partner fields.
     */
    public Name getPartnerLegalNameObj() {
        return partnerLegalNameObj;
    }

    public void setPartnerLegalNameObj(Name partnerLegalNameObj) {
        this.partnerLegalNameObj = partnerLegalNameObj;
    }
}
