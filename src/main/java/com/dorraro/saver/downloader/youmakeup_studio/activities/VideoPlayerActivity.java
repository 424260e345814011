/*
 * Plays one video, passed in as a MediaInfo parcelable extra, in a VideoView with a
 * MediaController. An arc menu offers share, save and delete. Each of the three actions waits
 * behind an interstitial ad: if an ad is loaded, it is shown and the action runs when the ad
 * closes. Otherwise the action runs at once and a new ad load begins. The playback position is
 * saved in onPause and restored in onResume. A successful save opens StatusesActivity and asks the
 * media scanner to index the copy.
 */
package com.dorraro.saver.downloader.youmakeup_studio.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.bvapp.arcmenulibrary.ArcMenu;
import com.bvapp.arcmenulibrary.widget.FloatingActionButton;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.dorraro.saver.downloader.youmakeup_studio.MediaInfo;
import com.dorraro.saver.downloader.youmakeup_studio.R;
import com.dorraro.saver.downloader.youmakeup_studio.utils.Common;
import com.dorraro.saver.downloader.youmakeup_studio.whatsappstatus.StatusesActivity;

import java.io.File;

public class VideoPlayerActivity extends AppCompatActivity {
    private static final String
            TAG = "VideoPlayerActivity",
            SEPARATOR = "/";
    private static final int[] ITEM_DRAWABLES = {R.drawable.ic_share, R.drawable.ic_save, R.drawable.ic_delete};
    private static final String[] STR = {"Share", "Save", "Delete"};
    private MediaInfo mediaInfo;
    private boolean statusDownloader;
    private VideoView videoView;
    /**
     * Playback position in milliseconds, saved in onPause and used in onResume; 0 means start from
     * the beginning.
     */
    private int stopPosition = 0;
    private ProgressDialog progress;
    InterstitialAd mInterstitialAd;
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad));
        requestNewInterstitial();
        mediaInfo = getIntent().getParcelableExtra("EXTRA_MEDIA_INFO");
        statusDownloader = getIntent().getBooleanExtra("KEY_STATUS_DOWNLOADER", true);
        // videoView stays null when the file is missing, which onPause and onResume have to allow
        // for.
        File file = new File(mediaInfo.getPath());
        if (!file.exists()) {
            Log.i(TAG, "Video doesn't exists");
        } else {
            videoView = findViewById(R.id.videoView);
            MediaController mediaController = new MediaController(this);
            mediaController.setAnchorView(videoView);
            videoView.setMediaController(mediaController);
            videoView.setVideoPath(file.getPath());
            videoView.requestFocus();
            // Playback starts as soon as the screen opens.
            videoView.start();
        }


        ArcMenu arcMenu = findViewById(R.id.arcMenu);
        arcMenu.showTooltip(true);
        arcMenu.setToolTipBackColor(Color.WHITE);
        arcMenu.setToolTipCorner(6f);
        arcMenu.setToolTipPadding(2f);
        arcMenu.setToolTipTextColor(Color.BLUE);
        arcMenu.setAnim(300, 300, 3855, 3855, 3864, 3864);

        // Same menu setup as the image preview: icons and labels are paired by index, and clicks
        // switch on the label.
        for (int i = 0, l = ITEM_DRAWABLES.length; i < l; i++) {
            FloatingActionButton item = new FloatingActionButton(this);

            item.setSize(FloatingActionButton.SIZE_MINI);
            item.setIcon(ITEM_DRAWABLES[i]);
            item.setBackgroundColor(getResources().getColor(R.color.menu_child));

            arcMenu.setChildSize(item.getIntrinsicHeight());

            final int position = i;
            arcMenu.addItem(item, STR[i], new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (STR[position]) {
                        case "Share":

                            // Sharing also waits behind the ad when one is ready.
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                                // Attached after show(); each click installs a new listener that
                                // replaces the last one.
                                mInterstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        shareVideo();
                                    }
                                });
                            } else {
                                shareVideo();
                                Log.d("TAG", "The interstitial wasn't loaded yet.");
                                requestNewInterstitial();
                            }

                            break;
                        case "Save":

                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                                mInterstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        downloadFile();
                                    }
                                });
                            } else {
                                downloadFile();
                                Log.d("TAG", "The interstitial wasn't loaded yet.");
                                requestNewInterstitial();
                            }

                            break;
                        case "Delete":
                            // With an ad ready, the file is deleted only after the ad closes.
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                                mInterstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        deleteFile();
                                    }
                                });
                            } else {
                                // With no ad ready, the delete runs immediately and another ad
                                // load starts.
                                deleteFile();
                                Log.d("TAG", "The interstitial wasn't loaded yet.");
                                requestNewInterstitial();
                            }


                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The video view is only set up when the file exists
        if (videoView != null) {
            stopPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the file was missing, videoView is null and the resulting exception is caught here,
        // so resuming does not crash.
        try {
            // Playback that stopped at the very end restarts. Example: duration 15000,
            // stopPosition 15000, so it is reset to 0.
            if (stopPosition == videoView.getDuration()) {
                stopPosition = 0;
            }
            // onResume also runs right after onCreate; stopPosition is 0 then, so playback seeks
            // to the start and starts again.
            videoView.seekTo(stopPosition);
            videoView.start();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("error", "error we got is : " + e.getMessage());
        }
    }

    private void shareVideo() {
        Common.shareVideoFile(this, mediaInfo.getPath(), "Share Video");
    }

    private void deleteFile() {
        if (Common.deleteFile(mediaInfo.getPath())) {
            finish();
        } else {
            Toast.makeText(this, "Failed to delete file", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // The activity finishes first; any dialog still showing is then dismissed.
        super.onBackPressed();
        dismissProgressDialog();
    }

    /**
     * Does nothing when no dialog exists or it is not showing.
     */
    private void dismissProgressDialog() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    private void downloadFile() {
        File sourceFile = new File(mediaInfo.getPath());
        // The same copyImage call is used for videos: 1 means a new copy and 2 means already
        // saved.
        switch (Common.copyImage(new File(mediaInfo.getPath()))) {
            case 1:
                Toast.makeText(this, "Video Saved", Toast.LENGTH_SHORT).show();
                Intent i = new Intent(this, StatusesActivity.class);
                // The media extra is 0 here, against 1 in the image preview.
                i.putExtra("KEY_MEDIA_EXTRA", 0);
                i.putExtra("KEY_STATUS_DOWNLOADER", false);
                startActivity(i);
                // Called after startActivity; the method goes on to refresh the gallery because
                // finish() only schedules the close.
                finish();
                refreshGallery(sourceFile);
                break;
            case 2:
                Toast.makeText(this, "Already Downloaded", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }

    }


    private void refreshGallery(File sourceFile) {
        // Scans the copy under Common.folder by the source's file name, as video/mp4.
        File toFile = new File(Common.folder, sourceFile.getName());
        Log.i(TAG, "Refreshing gallery : " + sourceFile.getPath());
        MediaScannerConnection.scanFile(this,
                new String[]{toFile.getPath()}, new String[]{"video/mp4"}, null);
    }
}
