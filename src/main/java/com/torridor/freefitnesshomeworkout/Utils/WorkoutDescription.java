/*
 * Stores an immutable name and reps pair; the reps string is kept exactly as given, with no
 * parsing or check.
 */
package com.torridor.freefitnesshomeworkout.Utils;

/**
 * One exercise of a custom plan: its name and its reps, a count like "12" or a duration like "30S".
 */
public class WorkoutDescription {

    String name;
    String reps;

    public WorkoutDescription(String name, String reps) {
        this.name = name;
        this.reps = reps;
    }

    public String getName() {
        return name;
    }

    public String getReps() {
        return reps;
    }
}
