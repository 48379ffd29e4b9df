/*
 * Groups the result of a merchant lookup: an error flag and a radius kept as strings, any
 * messages, and the array of Merchants organisations. Arrays are stored and returned as given and
 * stay null until set.
 */
package au.gov.welsarix.application.map.beans;

public class MerchantsBean {
    private String isError;
    private String radius;
    private Message[] messages;
    private Merchants[] organisations;

    public String getIsError() {
        return isError;
    }

    public void setIsError(String isError) {
        this.isError = isError;
    }

    public Message[] getMessages() {
        return messages;
    }

    public void setMessages(Message[] messages) {
        this.messages = messages;
    }

    public Merchants[] getOrganisations() {
        return organisations;
    }

    public void setOrganisations(Merchants[] organisations) {
        this.organisations = organisations;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }
}
