/*
 * Tests HistoryAdapter on its own by placing it in a RecyclerView that is the content of a bare
 * Activity, then reading the laid-out rows. One list mixes a Header with a plain entry, as the
 * history screen does. The row views show which layout each item got and what the adapter makes of
 * the workout name.
 */
package com.torridor.freefitnesshomeworkout;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torridor.freefitnesshomeworkout.Adapter.HistoryAdapter;
import com.torridor.freefitnesshomeworkout.Models.HistoryModel;
import com.torridor.freefitnesshomeworkout.Utils.Header;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.torridor.freefitnesshomeworkout.ChooseWorkoutTypeTest.idle;
import static com.torridor.freefitnesshomeworkout.ChooseWorkoutTypeTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HistoryAdapterTest {

    @Test
    public void headerAndEntryRowsShowTheirFields() {
        RecyclerView list = laidOut(Arrays.asList(new Header("16/Dec/2026", 3),
                new HistoryModel("Day 1 - Abs_Exercises", "16/Dec/2026 07:30", "12:05")));
        View header = list.getLayoutManager().findViewByPosition(0);
        assertEquals("16/Dec/2026", text(header, R.id.txtHeader));
        // The header's count is followed by a fixed word, so 3 shows as 3 freefitnesshomeworkout.
        assertEquals("3 freefitnesshomeworkout", text(header, R.id.total_workouts));
        // The header row has no icon view, which shows that it was inflated from a different
        // layout than an entry row.
        assertNull(header.findViewById(R.id.icon));

        View entry = list.getLayoutManager().findViewByPosition(1);
        // The expected text drops the part from the underscore on.
        assertEquals("Day 1 - Abs", text(entry, R.id.name));
        assertEquals("16/Dec/2026 07:30", text(entry, R.id.date_time));
        assertEquals("12:05", text(entry, R.id.elapsed_time));
    }

    @Test
    public void iconComesFromTheNamesLastPart() {
        RecyclerView list = laidOut(Arrays.asList(
                new HistoryModel("Day 1 - Abs_Exercises", "", ""),
                new HistoryModel("Abs_Exercises", "", ""),
                new HistoryModel("Day 2 - Yoga_Exercises", "", "")));
        // The icon follows the part after the Day prefix: both Abs names expect history_abs with
        // or without the prefix, while the Yoga name expects history_day.
        int[] icons = {R.drawable.history_abs, R.drawable.history_abs, R.drawable.history_day};
        for (int i = 0; i < icons.length; i++) {
            ImageView icon = list.getLayoutManager().findViewByPosition(i).findViewById(R.id.icon);
            assertTrue("row " + i, shows(icon, icons[i]));
        }
    }

    static RecyclerView laidOut(List<HistoryModel> entries) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new HistoryAdapter(activity, entries));
        // Attaching the list to the window lets it measure and lay out; the idle that follows runs
        // that pass before rows are looked up.
        activity.setContentView(list);
        idle();
        return list;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
