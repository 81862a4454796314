/*
 * Runs HomeActivity outside a device. main hands Start's own test to JUnit, so the Robolectric
 * runner supplies the Android environment; the test builds the activity, drains the main looper
 * and prints the text of every visible text view in the window's tree, depth first. Failure traces
 * go to standard error, and the exit code is 0 only when the run succeeded.
 */
package com.wordpress.brimeza.mathplus;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: HomeActivity under Robolectric, its host; prints the texts of the screen it shows.
 * Run with mvn -q -B test-compile exec:java.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) {
        // The activity cannot be built from a plain main call, because only Robolectric's runner
        // provides the Android classes it needs.
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures())
            System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs the work that creating the activity posted, such as fragment transactions, so the
        // home screen's views exist before printing.
        shadowOf(getMainLooper()).idle();
        print(activity.getWindow().getDecorView());
    }

    static void print(View view) {
        // A view that is gone or invisible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Buttons are TextViews too, so their labels are printed as well.
        if (view instanceof TextView)
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
