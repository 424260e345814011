/*
 * Robolectric tests of BusinessActivity, which lists only files under Common.whatsAppBusiness: tab
 * 0 shows videos and tab 1 shows images. Each list puts one extra row of view type 1 before its
 * media rows. The tests check which files appear and that tapping a media row opens the player or
 * the preview with that file's path. They also check that a pause and resume drops deleted files,
 * and that rows survive when fragment views are rebuilt.
 */
package com.dorraro.saver.downloader.youmakeup_studio.business_whatsapp;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorraro.saver.downloader.youmakeup_studio.TestSupport;
import com.dorraro.saver.downloader.youmakeup_studio.activities.ImagePreviewActivity;
import com.dorraro.saver.downloader.youmakeup_studio.activities.VideoPlayerActivity;
import com.dorraro.saver.downloader.youmakeup_studio.utils.Common;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BusinessActivityTest {

    @Before
    public void setUp() {
        // Each count below assumes only the files that this test writes.
        TestSupport.reset();
    }

    @Test
    public void listsBusinessStatusesAfterTheAdRowAndOpensThem() throws Exception {
        File video = TestSupport.write(Common.whatsAppBusiness, "v.mp4", "video");
        TestSupport.write(Common.whatsAppBusiness, "i.jpg", "image");
        // This file is in the plain messenger folder and must add no row, so tab 1 counts 2: the
        // extra row plus i.jpg.
        TestSupport.write(Common.whatsAppFolder, "other.jpg", "other");
        BusinessActivity activity = Robolectric.setupActivity(BusinessActivity.class);

        RecyclerView videos = TestSupport.tab(activity, 0);
        // One video gives two rows: position 0 is the extra row, checked next as view type 1, and
        // position 1 is v.mp4.
        assertEquals(2, videos.getAdapter().getItemCount());
        assertEquals(1, videos.getAdapter().getItemViewType(0));
        Intent player = TestSupport.tapRow(videos, 1);
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(video.getPath(), TestSupport.mediaPath(player));

        assertEquals(2, TestSupport.tab(activity, 1).getAdapter().getItemCount());
    }

    @Test
    public void deletedStatusLeavesTheTabOnResume() throws Exception {
        File first = TestSupport.write(Common.whatsAppBusiness, "one.jpg", "one");
        File second = TestSupport.write(Common.whatsAppBusiness, "two.jpg", "two");
        File video = TestSupport.write(Common.whatsAppBusiness, "v.mp4", "video");
        ActivityController<BusinessActivity> controller = Robolectric.buildActivity(BusinessActivity.class).setup();
        RecyclerView images = TestSupport.tab(controller.get(), 1);
        // Two images plus the extra row give 3.
        assertEquals(3, images.getAdapter().getItemCount());

        RecyclerView videos = TestSupport.tab(controller.get(), 0);
        assertEquals(2, videos.getAdapter().getItemCount());

        first.delete();
        video.delete();
        // After the pause and resume, videos hold only the extra row (1), and images hold the
        // extra row plus two.jpg (2).
        controller.pause().resume();
        assertEquals(1, videos.getAdapter().getItemCount());
        TestSupport.tab(controller.get(), 1);
        assertEquals(2, images.getAdapter().getItemCount());
        assertEquals(1, images.getAdapter().getItemViewType(0));
        // Row 1 is now the only media row, so it must open two.jpg, the surviving image.
        Intent preview = TestSupport.tapRow(images, 1);
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(second.getPath(), TestSupport.mediaPath(preview));
    }

    @Test
    public void tabsKeepTheirRowsWhenTheirViewsAreRecreated() throws Exception {
        TestSupport.write(Common.whatsAppBusiness, "v.mp4", "video");
        TestSupport.write(Common.whatsAppBusiness, "i.jpg", "image");
        BusinessActivity activity = Robolectric.setupActivity(BusinessActivity.class);
        FragmentManager manager = activity.getSupportFragmentManager();
        // The loop walks a copy because the detach and attach commits inside it change the
        // manager's fragment list.
        for (Fragment fragment : new ArrayList<>(manager.getFragments())) {
            // Detach then attach rebuilds each fragment's view, and commitNow applies both before
            // the asserts run.
            manager.beginTransaction().detach(fragment).commitNow();
            manager.beginTransaction().attach(fragment).commitNow();
        }
        assertEquals(2, TestSupport.tab(activity, 0).getAdapter().getItemCount());
        assertEquals(2, TestSupport.tab(activity, 1).getAdapter().getItemCount());
    }
}
