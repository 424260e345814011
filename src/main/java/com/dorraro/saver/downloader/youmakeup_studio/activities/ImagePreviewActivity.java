/*
 * Shows one image, passed in as a MediaInfo parcelable extra, and loads it with Glide. An arc menu
 * offers share, save and delete. Save shows an interstitial ad when one is loaded and copies the
 * file after the ad closes. Otherwise it copies at once and starts loading another ad. A
 * successful copy opens StatusesActivity and asks the media scanner to index the copy in
 * Common.folder. A successful delete closes the preview.
 */
package com.dorraro.saver.downloader.youmakeup_studio.activities;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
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

public class ImagePreviewActivity extends AppCompatActivity {
    private static final String TAG = "ImagePreviewActivity";
    /**
     * Parallel to STR: index i pairs an icon with a label, and the click handler switches on the
     * label, so labels must match the case strings exactly.
     */
    private static final int[] ITEM_DRAWABLES = {R.drawable.ic_share, R.drawable.ic_save, R.drawable.ic_delete};
    private static final String[] STR = {"Share", "Save", "Delete"};
    private MediaInfo mediaInfo;
    private boolean statusDownloader;
    /**
     * Created and first loaded in onCreate; reloaded whenever a save finds it not ready.
     */
    InterstitialAd mInterstitialAd;
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);

        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad));
        requestNewInterstitial();

        ArcMenu arcMenu = findViewById(R.id.arcMenu);
        arcMenu.showTooltip(true);
        arcMenu.setToolTipBackColor(Color.WHITE);
        arcMenu.setToolTipCorner(6f);
        arcMenu.setToolTipPadding(2f);
        arcMenu.setToolTipTextColor(Color.BLUE);
        arcMenu.setAnim(300, 300, 3855, 3855, 3864, 3864);

        for (int i = 0, l = ITEM_DRAWABLES.length; i < l; i++) {
            FloatingActionButton item = new FloatingActionButton(this);

            item.setSize(FloatingActionButton.SIZE_MINI);
            item.setIcon(ITEM_DRAWABLES[i]);
            item.setBackgroundColor(getResources().getColor(R.color.menu_child));

            // Every item is a mini button with the same intrinsic height, so each pass sets the
            // same child size.
            arcMenu.setChildSize(item.getIntrinsicHeight());

            // A final copy of the index so the anonymous listener can capture it.
            final int position = i;
            arcMenu.addItem(item, STR[i], new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (STR[position]) {
                        case "Share":
                            Common.shareImageFile(ImagePreviewActivity.this, mediaInfo.getPath(), "Share Image");
                            break;
                        case "Save":
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                                // The listener is attached right after show(); a later save click
                                // replaces it with a new one.
                                mInterstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        downloadFile();
                                    }
                                });
                            } else {
                                // With no ad ready, the save is not blocked; it runs now and a
                                // fresh ad load begins.
                                downloadFile();
                                Log.d("TAG", "The interstitial wasn't loaded yet.");
                                requestNewInterstitial();
                            }

                            break;
                        case "Delete":
                            deleteFile();
                            break;
                    }
                }
            });
        }

        // Read after the menu is built; clicks cannot be handled before onCreate returns, so the
        // handlers see this value.
        mediaInfo = getIntent().getParcelableExtra("EXTRA_MEDIA_INFO");
        statusDownloader = getIntent().getBooleanExtra("KEY_STATUS_DOWNLOADER", true);

        File file = new File(mediaInfo.getPath());
        // A missing file is only logged; Glide is still asked to load the path.
        if (!file.exists()) {
            Log.i(TAG, "Image doesn't exists");
        }
        ImageView imageView = findViewById(R.id.imageView_thumbnail);
        Glide
                .with(this)
                .load(mediaInfo.getPath())
                .into(imageView);
    }

    private void deleteFile() {
        // Common.deleteFile reports success as a boolean; only success leaves the screen.
        if (Common.deleteFile(mediaInfo.getPath())) {
            finish();
        } else {
            Toast.makeText(this, "Failed to delete file", Toast.LENGTH_SHORT).show();
        }
    }

    private void downloadFile() {
        File sourceFile = new File(mediaInfo.getPath());
        // Common.copyImage returns 1 for a new copy and 2 when the file was already saved; any
        // other value shows nothing.
        switch (Common.copyImage(new File(mediaInfo.getPath()))) {
            case 1:
                Toast.makeText(this, "Image Saved", Toast.LENGTH_SHORT).show();
                // finish() only marks the activity to close, so the method still starts
                // StatusesActivity and runs the gallery refresh.
                finish();
                Intent i = new Intent(this, StatusesActivity.class);
                // The media extra is 1 here and 0 in the video player, and the downloader flag is
                // false.
                i.putExtra("KEY_MEDIA_EXTRA", 1);
                i.putExtra("KEY_STATUS_DOWNLOADER", false);
                startActivity(i);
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
        // Scans the copy's path, using the same file name under Common.folder, not the source
        // path.
        File toFile = new File(Common.folder, sourceFile.getName());

        Log.i(TAG, "Refreshing gallery : " + sourceFile.getPath());

        // Always scanned as image/jpeg, with no completion callback.
        MediaScannerConnection.scanFile(this,
                new String[]{toFile.getPath()}, new String[]{"image/jpeg"}, null);
    }
}
