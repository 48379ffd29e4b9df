package au.gov.welsarix.application.cards.beans;

import com.google.gson.Gson;

/**
 * A concession card (type PCC, HCC or SHC) from the customer-details JSON, filled by Gson field
 * name. toString gives the card as JSON and valueOf reads that text back.
 */
public class ConcessionCard {

    private String type;
    private String cardStatus;
    private String cardState;
    private String name;
    private String crn;
    private String cdaChildCrn;
    private String cardStartDate;
    private String benefitType;
    private String expiryDate;
    private String partnerCrn;
    private String partnerName;
    private Address address;
    private Dependent[] children;

    public static ConcessionCard valueOf(String text) {
        return new Gson().fromJson(text, ConcessionCard.class);
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public String getType() {
        return type;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public String getCardState() {
        return cardState;
    }

    public String getName() {
        return name;
    }

    public String getCrn() {
        return crn;
    }

    public String getCdaChildCrn() {
        return cdaChildCrn;
    }

    public String getCardStartDate() {
        return cardStartDate;
    }

    public String getBenefitType() {
        return benefitType;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getPartnerCrn() {
        return partnerCrn;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public Address getAddress() {
        return address;
    }

    /**
     * Never returns null: a card without children gets an empty array, as getCards does for the
     * customer.
     */
    public Dependent[] getChildren() {
        if (children == null) {
            children = new Dependent[0];
        }
        return children;
    }
}
