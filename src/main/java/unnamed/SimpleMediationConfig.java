/*
 * Adds no methods to MediationConfig; it only limits the additional-parameter type to subtypes of
 * CalendarView.CellTouchListener.
 */
package unnamed;

import au.gov.welsarix.application.custom.components.calendar.CalendarView;

import com.google.ads.mediation.MediationServerParameters;

@Deprecated
public interface SimpleMediationConfig<ADDITIONAL_PARAMETERS extends CalendarView.CellTouchListener,
SERVER_PARAMETERS extends MediationServerParameters>
  extends MediationConfig<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS>
{
}
