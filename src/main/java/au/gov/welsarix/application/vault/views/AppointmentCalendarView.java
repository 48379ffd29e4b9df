/*
 * Extends the calendar view to mark the days that have an appointment in the displayed range.
 * updateDimensions asks AppointmentDao for the linked user's appointments between the first and
 * last shown day. daysWithAppointments then keeps those whose date falls inside that range and
 * records their day number. The set is computed once and reused while highlightedDays is non-null.
 */
package au.gov.welsarix.application.vault.views;

import android.content.Context;
import android.util.AttributeSet;

import au.gov.welsarix.application.custom.components.calendar.CalendarView;
import au.gov.welsarix.application.vault.beans.AppointmentBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import unnamed.AppointmentDao;
import unnamed.CalculatorRepository;

public class AppointmentCalendarView extends CalendarView {

	public AppointmentCalendarView(final Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void updateDimensions() {
		// If highlighted days have already been computed don't compute them again
		if (highlightedDays == null ) {
			final String start = this.getFirstDayString();
			final String end = this.getLastDayString();
			String linkedUserId = CalculatorRepository.getLinkedUserId(getContext());
			AppointmentDao appointmentDao = new AppointmentDao(getContext(), linkedUserId);
			ArrayList<AppointmentBean> names = appointmentDao.queryAppointments(start, end);
			if(names.size() == 0){
				names = new ArrayList<AppointmentBean>();
			}
			highlightedDays = daysWithAppointments(names, start, end );
		}
	}

	/* Returns the list of the days where an event must be highlighted based
	 * on the list of events
	 */
	private static Set<Integer> daysWithAppointments(final ArrayList<AppointmentBean> events, String start, String end) {
		Set<Integer> daysWithEvent = new HashSet<Integer>();
		// Both bounds are parsed the same way as the event dates, so the comparisons below work on
		// matching millisecond values.
		final long startDate = parseDate(start).getTime();
		final long endDate = parseDate(end).getTime();
		
		if( events != null && events.size() != 0) {
			for ( final AppointmentBean event : events ) {
				// Null or blank dates are skipped before parsing.
				if(event.getDateTxt() != null && event.getDateTxt().trim().length() != 0) {
					long eventDate = parseDate(event.getDateTxt()).getTime();
					// Both range ends are inclusive.
					if (eventDate >= startDate && eventDate <= endDate) {
						// Only the third slash-separated field of the date text is stored, as the
						// day number to highlight.
						String[] parts = event.getDateTxt().split("/");
						daysWithEvent.add(Integer.parseInt(parts[2]));
					} 
				}
			}
		}
		return daysWithEvent;
	}
}
