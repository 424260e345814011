/*
 * Wraps one private SharedPreferences file that holds the last counted number of files and two
 * on/off switches. Writes use apply(), so they return at once and go to disk in the background.
 * Later getters on the same file still see the new value immediately.
 */
package com.dorraro.saver.downloader.youmakeup_studio;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePref {

    private static final String PRIVATE = "PRIVATE", LENGTH = "LENGTH", NOTIFICATION_SWITCH = "NOTIFICATION_SWITCH", LITE_SWITCH = "LITE_SWITCH";
    private Context context;
    private SharedPreferences sharedPreferences;

    public SharePref(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences(PRIVATE, Context.MODE_PRIVATE);
    }

    public void saveLength(int value) {
        sharedPreferences.edit().putInt(LENGTH, value).apply();
    }

    public int getLength() {
        // -1 stands for "never saved"; MyService treats it as having no baseline yet.
        return sharedPreferences.getInt(LENGTH, -1);
    }

    public void saveSwitchValue(boolean value) {
        sharedPreferences.edit().putBoolean(NOTIFICATION_SWITCH, value).apply();
    }

    public void saveLiteValue(boolean value) {
        sharedPreferences.edit().putBoolean(LITE_SWITCH, value).apply();
    }

    public boolean getSwitchValue() {
        // Both switches default to true until a value is saved.
        return sharedPreferences.getBoolean(NOTIFICATION_SWITCH, true);
    }

    public boolean getLiteValue() {
        return sharedPreferences.getBoolean(LITE_SWITCH, true);
    }
}
