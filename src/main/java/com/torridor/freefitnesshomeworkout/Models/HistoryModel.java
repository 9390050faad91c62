/*
 * Holds three strings that are set once in the constructor and have getters but no setters, so an
 * entry cannot change after it is built.
 */
package com.torridor.freefitnesshomeworkout.Models;

/**
 * One finished workout in the history list.
 */
public class HistoryModel {

    String workout_name;
    String date_time;
    String time_spend;

    public HistoryModel(String workout_name, String date_time, String time_spend) {
        this.workout_name = workout_name;
        this.date_time = date_time;
        this.time_spend = time_spend;
    }

    public String getWorkout_name() {
        return workout_name;
    }

    public String getDate_time() {
        return date_time;
    }

    public String getTime_spend() {
        return time_spend;
    }
}
