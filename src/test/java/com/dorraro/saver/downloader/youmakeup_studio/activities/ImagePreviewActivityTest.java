package com.dorraro.saver.downloader.youmakeup_studio.activities;

import android.content.Intent;
import android.net.Uri;

import com.dorraro.saver.downloader.youmakeup_studio.MediaInfo;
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
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImagePreviewActivityTest {

    private File status;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        status = TestSupport.write(Common.whatsAppFolder, "status.jpg", "image bytes");
    }

    private ImagePreviewActivity open() {
        // Only EXTRA_MEDIA_INFO is set; the KEY_STATUS_DOWNLOADER extra is left out.
        Intent intent = new Intent().putExtra("EXTRA_MEDIA_INFO", new MediaInfo(status.getName(), "", status.getPath()));
        return Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
    }

    @Test
    public void shareOffersTheImageInAChooser() {
        ImagePreviewActivity activity = open();
        TestSupport.tapMenuItem(activity, "Share");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Image", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        // The Uri must equal Uri.fromFile of the same path, as Common.shareFile builds it.
        assertEquals(Uri.fromFile(status), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void saveCopiesIntoTheAppFolderOnceAndOpensSavedImages() throws Exception {
        ImagePreviewActivity activity = open();
        TestSupport.tapMenuItem(activity, "Save");
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
        // Compares source and copy byte for byte.
        assertArrayEquals(Files.readAllBytes(status.toPath()),
                Files.readAllBytes(new File(Common.folder, status.getName()).toPath()));
        assertTrue(activity.isFinishing());
        Intent saved = shadowOf(activity).getNextStartedActivity();
        assertEquals(StatusesActivity.class.getName(), saved.getComponent().getClassName());
        // 1 is the image tab, and false points StatusesActivity at the saved folder; the defaults
        // -1 and true make a missing extra fail.
        assertEquals(1, saved.getIntExtra("KEY_MEDIA_EXTRA", -1));
        assertFalse(saved.getBooleanExtra("KEY_STATUS_DOWNLOADER", true));

        activity = open();
        TestSupport.tapMenuItem(activity, "Save");
        // The first Save's copy still exists, so the second Save reports it instead of copying and
        // the screen stays open.
        assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deleteRemovesTheFileAndCloses() {
        ImagePreviewActivity activity = open();
        TestSupport.tapMenuItem(activity, "Delete");
        assertFalse(status.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingFileIsNeitherSavedNorDeleted() {
        ImagePreviewActivity activity = open();
        status.delete();
        TestSupport.tapMenuItem(activity, "Save");
        // No toast at all: saving a missing source is skipped silently and creates no copy.
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(new File(Common.folder, status.getName()).exists());

        TestSupport.tapMenuItem(activity, "Delete");
        // Deleting a file that is already gone reports failure and leaves the screen open.
        assertEquals("Failed to delete file", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
