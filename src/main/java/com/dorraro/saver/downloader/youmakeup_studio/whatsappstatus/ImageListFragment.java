/*
 * Shows one list of status files as a two-column grid and opens the image preview when a row is
 * tapped. The list and the KEY_STATUS_DOWNLOADER flag arrive in the arguments Bundle built by
 * withArguments and are read back in onCreate. onCreateView builds the adapter through
 * createAdapter, which a subclass overrides together with onItemClick. onResume prunes entries
 * whose files are gone and refreshes the grid, so it needs onCreateView to have set layoutNotFound
 * and adapter first.
 */
package com.dorraro.saver.downloader.youmakeup_studio.whatsappstatus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorraro.saver.downloader.youmakeup_studio.MediaInfo;
import com.dorraro.saver.downloader.youmakeup_studio.R;
import com.dorraro.saver.downloader.youmakeup_studio.adapters.ImagesAdapter;
import com.dorraro.saver.downloader.youmakeup_studio.adapters.OnItemClickListener;
import com.dorraro.saver.downloader.youmakeup_studio.utils.Common;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Image tab of StatusesActivity: its list in a two-column grid, opening the preview on tap.
 * VideoListFragment changes only the adapter and the screen that a tap opens.
 */
public class ImageListFragment extends Fragment implements OnItemClickListener {

    /**
     * Read from the arguments in onCreate; onResume removes entries from it in place.
     */
    private List<MediaInfo> mediaInfoList;
    /**
     * Protected so that VideoListFragment can pass it on when it opens the player.
     */
    protected boolean statusDownloader;
    private RecyclerView.Adapter adapter;
    private View layoutNotFound;

    public static ImageListFragment newInstance(ArrayList<MediaInfo> list, boolean statusDownloader) {
        return withArguments(new ImageListFragment(), list, statusDownloader);
    }

    /**
     * The list and flag travel in the arguments Bundle, so they come back when the system
     * recreates the fragment.
     */
    static <T extends Fragment> T withArguments(T fragment, ArrayList<MediaInfo> list, boolean statusDownloader) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("ARG_MEDIA_LIST", list);
        args.putBoolean("KEY_STATUS_DOWNLOADER", statusDownloader);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mediaInfoList = getArguments().getParcelableArrayList("ARG_MEDIA_LIST");
        // Defaults to true, meaning live statuses, when the key is absent.
        statusDownloader = getArguments().getBoolean("KEY_STATUS_DOWNLOADER", true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both tabs inflate this same layout; only the adapter differs.
        View rootView = inflater.inflate(R.layout.fragment_video, container, false);
        layoutNotFound = rootView.findViewById(R.id.not_found_layout);
        adapter = createAdapter(mediaInfoList);

        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerViewVideosList);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    /**
     * Package-private hook; VideoListFragment overrides it to return a VideosAdapter.
     */
    RecyclerView.Adapter createAdapter(List<MediaInfo> list) {
        return new ImagesAdapter(getContext(), list, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Drops entries whose files were deleted from another screen, then shows not_found_layout
        // when nothing is left.
        for (int i = mediaInfoList.size() - 1; i >= 0; i--) {
            // The loop walks backwards so that remove(i) never shifts an entry not yet checked.
            // For example, with three entries where the first two are gone: i=2 keeps its entry,
            // i=1 removes, i=0 removes.
            if (!new File(mediaInfoList.get(i).getPath()).exists())
                mediaInfoList.remove(i);
        }
        layoutNotFound.setVisibility(mediaInfoList.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(MediaInfo mediaInfo) {
        // Passes the tab's flag on to the preview as KEY_STATUS_DOWNLOADER.
        Common.startImagePreviewActivity(getContext(), mediaInfo, statusDownloader);
    }
}
