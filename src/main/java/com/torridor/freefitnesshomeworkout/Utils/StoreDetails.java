/*
 * Every instance opens the same private preferences file, so separate StoreDetails objects see
 * each other's values. Writes use apply, which updates the in-memory values at once and saves to
 * disk in the background.
 */
package com.torridor.freefitnesshomeworkout.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Keeps the daily alarm's time and on/off state in SharedPreferences.
 */
public class StoreDetails {

    SharedPreferences preferences;

    public StoreDetails(Context context) {
        preferences = context.getSharedPreferences("alarm_details", Context.MODE_PRIVATE);
    }

    /**
     * Stores the strings as given, with no range or number check.
     */
    public void saveAlarmTime(String hour, String min) {
        preferences.edit().putString("hour", hour).putString("min", min).apply();
    }

    /**
     * Hour and minute as numeric strings, 7:0 until a time is saved.
     */
    public HashMap<String, String> getAlarmTime() {
        HashMap<String, String> time = new HashMap<>();
        time.put("hour", preferences.getString("hour", "7"));
        time.put("min", preferences.getString("min", "0"));
        return time;
    }

    public void setAlarmStatus(boolean status) {
        preferences.edit().putBoolean("status", status).apply();
    }

    public boolean getAlarmStatus() {
        // Reads false until setAlarmStatus(true) has been called once, so a fresh install starts
        // with the alarm off.
        return preferences.getBoolean("status", false);
    }
}
