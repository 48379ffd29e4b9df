/*
 * Checks that a scheduled reminder becomes an alarm whose saved intent targets
 * ScheduledNotificationReceiver, and that delivering that intent posts a notification. For the
 * reminder title, the receiver is expected to notify only when the stored next reporting date is
 * today or earlier and the id before the hyphen in the message matches the linked user. Other
 * titles notify without either check.
 */
package au.gov.welsarix.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.R;
import au.gov.welsarix.application.utils.PreferencesEnum;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import unnamed.DeviceIdCrypto;

/** The portal's reporting reminders: scheduled alarms, and the receiver's date and user rule. */
@RunWith(RobolectricTestRunner.class)
public class PortalReminderTest {

    private Application context;
    private String title;

    @Before
    public void linkUser() {
        context = RuntimeEnvironment.getApplication();
        title = context.getString(R.string.allert_rei_title);
        // Every test starts with this user linked: the id is stored as the result of encryptId
        // applied to the device fingerprint and the id.
        AppHelper.setPreference(context, PreferencesEnum.CENTRELINK_USER_ID,
                DeviceIdCrypto.encryptId(DeviceIdCrypto.getDeviceFingerprint(context), "204123456"));
    }

    /**
     * Shifts the current date by offset days; for example, -1 gives yesterday. Locale.ENGLISH
     * keeps the month abbreviation the same on any device locale.
     */
    private static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, offset);
        return new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(calendar.getTime());
    }

    /**
     * Runs onReceive directly with the 'title' and 'messages' extras and returns how many
     * notifications the shadow NotificationManager holds. That count accumulates, so each result
     * includes earlier deliveries in the same test.
     */
    private int deliver(String title, String message) {
        Intent intent = new Intent(context, ScheduledNotificationReceiver.class);
        intent.putExtra("title", title);
        intent.putExtra("messages", message);
        new ScheduledNotificationReceiver().onReceive(context, intent);
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).size();
    }

    @Test
    public void scheduledReminderReachesTheReceiverAndNotifies() {
        AppHelper.setPreference(context, PreferencesEnum.REI_NEXT_REPORTING_DATE, day(-1));
        long at = System.currentTimeMillis() + 60000;
        AppHelper.scheduleNotification(context, at, title, "204123456-Report now");

        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(at, alarm.getTriggerAtMs());
        Intent sent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(ScheduledNotificationReceiver.class.getName(), sent.getComponent().getClassName());

        // Hands the saved intent to the receiver directly instead of waiting for the alarm to
        // fire.
        new ScheduledNotificationReceiver().onReceive(context, sent);
        assertEquals(1, shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void reportingReminderNeedsADueDateAndTheLinkedUser() {
        // The order matters because the count is cumulative: only the last call, with a due date
        // of today and the matching id, raises it from zero to one.
        assertEquals("no stored date", 0, deliver(title, "204123456-Report now"));
        AppHelper.setPreference(context, PreferencesEnum.REI_NEXT_REPORTING_DATE, day(1));
        assertEquals("due tomorrow", 0, deliver(title, "204123456-Report now"));
        AppHelper.setPreference(context, PreferencesEnum.REI_NEXT_REPORTING_DATE, day(0));
        // The date is due here, so only the differing id keeps this delivery from notifying.
        assertEquals("another user", 0, deliver(title, "999-Report now"));
        assertEquals("due today", 1, deliver(title, "204123456-Report now"));
    }

    @Test
    public void otherTitlesNotifyWithoutTheRule() {
        // No reporting date is stored in this test, yet a notification still appears, because the
        // title is not the reminder title.
        assertEquals(1, deliver("Document Upload", "Uploaded\nSecond line"));
    }
}
