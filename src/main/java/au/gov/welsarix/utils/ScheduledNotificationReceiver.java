package au.gov.welsarix.utils;

import au.gov.welsarix.R;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.utils.PreferencesEnum;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import unnamed.CalculatorRepository;

public class ScheduledNotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		String title = intent.getStringExtra("title");
		// The extra key is "messages". Its text is split on newlines into notification lines.
		String message = intent.getStringExtra("messages");

		if(context.getString(R.string.allert_rei_title).equals(title))
		{
			// Only notify when the stored next reporting date belongs to the linked user
			String nextReportingDate = AppHelper.getPreferenceValue(context, PreferencesEnum.REI_NEXT_REPORTING_DATE, null);
			boolean nextReportingDateUpdated = (nextReportingDate != null);
			// Checked only when a date is stored. The message must begin with the linked user's
			// id.
			boolean sameUser = nextReportingDateUpdated && message.startsWith(CalculatorRepository.getLinkedUserId(context));
			
			if(nextReportingDateUpdated && sameUser)
			{
				// Compare the next reporting date with todays date
				SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
				
				Calendar today = Calendar.getInstance();
				// Midnight today, so the comparison is by day. A reporting date of today or earlier
				// notifies.
				today.set(Calendar.HOUR_OF_DAY, 0);
				today.set(Calendar.MINUTE, 0);
				today.set(Calendar.SECOND, 0);
				today.set(Calendar.MILLISECOND, 0);
				
				// Captured before today is reused to hold the parsed date.
				long todaysTimeStamp = today.getTimeInMillis();
				
				try 
				{
					// English month names in the device time zone. The parsed date is also at
					// midnight, so both sides compare day to day.
					today.setTime(format.parse(nextReportingDate.toUpperCase(Locale.ENGLISH)));
					
					// If the date is today or before today raise the notification
					if(today.getTimeInMillis() <= todaysTimeStamp)
					{
						AppHelper.sendNotification(context, title, message.split("\n"));
					}
				} 
				catch (Exception e) 
				{
					Log.e(ScheduledNotificationReceiver.class.getSimpleName(), "Failed to parse the next reporting date " + nextReportingDate, e);
				}
			}
		}
		else
		{
			// Any other title is shown without a date or user check.
			AppHelper.sendNotification(context, title, message.split("\n"));
		}
	}
}
