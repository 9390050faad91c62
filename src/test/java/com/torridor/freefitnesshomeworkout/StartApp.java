/*
 * Lets the app run from the command line: main runs this class's single test through JUnitCore,
 * prints the trace of any failure and exits with 0 on success or 1 otherwise. The test finds the
 * launcher activity through the package manager, as a device would, and builds it with that launch
 * intent. It then walks the window's views depth first and prints each visible, non-empty text.
 */
package com.torridor.freefitnesshomeworkout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: launches the manifest's launcher activity in Robolectric, as
 * Android would, and prints the texts that its screen shows. Not a test: surefire leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartApp.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric answers from the app's manifest. This returns null when no activity is
        // marked as the launcher, and the next line then throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher.asSubclass(Activity.class), launch).setup().get();
        // Runs posted work such as the first list and banner pages, so they are on screen before
        // printing.
        shadowOf(activity.getMainLooper()).idle();
        System.out.println("Started " + launcher.getSimpleName() + ", whose screen shows:");
        print(activity.getWindow().getDecorView());
    }

    static void print(View view) {
        // isShown is false for a view that is hidden itself or sits inside a hidden parent, so
        // only texts a user could see are printed.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        // The instanceof check in the loop condition stops leaf views before any cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
