/*
 * Lets the user pick a daily workout reminder time, switch it on or off, and schedule it with
 * AlarmManager. The chosen hour and minute and the on/off state are kept in StoreDetails, so they
 * survive restarts and are shown again in onCreate. The time picker and the switch both go through
 * setAlarm and cancelReminder. Both methods target the same broadcast to WakeupReceiver, so a new
 * schedule replaces the old one.
 */
package com.torridor.freefitnesshomeworkout.DailyAlarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import com.torridor.freefitnesshomeworkout.R;
import com.torridor.freefitnesshomeworkout.Utils.StoreDetails;

import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class AlarmReminder extends AppCompatActivity {

    AlarmManager alarmMgr;
    PendingIntent alarmIntent;
    TextView alarm_time;
    Switch alarm_switch;
    StoreDetails storeDetails;
    Intent receiverIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Set Workout Alarm");


        alarm_time = findViewById(R.id.alarm_time);
        alarm_switch = findViewById(R.id.alarm_switch);
        alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
        receiverIntent = new Intent(this, WakeupReceiver.class);
        // Uses request code 0 and an intent that names only WakeupReceiver. cancelReminder builds
        // an equal PendingIntent, and that equality is how the system finds the alarm to cancel.
        alarmIntent = PendingIntent.getBroadcast(this, 0, receiverIntent, 0);
        storeDetails = new StoreDetails(this);
        HashMap<String, String> storedTime = storeDetails.getAlarmTime();
        alarm_time.setText("Alarm Time  " + storedTime.get("hour") + ":" + storedTime.get("min"));
        // The saved state is restored before the listener below is attached, so restoring it
        // neither schedules nor cancels anything.
        alarm_switch.setChecked(storeDetails.getAlarmStatus());
        alarm_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at the current time, not at the saved alarm time.
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(AlarmReminder.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        alarm_time.setText("Alarm Time  " + selectedHour + ":" + selectedMinute);
                        storeDetails.saveAlarmTime(String.valueOf(selectedHour), String.valueOf(selectedMinute));
                        // Any existing alarm is cleared first, and a new one is set only while the
                        // switch is on. With the switch off, picking a time just stores it.
                        cancelReminder();
                        if (storeDetails.getAlarmStatus()) {
                            setAlarm(selectedHour, selectedMinute);
                        }
                    }
                }, hour, minute, true);//Yes 24 hour time
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();

            }
        });

        alarm_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    HashMap<String, String> storedTime = storeDetails.getAlarmTime();
                    // Parses the strings written by saveAlarmTime, so they are expected to hold
                    // plain integers.
                    int savedHour = Integer.parseInt(storedTime.get("hour"));
                    int savedMin = Integer.parseInt(storedTime.get("min"));
                    setAlarm(savedHour, savedMin);
                    storeDetails.setAlarmStatus(true);
                } else {
                    cancelReminder();
                    storeDetails.setAlarmStatus(false);
                }

            }
        });


    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
                 }

    void setAlarm(int hour, int minute) {
        Calendar alarmCalendarTime = Calendar.getInstance();
        alarmCalendarTime.set(Calendar.HOUR_OF_DAY, hour);
        alarmCalendarTime.set(Calendar.MINUTE, minute);
        alarmCalendarTime.set(Calendar.SECOND, 0);
        // A time already past today moves to tomorrow: at 18:30, choosing 07:15 first fires at
        // 07:15 the next day and then every 86,400,000 ms.
        if (alarmCalendarTime.before(Calendar.getInstance()))
            alarmCalendarTime.add(Calendar.DATE, 1);
        alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP,
                alarmCalendarTime.getTimeInMillis(),
                TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS),
                alarmIntent);
    }

    void cancelReminder() {
        // Rebuilds the same PendingIntent instead of relying on the fields, then cancels whatever
        // repeating alarm matches it.
        alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
        receiverIntent = new Intent(this, WakeupReceiver.class);
        alarmIntent = PendingIntent.getBroadcast(this, 0, receiverIntent, 0);
        alarmMgr.cancel(alarmIntent);

    }


}
