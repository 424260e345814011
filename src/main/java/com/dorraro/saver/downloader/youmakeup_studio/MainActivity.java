/*
 * Starts MyService on every creation, sends its three buttons to the status screens through one
 * click handler, and binds the notification switch to SharePref. The click handler picks the
 * screen by button id and sets KEY_STATUS_DOWNLOADER, which StatusesActivity reads to choose
 * between live statuses and saved copies.
 */
package com.dorraro.saver.downloader.youmakeup_studio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.dorraro.saver.downloader.youmakeup_studio.business_whatsapp.BusinessActivity;
import com.dorraro.saver.downloader.youmakeup_studio.whatsappstatus.StatusesActivity;

/**
 * Start screen: starts MyService, opens the statuses, the business statuses and the saved
 * statuses, and holds the new-status notification switch.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        startService(new Intent(this, MyService.class));

        findViewById(R.id.button_statuses).setOnClickListener(this);
        findViewById(R.id.button_business).setOnClickListener(this);
        findViewById(R.id.button_saved).setOnClickListener(this);

        // MyService reads the saved value when it next starts.
        final SharePref sharePref = new SharePref(this);
        Switch notificationSwitch = findViewById(R.id.switch_notification);
        notificationSwitch.setChecked(sharePref.getSwitchValue());
        notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is written at once, so nothing needs saving when the screen closes.
                sharePref.saveSwitchValue(isChecked);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only button_business opens BusinessActivity; button_statuses and button_saved both open
        // StatusesActivity and differ only in the extra below.
        Class<?> screen = v.getId() == R.id.button_business ? BusinessActivity.class : StatusesActivity.class;
        Intent intent = new Intent(this, screen);
        // True for statuses and business, false only for button_saved, so StatusesActivity lists
        // Common.folder instead of the messenger's folder.
        intent.putExtra("KEY_STATUS_DOWNLOADER", v.getId() != R.id.button_saved);
        startActivity(intent);
    }
}
