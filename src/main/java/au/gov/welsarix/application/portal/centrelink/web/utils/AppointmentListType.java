/*
 * Keeps the List<PortalAppointmentBean> type so a JSON array of appointments parses into a typed
 * list.
 */
package au.gov.welsarix.application.portal.centrelink.web.utils;

import au.gov.welsarix.application.portal.beans.PortalAppointmentBean;

import java.util.List;

import unnamed.TypeToken;

final class AppointmentListType extends TypeToken<List<PortalAppointmentBean>> {
}
