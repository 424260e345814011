package com.dorraro.saver.downloader.youmakeup_studio.whatsappstatus;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dorraro.saver.downloader.youmakeup_studio.MediaInfo;
import com.dorraro.saver.downloader.youmakeup_studio.R;
import com.dorraro.saver.downloader.youmakeup_studio.utils.Common;

import java.io.File;
import java.util.ArrayList;

/**
 * Two-tab screen of statuses: tab 0 lists .mp4 videos and tab 1 .jpg images. It reads
 * Common.whatsAppFolder, or the saved statuses in Common.folder when KEY_STATUS_DOWNLOADER is false.
 */
public class StatusesActivity extends AppCompatActivity {

    private boolean statusDownloader;
    private ArrayList<MediaInfo> mediaVideoList = new ArrayList<>();
    private ArrayList<MediaInfo> mediaImageList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business);
        statusDownloader = getIntent().getBooleanExtra("KEY_STATUS_DOWNLOADER", true);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Both lists must be filled before the pager asks for its fragments.
        prepareMediaList(statusDownloader ? Common.whatsAppFolder : Common.folder);

        ViewPager viewPager = findViewById(R.id.container);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0)
                    return VideoListFragment.newInstance(mediaVideoList, statusDownloader);
                else
                    return ImageListFragment.newInstance(mediaImageList, statusDownloader);
            }

            @Override
            public int getCount() {
                return 2;
            }
        });

        TabLayout tabLayout = findViewById(R.id.tabs);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        // 0 (videos) when the extra is absent, 1 for images.
        viewPager.setCurrentItem(getIntent().getIntExtra("KEY_MEDIA_EXTRA", 0));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Non-empty .mp4 files go to the video list and .jpg files to the image list. A missing
     * folder leaves both lists empty.
     */
    private void prepareMediaList(File folder) {
        File[] files = folder.listFiles();
        if (files == null)
            return;
        for (File file : files) {
            if (file.length() > 0) {
                if (file.getName().endsWith(".mp4"))
                    mediaVideoList.add(new MediaInfo(file.getName(), "", file.getPath()));
                else if (file.getName().endsWith(".jpg"))
                    mediaImageList.add(new MediaInfo(file.getName(), "", file.getPath()));
            }
        }
    }
}
