package com.dorraro.saver.downloader.youmakeup_studio;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bvapp.arcmenulibrary.ArcMenu;
import com.dorraro.saver.downloader.youmakeup_studio.utils.Common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/** Status files on Robolectric's shared storage, taps on the arc menu and the tabs' lists, for the tests. */
public class TestSupport {

    /** Empties the messenger's, the business edition's and the app's own folders. */
    public static void reset() {
        for (File dir : new File[]{Common.whatsAppFolder, Common.whatsAppBusiness, Common.folder}) {
            File[] files = dir.listFiles();
            if (files != null)
                for (File file : files)
                    file.delete();
            dir.mkdirs();
        }
    }

    public static File write(File dir, String name, String content) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes("UTF-8"));
        }
        return file;
    }

    /** Opens the arc menu with its menu button, then taps the item whose tooltip shows label. */
    public static void tapMenuItem(Activity activity, String label) {
        ArcMenu arcMenu = activity.findViewById(R.id.arcMenu);
        arcMenu.getChildAt(arcMenu.getChildCount() - 1).performClick();
        for (int i = 0; i < arcMenu.getChildCount() - 1; i++) {
            ViewGroup row = (ViewGroup) arcMenu.getChildAt(i);
            if (((TextView) row.getChildAt(0)).getText().toString().equals(label)) {
                if (row.getVisibility() != View.VISIBLE)
                    throw new AssertionError("menu did not open");
                row.getChildAt(1).performClick();
                return;
            }
        }
        throw new AssertionError("no menu item " + label);
    }

    /** Shows tab position of a two-tab screen and returns its laid-out list. */
    public static RecyclerView tab(AppCompatActivity activity, int position) {
        ViewPager viewPager = activity.findViewById(R.id.container);
        viewPager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.container + ":" + position);
        return fragment.getView().findViewById(R.id.recyclerViewVideosList);
    }

    /** Taps the row at position and returns the intent of the screen it started. */
    public static Intent tapRow(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf((Activity) list.getContext()).getNextStartedActivity();
    }

    /** The path of the status that a started screen was given. */
    public static String mediaPath(Intent intent) {
        return intent.<MediaInfo>getParcelableExtra("EXTRA_MEDIA_INFO").getPath();
    }
}
