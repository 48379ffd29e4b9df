package au.gov.welsarix.application.portal.centrelink.web.utils;

/**
 * What a page's native confirm does when its negative button is pressed.
 */
public interface Cancel {
    void onCancel();
}
