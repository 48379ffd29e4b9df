package au.gov.welsarix.application.portal.beans;

/**
 * A task the portal page lists in dhs_tasks, or names in a dhsapp task command: {name, year, url}.
 */
public class PortalTaskBean {

    private String name;
    private String year;
    private String url;

    public String getName() { return name; }
    public String getYear() { return year; }
    public String getUrl() { return url; }
}
