package au.gov.welsarix.application.portal.centrelink.web.utils;

/**
 * What a page's native alert or confirm does when its positive button is pressed.
 */
public interface OK {
    void onOk();
}
