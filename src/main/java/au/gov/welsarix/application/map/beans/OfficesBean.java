/*
 * Carries one office's details as immutable text: the constructor sets all nine fields once, and
 * the getters only read them back, so nothing is parsed or checked here.
 */
package au.gov.welsarix.application.map.beans;

/**
 * One row of the offices table: name, coordinates as text, address and opening hours.
 */
public class OfficesBean {

    private final String plainName;
    /**
     * Latitude and longitude stay strings exactly as given; a caller that plots the office must
     * parse them and handle text that is empty or not a number.
     */
    private final String latitude;
    private final String longitude;
    private final String line1;
    private final String line2;
    private final String postCode;
    private final String suburb;
    private final String state;
    private final String openHours;

    /**
     * Arguments go in field order; with nine String parameters, swapping two, such as latitude and
     * longitude, compiles but misplaces the data.
     */
    public OfficesBean(String plainName, String latitude, String longitude, String line1, String line2,
                       String postCode, String suburb, String state, String openHours) {
        this.plainName = plainName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.line1 = line1;
        this.line2 = line2;
        this.postCode = postCode;
        this.suburb = suburb;
        this.state = state;
        this.openHours = openHours;
    }

    public String getPlainName() { return plainName; }
    public String getLatitude() { return latitude; }
    public String getLongitude() { return longitude; }
    public String getLine1() { return line1; }
    public String getLine2() { return line2; }
    public String getPostCode() { return postCode; }
    public String getSuburb() { return suburb; }
    public String getState() { return state; }
    public String getOpenHours() { return openHours; }
}
