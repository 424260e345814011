/*
 * Checks MainActivity under Robolectric. Creating it must start MyService, and each button must
 * start the expected screen with the right KEY_STATUS_DOWNLOADER value. The notification switch
 * must start on and keep a toggle through SharePref, so that a new instance shows the change.
 * Started intents are read from the activity's shadow queue in the order they were launched.
 */
package com.dorraro.saver.downloader.youmakeup_studio;

import android.app.Application;
import android.content.Intent;
import android.widget.Switch;

import com.dorraro.saver.downloader.youmakeup_studio.business_whatsapp.BusinessActivity;
import com.dorraro.saver.downloader.youmakeup_studio.whatsappstatus.StatusesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsTheServiceAndOpensEachScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // getNextStartedService pops the first service started, which is the one from onCreate.
        assertEquals(MyService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());

        assertOpens(activity, R.id.button_statuses, StatusesActivity.class, true);
        assertOpens(activity, R.id.button_business, BusinessActivity.class, true);
        assertOpens(activity, R.id.button_saved, StatusesActivity.class, false);
    }

    private static void assertOpens(MainActivity activity, int button, Class<?> screen, boolean statusDownloader) {
        // Each click pushes one intent, and reading it at once keeps the queue in step across the
        // three calls.
        activity.findViewById(button).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // The default is the opposite of the expected value, so a missing extra fails the check
        // instead of passing by default.
        assertEquals(statusDownloader, started.getBooleanExtra("KEY_STATUS_DOWNLOADER", !statusDownloader));
    }

    @Test
    public void notificationSwitchShowsAndSavesTheSetting() {
        Application app = RuntimeEnvironment.getApplication();
        Switch notificationSwitch = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.switch_notification);
        // Expects a fresh application's stored switch value to read as on.
        assertTrue(notificationSwitch.isChecked());

        notificationSwitch.performClick();
        assertFalse(new SharePref(app).getSwitchValue());
        // A second activity reads the stored value anew, which shows that the toggle outlived the
        // first screen.
        notificationSwitch = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.switch_notification);
        assertFalse(notificationSwitch.isChecked());
    }
}
