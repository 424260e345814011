/*
 * Reuses ImageListFragment's argument handling, grid and pruning, and overrides only the adapter
 * hook and the tap handler, so rows show through VideosAdapter and a tap opens
 * VideoPlayerActivity.
 */
package com.dorraro.saver.downloader.youmakeup_studio.whatsappstatus;

import androidx.recyclerview.widget.RecyclerView;

import com.dorraro.saver.downloader.youmakeup_studio.MediaInfo;
import com.dorraro.saver.downloader.youmakeup_studio.adapters.VideosAdapter;
import com.dorraro.saver.downloader.youmakeup_studio.utils.Common;

import java.util.ArrayList;
import java.util.List;

/**
 * Video tab of StatusesActivity: the grid of ImageListFragment through VideosAdapter, opening the
 * player on tap.
 */
public class VideoListFragment extends ImageListFragment {

    public static VideoListFragment newInstance(ArrayList<MediaInfo> list, boolean statusDownloader) {
        // withArguments is generic, so the result is already a VideoListFragment with the list and
        // flag stored.
        return withArguments(new VideoListFragment(), list, statusDownloader);
    }

    @Override
    RecyclerView.Adapter createAdapter(List<MediaInfo> list) {
        return new VideosAdapter(getContext(), list, this);
    }

    @Override
    public void onItemClick(MediaInfo mediaInfo) {
        Common.startVideoPlayerActivity(getContext(), mediaInfo, statusDownloader);
    }
}
