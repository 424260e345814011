/*
 * A started service that checks the file count of Common.whatsAppFolder every 2 seconds while the
 * stored notification switch is on. When the count grows compared with the count saved by
 * SharePref, it posts a notification that opens MainActivity and vibrates. The count is saved
 * after every check, so the stored value carries from one check to the next, and across service
 * restarts because it lives in shared preferences. onStartCommand starts the polling through a
 * Handler, and onDestroy removes all of that handler's queued callbacks.
 */
package com.dorraro.saver.downloader.youmakeup_studio;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.dorraro.saver.downloader.youmakeup_studio.utils.Common;

public class MyService extends Service {

    /**
     * A fixed notification id, so each new alert replaces the previous one instead of adding
     * another.
     */
    private static final int uniqueId = 22342;
    private SharePref sharePref;
    /**
     * Built once in onCreate and reused by every setNotification call, which overwrites its fields
     * each time.
     */
    private NotificationCompat.Builder notification;
    private Context context;
    private Handler handler;

    public MyService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused; the service only runs through start commands.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        notification = new NotificationCompat.Builder(this);
        // Auto-cancel removes the notification from the shade once the user taps it.
        notification.setAutoCancel(true);
        context = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Let it continue running until it is stopped.
        sharePref = new SharePref(this);
        // One handler carries the polling of every start command, so onDestroy can remove it all.
        if (handler == null)
            handler = new Handler();

        Log.i("TAG", "onStartCommand");

        // Polling starts only while the switch is on; the switch reads as true if it was never
        // saved.
        if (sharePref.getSwitchValue()) {
            // The first check runs 2000 ms after the start command; later checks are scheduled by
            // the runnable itself.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // listFiles() returns null when the folder is missing or cannot be listed; the
                    // runnable then returns without reposting, so polling stops until the next
                    // start command.
                    if (Common.whatsAppFolder.listFiles() != null) {
                        try {
                            int length = Common.whatsAppFolder.listFiles().length;

                            Log.i("TAG", "length : " + length);
                            Log.i("TAG", "getLength : " + sharePref.getLength());

                            // -1 means no count was ever saved, so the first check only records a
                            // baseline. Example: stored 5, now 7, so notify and save 7; stored 7,
                            // now 6, so no notify and save 6.
                            if (sharePref.getLength() != -1) {
                                if (sharePref.getLength() < length) {
                                    setNotification();
                                    vibrate();
                                }
                            }

                            sharePref.saveLength(length);
                            // Reposting only happens after a successful check; an exception above
                            // skips this line and ends the loop.
                            handler.postDelayed(this, 2000);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("error", "error we got is : " + e.getMessage());
                        }
                    }
                }
            }, 2000);
        }

        // START_STICKY asks the system to recreate the service after killing it, which runs
        // onStartCommand again and restarts the polling.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Stops the polling, so it does not outlive the service.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void setNotification() {
        notification.setSmallIcon(R.mipmap.ic_launcher);
        notification.setTicker("Status");
        notification.setWhen(System.currentTimeMillis());
        notification.setContentTitle("New WhatsApp Status");
        notification.setContentText("Click to Download Status");
        Intent intent = new Intent(context, MainActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on each alert and
        // updates it in place.
        PendingIntent pending = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.setContentIntent(pending);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(uniqueId, notification.build());
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect exists only from API 26; older devices use the long-based vibrate call.
        // Both vibrate for 100 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100);
        }
    }
}
