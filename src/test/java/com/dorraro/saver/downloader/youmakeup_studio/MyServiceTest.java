/*
 * Drives MyService through Robolectric with a status folder that holds one file. The tests advance
 * the main looper by two seconds so that work the service posted there runs, then check the stored
 * count, notification 22342 and the vibration. setUp empties all three folders before each test,
 * so every count starts from a known state.
 */
package com.dorraro.saver.downloader.youmakeup_studio;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.dorraro.saver.downloader.youmakeup_studio.utils.Common;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {

    private Application app;
    private NotificationManager notificationManager;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // One existing status, so the first count the service stores is 1.
        TestSupport.write(Common.whatsAppFolder, "first.jpg", "first");
    }

    private static void poll() {
        // Runs every task that falls due on the main looper within the next two seconds of
        // simulated time.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    @Test
    public void newStatusAfterFirstCountNotifiesAndVibrates() throws Exception {
        // startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(MyService.class).create().startCommand(0, 1);
        poll();
        assertEquals(1, new SharePref(app).getLength());
        // The first count only sets the baseline; files already present raise no notification.
        assertTrue(shadowOf(notificationManager).getAllNotifications().isEmpty());

        File second = TestSupport.write(Common.whatsAppFolder, "second.mp4", "second");
        poll();
        // Raising the count from 1 to 2 posts notification 22342, and tapping it opens
        // MainActivity.
        Notification notification = shadowOf(notificationManager).getNotification(22342);
        assertEquals("New WhatsApp Status", shadowOf(notification).getContentTitle().toString());
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

        // A smaller count only lowers the baseline: no new alert until the next addition.
        notificationManager.cancelAll();
        second.delete();
        poll();
        assertEquals(1, new SharePref(app).getLength());
        assertTrue(shadowOf(notificationManager).getAllNotifications().isEmpty());
    }

    @Test
    public void switchTurnedOffKeepsTheServiceFromPolling() throws Exception {
        new SharePref(app).saveSwitchValue(false);
        Robolectric.buildService(MyService.class).create().startCommand(0, 1);
        poll();
        TestSupport.write(Common.whatsAppFolder, "second.mp4", "second");
        poll();
        // The count stays at -1, the value read when the service never stored one.
        assertEquals(-1, new SharePref(app).getLength());
        assertNull(shadowOf(notificationManager).getNotification(22342));
    }

    @Test
    public void destroyedServiceStopsPolling() throws Exception {
        // Two start commands make sure that a repeated start leaves no second poller running after
        // destroy.
        ServiceController<MyService> controller = Robolectric.buildService(MyService.class).create()
                .startCommand(0, 1).startCommand(0, 2);
        poll();
        controller.destroy();
        TestSupport.write(Common.whatsAppFolder, "second.mp4", "second");
        poll();
        // Still 1, the count taken before destroy; the new file is never seen.
        assertEquals(1, new SharePref(app).getLength());
        assertNull(shadowOf(notificationManager).getNotification(22342));
    }
}
