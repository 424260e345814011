/*
 * Robolectric tests of StatusesActivity, whose tab 0 lists video statuses and tab 1 image statuses
 * from Common.whatsAppFolder. Unlike the business tabs, these lists have no extra leading row, and
 * each row opens the player or the preview with its file's path. The second test follows the
 * preview's Save action into the activity it starts. There, tab 1 is selected and lists the saved
 * copy in Common.folder. After that copy is deleted, a pause and resume empties the list and shows
 * the not-found layout.
 */
package com.dorraro.saver.downloader.youmakeup_studio.whatsappstatus;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorraro.saver.downloader.youmakeup_studio.MediaInfo;
import com.dorraro.saver.downloader.youmakeup_studio.R;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StatusesActivityTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void listsTheMessengersVideosAndImagesAndOpensThem() throws Exception {
        File video = TestSupport.write(Common.whatsAppFolder, "a.mp4", "video");
        File image = TestSupport.write(Common.whatsAppFolder, "b.jpg", "image");
        // A zero-byte image, a .txt file and an image in Common.folder must not be listed, so each
        // tab below counts exactly 1.
        TestSupport.write(Common.whatsAppFolder, "empty.jpg", "");
        TestSupport.write(Common.whatsAppFolder, "note.txt", "text");
        TestSupport.write(Common.folder, "saved.jpg", "saved");
        StatusesActivity activity = Robolectric.setupActivity(StatusesActivity.class);

        RecyclerView videos = TestSupport.tab(activity, 0);
        assertEquals(1, videos.getAdapter().getItemCount());
        // Row 0 is the video itself because this list has no leading extra row.
        Intent player = TestSupport.tapRow(videos, 0);
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(video.getPath(), TestSupport.mediaPath(player));
        // The default false means the test fails when the extra is absent.
        assertTrue(player.getBooleanExtra("KEY_STATUS_DOWNLOADER", false));

        RecyclerView images = TestSupport.tab(activity, 1);
        assertEquals(1, images.getAdapter().getItemCount());
        Intent preview = TestSupport.tapRow(images, 0);
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(image.getPath(), TestSupport.mediaPath(preview));
    }

    @Test
    public void savedImageOpensOnTheSavedImagesTabUntilDeleted() throws Exception {
        File status = TestSupport.write(Common.whatsAppFolder, "status.jpg", "image");
        // The preview takes the status as a MediaInfo built from the file name, an empty second
        // field and the full path.
        Intent intent = new Intent().putExtra("EXTRA_MEDIA_INFO", new MediaInfo(status.getName(), "", status.getPath()));
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        TestSupport.tapMenuItem(preview, "Save");

        // The intent that the Save action started is the one that launches StatusesActivity here.
        ActivityController<StatusesActivity> controller =
                Robolectric.buildActivity(StatusesActivity.class, shadowOf(preview).getNextStartedActivity()).setup();
        StatusesActivity activity = controller.get();
        // The ViewPager opens on item 1, the images tab, not on the first tab.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.container)).getCurrentItem());
        RecyclerView images = TestSupport.tab(activity, 1);
        File saved = new File(Common.folder, status.getName());
        // Row 0 opens the copy in Common.folder, not status.jpg in the status folder.
        assertEquals(saved.getPath(), TestSupport.mediaPath(TestSupport.tapRow(images, 0)));

        saved.delete();
        controller.pause().resume();
        // status.jpg still exists in the status folder, yet the count falls to 0, so this tab
        // lists only saved images.
        assertEquals(0, images.getAdapter().getItemCount());
        // The not-found layout is looked up under the RecyclerView's parent and must be visible
        // once the list is empty.
        View notFound = ((View) images.getParent()).findViewById(R.id.not_found_layout);
        assertEquals(View.VISIBLE, notFound.getVisibility());
    }
}
