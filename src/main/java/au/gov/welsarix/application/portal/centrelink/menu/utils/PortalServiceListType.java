/*
 * Its type field gives Gson the element type when setPortalServices parses a list of
 * PortalServiceBean.
 */
package au.gov.welsarix.application.portal.centrelink.menu.utils;

import au.gov.welsarix.application.portal.beans.PortalServiceBean;

import java.util.List;

import unnamed.TypeToken;

final class PortalServiceListType extends TypeToken<List<PortalServiceBean>> {

}
