/*
 * Extends MediationConfig with getView, which returns an Android View, and limits the
 * additional-parameter type to CalendarView.CellTouchListener.
 */
package unnamed;

import android.view.View;

import au.gov.welsarix.application.custom.components.calendar.CalendarView;

import com.google.ads.mediation.MediationServerParameters;

@Deprecated
public interface MediationViewConfig<ADDITIONAL_PARAMETERS extends CalendarView.CellTouchListener, 
  SERVER_PARAMETERS extends MediationServerParameters> 
  extends MediationConfig<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS>
{
  View getView();
}
