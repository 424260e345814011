package com.dorraro.saver.downloader.youmakeup_studio.activities;

import android.content.Intent;
import android.widget.VideoView;

import com.dorraro.saver.downloader.youmakeup_studio.MediaInfo;
import com.dorraro.saver.downloader.youmakeup_studio.R;
import com.dorraro.saver.downloader.youmakeup_studio.TestSupport;
import com.dorraro.saver.downloader.youmakeup_studio.utils.Common;
import com.dorraro.saver.downloader.youmakeup_studio.whatsappstatus.StatusesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    private File status;
    private VideoPlayerActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        status = TestSupport.write(Common.whatsAppFolder, "status.mp4", "video bytes");
        Intent intent = new Intent().putExtra("EXTRA_MEDIA_INFO", new MediaInfo(status.getName(), "", status.getPath()));
        // setup() runs create, start and resume, so the video path is set before any test reads
        // it.
        activity = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
    }

    @Test
    public void playsTheVideoAndSharesIt() {
        VideoView videoView = activity.findViewById(R.id.videoView);
        // The VideoView shadow records the path handed to the view.
        assertEquals(status.getPath(), shadowOf(videoView).getVideoPath());
        TestSupport.tapMenuItem(activity, "Share");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Share Video", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("video/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    @Test
    public void saveOpensSavedVideos() {
        TestSupport.tapMenuItem(activity, "Save");
        assertEquals("Video Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(Common.folder, status.getName()).exists());
        Intent saved = shadowOf(activity).getNextStartedActivity();
        assertEquals(StatusesActivity.class.getName(), saved.getComponent().getClassName());
        // 0 is the video tab; the default of -1 makes a missing extra fail.
        assertEquals(0, saved.getIntExtra("KEY_MEDIA_EXTRA", -1));
        assertFalse(saved.getBooleanExtra("KEY_STATUS_DOWNLOADER", true));
        // Saving also finishes the player, as it does the image preview.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteRemovesTheFileAndCloses() {
        TestSupport.tapMenuItem(activity, "Delete");
        assertFalse(status.exists());
        assertTrue(activity.isFinishing());
    }
}
