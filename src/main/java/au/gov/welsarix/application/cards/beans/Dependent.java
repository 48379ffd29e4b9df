package au.gov.welsarix.application.cards.beans;

/**
 * A child listed on a card or on the customer, filled by Gson field name.
 */
public class Dependent {

    private String name;
    private String crn;

    public String getName() {
        return name;
    }

    public String getCrn() {
        return crn;
    }
}
