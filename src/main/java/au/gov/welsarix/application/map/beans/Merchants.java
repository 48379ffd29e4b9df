/*
 * Holds one organisation record of the kind kept in MerchantsBean's organisations array, with its
 * location, names, identifiers and a blocked flag. Every field except blocked is a String, and
 * each has a plain getter and setter with no checks or conversions.
 */
package au.gov.welsarix.application.map.beans;

public class Merchants {
    private String id;
    /**
     * Kept as text, so any numeric comparison or sorting by distance needs a parse first.
     */
    private String distance;
    private String community;
    /**
     * Both coordinates are strings and are neither validated nor converted here.
     */
    private String longitude;
    private String latitude;
    private String addressLine;
    /**
     * Each names field holds a single String. Nothing in this class splits or joins values.
     */
    private String businessNames;
    /**
     * Primitive boolean, so it reads false until set.
     */
    private boolean blocked;
    /**
     * address and addressLine are independent, and neither is derived from the other.
     */
    private String address;
    private String legalNames;
    private String orgCRN;
    /**
     * No format check is made on orgABN or orgCRN.
     */
    private String orgABN;
    private String serviceReasons;
    private String tradingNames;
    private String serviceProviderName;
    private String alternativeNames;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressLine() {
        return addressLine;
    }

    public void setAddressLine(String addressLine) {
        this.addressLine = addressLine;
    }

    public String getAlternativeNames() {
        return alternativeNames;
    }

    public void setAlternativeNames(String alternativeNames) {
        this.alternativeNames = alternativeNames;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public String getBusinessNames() {
        return businessNames;
    }

    public void setBusinessNames(String businessNames) {
        this.businessNames = businessNames;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLegalNames() {
        return legalNames;
    }

    public void setLegalNames(String legalNames) {
        this.legalNames = legalNames;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getOrgABN() {
        return orgABN;
    }

    public void setOrgABN(String orgABN) {
        this.orgABN = orgABN;
    }

    public String getOrgCRN() {
        return orgCRN;
    }

    public void setOrgCRN(String orgCRN) {
        this.orgCRN = orgCRN;
    }

    public String getServiceProviderName() {
        return serviceProviderName;
    }

    public void setServiceProviderName(String serviceProviderName) {
        this.serviceProviderName = serviceProviderName;
    }

    public String getServiceReasons() {
        return serviceReasons;
    }

    public void setServiceReasons(String serviceReasons) {
        this.serviceReasons = serviceReasons;
    }

    public String getTradingNames() {
        return tradingNames;
    }

    public void setTradingNames(String tradingNames) {
        this.tradingNames = tradingNames;
    }
}
