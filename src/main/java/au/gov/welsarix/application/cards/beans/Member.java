package au.gov.welsarix.application.cards.beans;

/**
 * A person on a Medicare card: individual reference number and name.
 */
public class Member {

    private String irn;
    private String name;

    public String getIrn() {
        return irn;
    }

    public String getName() {
        return name;
    }
}
