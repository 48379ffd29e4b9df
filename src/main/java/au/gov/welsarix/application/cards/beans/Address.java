package au.gov.welsarix.application.cards.beans;

/**
 * A postal address of the customer-details JSON, filled by Gson field name.
 */
public class Address {

    private String firstLine;
    private String secondLine;
    private String suburb;
    private String state;
    private String postcode;

    public String getFirstLine() {
        return firstLine;
    }

    public String getSecondLine() {
        return secondLine;
    }

    public String getSuburb() {
        return suburb;
    }

    public String getState() {
        return state;
    }

    public String getPostcode() {
        return postcode;
    }
}
