/*
 * Robolectric tests of the daily alarm. They reach AlarmReminder through the start screen's button
 * and check the results through shadows of AlarmManager, dialogs, MediaPlayer, PowerManager and
 * NotificationManager. openReminder stores the new screen in the reminder field. The helpers look
 * up its views and alarm manager on every call, so after a reopen they read the new instance.
 * StoreDetails values persist across reopens within a test, which is how the tests see settings
 * kept.
 */
package com.torridor.freefitnesshomeworkout;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.widget.Switch;
import android.widget.TextView;

import com.torridor.freefitnesshomeworkout.Activity.ChooseWorkoutType;
import com.torridor.freefitnesshomeworkout.DailyAlarm.AlarmReminder;
import com.torridor.freefitnesshomeworkout.DailyAlarm.WakeupReceiver;
import com.torridor.freefitnesshomeworkout.Utils.StoreDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import static com.torridor.freefitnesshomeworkout.ChooseWorkoutTypeTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DailyAlarmTest {

    AlarmReminder reminder;

    @Test
    public void reminderScreenSetsAndKeepsTheDailyAlarm() {
        // Nothing is saved yet, so the screen shows the 7:0 default with the switch off and no
        // alarm.
        openReminder();
        assertEquals("Set Workout Alarm", reminder.getSupportActionBar().getTitle());
        // The hour and minute are shown unpadded after two spaces, so 07:00 reads as 7:0.
        assertEquals("Alarm Time  7:0", time().getText().toString());
        assertFalse(toggle().isChecked());
        assertTrue(alarms().getScheduledAlarms().isEmpty());

        // Switching on schedules one daily repeating RTC_WAKEUP alarm.
        toggle().performClick();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(TimeUnit.DAYS.toMillis(1), alarm.getIntervalMs());
        assertEquals(7, alarmAt().get(Calendar.HOUR_OF_DAY));
        long fromNow = alarm.getTriggerAtMs() - System.currentTimeMillis();
        // The trigger falls within the next 24 hours: later today if 7:00 is still ahead,
        // otherwise tomorrow.
        assertTrue(fromNow > 0 && fromNow <= TimeUnit.DAYS.toMillis(1));

        pickTime(9, 5);
        assertEquals("Alarm Time  9:5", time().getText().toString());
        // Picking a new time while on leaves exactly one alarm, so rescheduling replaces the alarm
        // instead of adding another.
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertEquals(5, alarmAt().get(Calendar.MINUTE));

        // A new instance must read the time and on state back from StoreDetails. Opening it with
        // the state already on must not schedule a second alarm.
        reminder.onSupportNavigateUp();
        assertTrue(reminder.isFinishing());
        openReminder();
        assertEquals("Alarm Time  9:5", time().getText().toString());
        assertTrue(toggle().isChecked());
        assertEquals(1, alarms().getScheduledAlarms().size());
    }

    @Test
    public void pastTimeIsTomorrowAndOffSetsNoAlarm() {
        // 00:00 has already passed today when the test runs, so switching on must schedule for
        // tomorrow.
        new StoreDetails(RuntimeEnvironment.getApplication()).saveAlarmTime("0", "0");
        openReminder();
        toggle().performClick();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), alarmAt().get(Calendar.DAY_OF_YEAR));

        // The second click switches off and cancels the alarm. The later time pick while off then
        // schedules nothing.
        toggle().performClick();
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        pickTime(6, 30);
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void alarmRingsNotifiesAndStopsAfterFifteenSeconds() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Registers the alarm sound's resource URI so ShadowMediaPlayer can prepare it with no
        // delay. The 20000 ms length outlasts the 15 second stop, so silence at the end comes from
        // the timer and not from the sound ending.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + app.getPackageName() + "/" + R.raw.alarmring), new ShadowMediaPlayer.MediaInfo(20000, 0));
        openReminder();
        toggle().performClick();
        // Sending the stored PendingIntent fires the receiver as AlarmManager would; idle then
        // runs the delivered broadcast.
        alarms().peekNextScheduledAlarm().operation.send();
        idle();

        // The wake lock is no longer held once the receiver has returned.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(WakeupReceiver.mMediaPlayer.isPlaying());
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(12, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("channel-01", notification.getChannelId());
        assertEquals(app.getString(R.string.app_name), shadowOf(notification).getContentTitle());
        assertEquals("Your body need exercize, Start today's freefitnesshomeworkout",
                shadowOf(notification).getContentText());
        // Tapping the notification opens the start screen. The start is recorded on the
        // application's shadow, not the reminder's.
        notification.contentIntent.send();
        assertEquals(ChooseWorkoutType.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());

        // Moves the main looper clock 16 seconds, past the 15 second delay, so the delayed stop
        // runs and also cancels the notification.
        shadowOf(reminder.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertFalse(WakeupReceiver.mMediaPlayer.isPlaying());
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    /** Opens the reminder screen from the start screen's button, as the app does. */
    void openReminder() {
        ChooseWorkoutType start = Robolectric.buildActivity(ChooseWorkoutType.class).setup().get();
        start.findViewById(R.id.reminder_button).performClick();
        // Robolectric does not launch a recorded intent by itself, so the screen is built from the
        // exact intent the start screen sent.
        reminder = Robolectric.buildActivity(AlarmReminder.class, shadowOf(start).getNextStartedActivity())
                .setup().get();
    }

    ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) reminder.getSystemService(Context.ALARM_SERVICE));
    }

    Calendar alarmAt() {
        Calendar at = Calendar.getInstance();
        // peekNextScheduledAlarm gives null when nothing is scheduled, so this helper is only
        // called after the switch is on.
        at.setTimeInMillis(alarms().peekNextScheduledAlarm().getTriggerAtMs());
        return at;
    }

    TextView time() {
        return reminder.findViewById(R.id.alarm_time);
    }

    Switch toggle() {
        return reminder.findViewById(R.id.alarm_switch);
    }

    void pickTime(int hour, int minute) {
        time().performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The picker must open in 24-hour mode.
        assertTrue(shadowOf(picker).getIs24HourView());
        picker.updateTime(hour, minute);
        // updateTime only moves the picker; clicking OK is what delivers the time to the screen's
        // listener, as a user's tap would.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
