/*
 * Its type field gives Gson the element type when setPortalTasks parses a list of PortalTaskBean.
 */
package au.gov.welsarix.application.portal.centrelink.menu.utils;

import au.gov.welsarix.application.portal.beans.PortalTaskBean;

import java.util.List;

import unnamed.TypeToken;

final class PortalTaskListType extends TypeToken<List<PortalTaskBean>> {

}
