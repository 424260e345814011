/*
 * Builds MainActivity through Robolectric's full create, start and resume setup, prints its title,
 * then walks the content view tree depth first, printing one line for each visible widget.
 */
package com.dorraro.saver.downloader.youmakeup_studio;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: launches MainActivity under Robolectric, the Android host here, and
 * prints what its screen shows. Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        System.out.println(activity.getTitle());
        print(activity.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // A hidden view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // CompoundButton must be tested before Button and TextView, because a switch is all three
        // and the first match wins; tested later, a switch would print as a plain button without
        // its on or off state.
        if (view instanceof CompoundButton)
            System.out.println("[" + (((CompoundButton) view).isChecked() ? "on" : "off") + "] " + ((TextView) view).getText());
        else if (view instanceof Button)
            System.out.println("[ " + ((Button) view).getText() + " ]");
        else if (view instanceof TextView)
            System.out.println(((TextView) view).getText());
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
