/*
 * Holds the shared-storage folders that the screens read and write, plus static helpers that copy
 * a status into the app folder, delete it, share it through a chooser, and open the preview or
 * player. The copy reports its outcome as an int code instead of throwing. The two start helpers
 * attach the MediaInfo and the KEY_STATUS_DOWNLOADER flag as the extras that the started screens
 * read.
 */
package com.dorraro.saver.downloader.youmakeup_studio.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.dorraro.saver.downloader.youmakeup_studio.MediaInfo;
import com.dorraro.saver.downloader.youmakeup_studio.activities.ImagePreviewActivity;
import com.dorraro.saver.downloader.youmakeup_studio.activities.VideoPlayerActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Folders on shared storage and the file actions that the screens share.
 */
public class Common {

    /**
     * Statuses that the messenger and its business edition leave on shared storage, and the
     * app's own folder for saved copies.
     */
    public static File whatsAppFolder = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    public static File whatsAppBusiness = new File(Environment.getExternalStorageDirectory(), "WhatsApp Business/Media/.Statuses");
    public static File folder = new File(Environment.getExternalStorageDirectory(), "StatusSaver");

    /**
     * Copies the file into folder under the same name. Returns 1 when copied, 2 when a file of
     * that name is already saved, and 0 when the copy fails.
     */
    public static int copyImage(File sourceFile) {
        File toFile = new File(folder, sourceFile.getName());
        // Checked before any folder or stream is touched, so an existing copy is never
        // overwritten; the match is by name only, so a different file with the same name also
        // counts as saved.
        if (toFile.exists())
            return 2;
        // The result is ignored: if the folder cannot be made, opening the output stream throws
        // and the method returns 0.
        folder.mkdirs();
        // Resources open in order, so a missing source throws before toFile is created and the
        // method returns 0 with nothing written.
        try (InputStream in = new FileInputStream(sourceFile); OutputStream out = new FileOutputStream(toFile)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return 1;
        } catch (IOException e) {
            e.printStackTrace();
            // Removes a partial copy so that a retry is not answered with 2 as if the file were
            // already saved.
            toFile.delete();
            return 0;
        }
    }

    public static boolean deleteFile(String path) {
        // False when the file is missing or could not be removed; callers decide how to report it.
        return new File(path).delete();
    }

    public static void shareImageFile(Context context, String path, String title) {
        shareFile(context, path, title, "image/*");
    }

    public static void shareVideoFile(Context context, String path, String title) {
        shareFile(context, path, title, "video/*");
    }

    private static void shareFile(Context context, String path, String title, String type) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        // The chooser carries the given title, and the user picks the target app on each share.
        context.startActivity(Intent.createChooser(intent, title));
    }

    public static void startImagePreviewActivity(Context context, MediaInfo mediaInfo, boolean statusDownloader) {
        startActivity(context, ImagePreviewActivity.class, mediaInfo, statusDownloader);
    }

    public static void startVideoPlayerActivity(Context context, MediaInfo mediaInfo, boolean statusDownloader) {
        startActivity(context, VideoPlayerActivity.class, mediaInfo, statusDownloader);
    }

    private static void startActivity(Context context, Class<?> activity, MediaInfo mediaInfo, boolean statusDownloader) {
        Intent intent = new Intent(context, activity);
        // The MediaInfo travels as a Parcelable; both started screens read it under this key.
        intent.putExtra("EXTRA_MEDIA_INFO", mediaInfo);
        intent.putExtra("KEY_STATUS_DOWNLOADER", statusDownloader);
        context.startActivity(intent);
    }
}
