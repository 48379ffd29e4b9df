package au.gov.welsarix.application.portal.beans;

import java.util.List;

/**
 * One entry of the portal page's menudata: a link to a service page, or a folder of entries.
 * Filled by Gson from the page's JSON.
 */
public class PortalServiceBean {

    private String label;
    private String type;
    private String url;
    private List<PortalServiceBean> children;

    public String getLabel() { return label; }
    public String getType() { return type; }
    public String getUrl() { return url; }
    public List<PortalServiceBean> getChildren() { return children; }
}
