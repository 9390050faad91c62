/*
 * Subclasses HistoryModel so that one List<HistoryModel> can mix headers and entries. The
 * inherited fields are all null, so code showing a Header must read getDate and getTotalWorkout.
 */
package com.torridor.freefitnesshomeworkout.Utils;

import com.torridor.freefitnesshomeworkout.Models.HistoryModel;

/**
 * A date header kept in the same list as the workouts of that date.
 */
public class Header extends HistoryModel {

    String date;
    int totalWorkout;

    public Header(String date, int totalWorkout) {
        super(null, null, null);
        this.date = date;
        this.totalWorkout = totalWorkout;
    }

    public String getDate() {
        return date;
    }

    public int getTotalWorkout() {
        return totalWorkout;
    }
}
