/*
 * Hosts two tabbed pages, videos and images, built from the files in one folder. onCreate picks
 * the folder from the KEY_STATUS_DOWNLOADER extra and splits its non-empty .mp4 and .jpg files
 * into two MediaInfo lists. Only then does it create the pager adapter, which gives page 0 the
 * video list and page 1 the image list, along with the same flag. The pager and tabs are linked in
 * both directions.
 */
package com.dorraro.saver.downloader.youmakeup_studio.business_whatsapp;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dorraro.saver.downloader.youmakeup_studio.MediaInfo;
import com.dorraro.saver.downloader.youmakeup_studio.R;
import com.dorraro.saver.downloader.youmakeup_studio.utils.Common;

import java.io.File;
import java.util.ArrayList;

public class BusinessActivity extends AppCompatActivity implements
        VideoFragment.OnFragmentInteractionListener, ImageFragment.OnFragmentInteractionListener {

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    /**
     * Defaults to true. True scans Common.whatsAppBusiness and false scans Common.folder; both
     * fragments also receive this flag.
     */
    private boolean statusDownloader;

    /**
     * Filled by prepareMediaList and read by SectionsPagerAdapter.getItem.
     */
    private ArrayList<MediaInfo> mediaVideoList;
    private ArrayList<MediaInfo> mediaImageList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business);
        statusDownloader = getIntent().getBooleanExtra("KEY_STATUS_DOWNLOADER", true);


        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }


        // prepareMediaList runs before the pager adapter is created, since getItem reads the two
        // lists it fills.
        if (statusDownloader)
            prepareMediaList(Common.whatsAppBusiness);
        else
            prepareMediaList(Common.folder);
        // Create the adapter that will return a fragment for each of the two
        // primary sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabs);

        // Page swipes move the selected tab and tab taps move the pager; with only one of these
        // the two would drift apart.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

        // Starting page, default 0: 0 is the video list and 1 the image list, as getItem maps
        // them.
        int position = getIntent().getIntExtra("KEY_MEDIA_EXTRA", 0);
        mViewPager.setCurrentItem(position);

    }
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the two sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            if (position == 0)
                return VideoFragment.newInstance(mediaVideoList, statusDownloader);
            else
                return ImageFragment.newInstance(mediaImageList, statusDownloader);

        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    private void prepareMediaList(File folder) {

        mediaVideoList = new ArrayList<>();
        mediaImageList = new ArrayList<>();
        File[] files;
        try {
            // listFiles returns null when the folder is missing or unreadable; the loop then
            // throws, the catch prints it, and both lists stay empty.
            files = folder.listFiles();

            for (File file : files) {

                // Zero-length files are skipped. Names are matched by a case-sensitive suffix, so
                // clip.mp4 goes to videos, photo.jpg goes to images, and clip.MP4 or note.txt go
                // to neither.
                if (file.length() > 0) {
                    if (file.getName().endsWith(".mp4"))
                        mediaVideoList.add(new MediaInfo(file.getName(), "", file.getPath()));
                    else if (file.getName().endsWith(".jpg"))
                        mediaImageList.add(new MediaInfo(file.getName(), "", file.getPath()));

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
