/*
 * Robolectric tests that drive the real start screen. They click its buttons, then find row views
 * through the list's layout manager and read them. start() builds the activity and fills the
 * shared activity and list fields, which every helper uses. Each UI step is followed by idle(), so
 * posted layout and Glide callbacks run before any assertion. shows() tells which resource an
 * ImageView holds by comparing drawable constant states. It is static, as is idle(), so the other
 * test classes import both.
 */
package com.torridor.freefitnesshomeworkout;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.torridor.freefitnesshomeworkout.Activity.ChooseWorkoutType;
import com.torridor.freefitnesshomeworkout.Adapter.ExcersizeListAdapter;
import com.torridor.freefitnesshomeworkout.DailyAlarm.AlarmReminder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChooseWorkoutTypeTest {

    ChooseWorkoutType activity;
    RecyclerView list;

    @Before
    public void start() {
        // setup() runs create, start and resume, so onCreate's fake gym click has already set the
        // gym adapter.
        activity = Robolectric.buildActivity(ChooseWorkoutType.class).setup().get();
        list = activity.findViewById(R.id.excersize_list);
        // Lets the list and pager lay out their first rows and pages, since row() and page() only
        // find views that are laid out.
        idle();
    }

    @Test
    public void startShowsBannerAndEachTypesListAndOpensReminder() throws Exception {
        assertTrue(shows(page(), R.drawable.banner1));
        assertEquals("Push Ups", text(0, R.id.exercize_name));
        // Gym images load through Glide off the main thread, so this reads them through the
        // polling glided() rather than right away.
        assertTrue(glided(0) instanceof GifDrawable);

        click(R.id.home_button);
        assertEquals("Push-Up Hold", text(1, R.id.exercize_name));
        assertTrue(shows(row(1).findViewById(R.id.gif_icon), R.drawable.pushup_hold));

        click(R.id.custom_button);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Plank", text(0, R.id.exercize_name));
        assertTrue(shows(row(0).findViewById(R.id.gif_icon), R.drawable.plank));
        // One row checks each reps form: a duration row reads 00:30S and a count row reads X 12.
        assertEquals("00:30S", text(0, R.id.reps));
        assertEquals("X 12", text(1, R.id.reps));

        click(R.id.reminder_button);
        // Under Robolectric, startActivity only records the intent, so this reads the recorded
        // target and no AlarmReminder is created.
        assertEquals(AlarmReminder.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bannerPagesLoopBothWays() {
        ViewPager pager = activity.findViewById(R.id.banner_pager);
        int first = pager.getCurrentItem();
        // The pager starts at getCount()/2, showing banner1. Pages first-1 to first+3 therefore
        // expect banner3, banner1, banner2, banner3, banner1, so one step back wraps to the last
        // banner and three steps forward wrap to the first.
        int[] banners = {R.drawable.banner3, R.drawable.banner1, R.drawable.banner2, R.drawable.banner3, R.drawable.banner1};
        for (int i = 0; i < banners.length; i++) {
            // With smoothScroll false the pager jumps at once, so after idle its scrollX equals
            // the new page's left edge, which page() depends on.
            pager.setCurrentItem(first - 1 + i, false);
            idle();
            assertTrue("page " + i, shows(page(), banners[i]));
        }
    }

    @Test
    public void gymNameWithoutGifShowsDefaultImage() throws Exception {
        // A gym name with no GIF of its own, set straight onto the list to reach the adapter's
        // fallback.
        list.setAdapter(new ExcersizeListAdapter(activity, Arrays.asList("Burpees"), "gym"));
        idle();
        // Glide wraps the still default_img in a SquaringDrawable; a GIF would be a GifDrawable.
        assertTrue(glided(0).getCurrent() instanceof GlideBitmapDrawable);
    }

    void click(int button) {
        activity.findViewById(button).performClick();
        idle();
    }

    View row(int position) {
        // findViewByPosition returns null for rows that are not laid out, so callers must idle
        // first and ask only for visible rows.
        return list.getLayoutManager().findViewByPosition(position);
    }

    String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    /** Glide decodes on its own threads, then posts to the main looper. */
    Drawable glided(int position) throws InterruptedException {
        ImageView icon = row(position).findViewById(R.id.gif_icon);
        // Polls at most 500 times with 10 ms sleeps, about five seconds. If Glide never posts a
        // result, the method returns null and the caller's assertion fails instead of the test
        // hanging.
        for (int i = 0; i < 500 && icon.getDrawable() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        return icon.getDrawable();
    }

    ImageView page() {
        ViewPager pager = activity.findViewById(R.id.banner_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // ViewPager keeps neighbouring pages as children too. The current page is the one
            // whose left edge equals the pager's scroll offset.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i).findViewById(R.id.images);
            }
        }
        throw new AssertionError("no page at the pager's position");
    }

    static boolean shows(ImageView view, int drawableId) {
        // Drawables loaded from the same resource share one ConstantState, so identity tells which
        // resource is showing. A view with no drawable throws NullPointerException here.
        return view.getDrawable().getConstantState() == view.getContext().getDrawable(drawableId).getConstantState();
    }

    static void idle() {
        // Runs the tasks already queued on the main looper, such as layout passes and posted Glide
        // results.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
