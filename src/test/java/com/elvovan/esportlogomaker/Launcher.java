/*
 * Command-line entry that runs one Robolectric test, Screen, through JUnitCore, so the app gets
 * the Android environment Robolectric provides. Screen then prints the visible view tree of the
 * launched activity as an indented list with ids, texts and sizes. The exit code is 0 when the run
 * succeeded and 1 otherwise, with each failure's trace on standard error.
 */
package com.elvovan.esportlogomaker;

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
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the app under Robolectric the way Android starts it, through the activity that
 * the manifest names MAIN/LAUNCHER, and prints the views that the screen shows.
 */
public class Launcher {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Screen.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Screen {
        @Test
        public void start() throws Exception {
            Context context = RuntimeEnvironment.getApplication();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // The activity class comes from the launcher intent's component, so it follows the
            // manifest rather than a fixed class; a package with no launcher entry gives a null
            // intent here.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println(type.getSimpleName() + " (" + context.getPackageName() + ")");
            print(activity.findViewById(android.R.id.content), "");
        }

        private static void print(View view, String indent) {
            // Skips INVISIBLE and GONE views together with all their children.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            // Views without an id get no name, and ids print as their resource entry names; width
            // and height are those of the layout pass that setup() ran.
            String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println(indent + view.getClass().getSimpleName() + id + text + " " + view.getWidth() + "x" + view.getHeight());
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i), indent + "  ");
                }
            }
        }
    }
}
