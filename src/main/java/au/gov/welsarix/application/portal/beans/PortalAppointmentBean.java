package au.gov.welsarix.application.portal.beans;

/**
 * An appointment from the page's dhs_appointments; the app only counts them.
 */
public class PortalAppointmentBean {
}
