/*
 * Empty final adapter type that only binds its two type parameters and implements
 * MediationAdapterBase.
 */
package unnamed;

import au.gov.welsarix.application.custom.components.calendar.CalendarView;

import com.google.ads.mediation.MediationServerParameters;

@PublicApiMarker
public final class MediationAdapter<NETWORK_EXTRAS extends CalendarView.CellTouchListener,
  SERVER_PARAMETERS extends MediationServerParameters> implements MediationAdapterBase
{
}
