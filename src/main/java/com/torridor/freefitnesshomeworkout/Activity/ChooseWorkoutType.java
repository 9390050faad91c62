/*
 * Sets up the start screen in onCreate and then serves every button through the one onClick
 * method. onCreate gives the banner pager a looping adapter and moves it to the middle of its
 * count. It then wires the four buttons to this activity and fakes a gym click, so the list is
 * never empty when the screen first shows. Each list button swaps in a new ExcersizeListAdapter
 * over the shared RecyclerView. The custom button also builds WorkoutDescription pairs from two
 * parallel string arrays.
 */
package com.torridor.freefitnesshomeworkout.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torridor.freefitnesshomeworkout.Adapter.DemoInfiniteAdapter;
import com.torridor.freefitnesshomeworkout.Adapter.ExcersizeListAdapter;
import com.torridor.freefitnesshomeworkout.DailyAlarm.AlarmReminder;
import com.torridor.freefitnesshomeworkout.R;
import com.torridor.freefitnesshomeworkout.Utils.WorkoutDescription;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start screen: a looping banner, one button for each workout type that fills the exercise
 * list with that type's exercises, and a button that opens the reminder screen.
 */
public class ChooseWorkoutType extends AppCompatActivity implements View.OnClickListener {

    /**
     * Assigned in onCreate before any click can arrive; onClick only reads it, so it is never null
     * there.
     */
    RecyclerView excersize_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_workout_type);

        ViewPager banner_pager = findViewById(R.id.banner_pager);
        // The third argument turns looping on; ChooseWorkoutTypeTest.bannerPagesLoopBothWays
        // checks that paging wraps at both ends.
        DemoInfiniteAdapter bannerAdapter = new DemoInfiniteAdapter(this,
                new ArrayList<>(Arrays.asList("banner1", "banner2", "banner3")), true);
        banner_pager.setAdapter(bannerAdapter);
        // The middle of the looping count shows the first banner, so paging back reaches the last.
        banner_pager.setCurrentItem(bannerAdapter.getCount() / 2);

        excersize_list = findViewById(R.id.excersize_list);
        // A RecyclerView without a layout manager lays out no rows, so this must come before the
        // gym click below sets the first adapter.
        excersize_list.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.gym_button).setOnClickListener(this);
        findViewById(R.id.home_button).setOnClickListener(this);
        findViewById(R.id.custom_button).setOnClickListener(this);
        findViewById(R.id.reminder_button).setOnClickListener(this);
        // Goes through onClick like a real tap, so it must follow the listener and layout manager
        // setup; the screen opens on the gym list.
        findViewById(R.id.gym_button).performClick();
    }

    @Override
    public void onClick(View v) {
        // Every list branch replaces the adapter instead of changing its data, so the rows and
        // scroll position of the previous type are dropped.
        if (v.getId() == R.id.gym_button) {
            List<String> gym = Arrays.asList(getResources().getStringArray(R.array.gym_exercises));
            excersize_list.setAdapter(new ExcersizeListAdapter(this, gym, "gym"));
        } else if (v.getId() == R.id.home_button) {
            List<String> home = Arrays.asList(getResources().getStringArray(R.array.home_exercises));
            excersize_list.setAdapter(new ExcersizeListAdapter(this, home, "torridor"));
        } else if (v.getId() == R.id.custom_button) {
            String[] custom_names = getResources().getStringArray(R.array.custom_names);
            String[] custom_reps = getResources().getStringArray(R.array.custom_reps);
            List<WorkoutDescription> plan = new ArrayList<>();
            // The two arrays are paired by index and the loop runs over the names. If custom_reps
            // is shorter, this throws ArrayIndexOutOfBoundsException; if it is longer, the extra
            // reps are ignored.
            for (int i = 0; i < custom_names.length; i++) {
                plan.add(new WorkoutDescription(custom_names[i], custom_reps[i]));
            }
            // The custom plan uses the four-argument constructor with a list of WorkoutDescription
            // rather than plain names.
            excersize_list.setAdapter(new ExcersizeListAdapter(this, plan, "custom", null));
        } else if (v.getId() == R.id.reminder_button) {
            // Only opens the reminder screen; the exercise list keeps whatever type was shown
            // before.
            startActivity(new Intent(this, AlarmReminder.class));
        }
    }
}
