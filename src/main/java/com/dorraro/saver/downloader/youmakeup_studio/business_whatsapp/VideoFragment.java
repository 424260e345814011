package com.dorraro.saver.downloader.youmakeup_studio.business_whatsapp;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.dorraro.saver.downloader.youmakeup_studio.MediaInfo;
import com.dorraro.saver.downloader.youmakeup_studio.R;
import com.dorraro.saver.downloader.youmakeup_studio.utils.Common;
import com.dorraro.saver.downloader.youmakeup_studio.whatsappstatus.VideoListFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Video tab. It shows the videos from its arguments in a vertical list with an ad row first, and
 * opens the player on tap.
 */
public class VideoFragment extends Fragment implements MyAdapter.onMyClick {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    private Context context;

    public static final String TAG = VideoListFragment.class.getSimpleName();
    private View rootView;
    private RecyclerView recyclerView_videosList;
    RelativeLayout layoutNotFound;
    private List<MediaInfo> mediaInfoList;

    private boolean statusDownloader;
    private AdView mAdView;
    private MyAdapter adapter;
    private List<MediaInfo> tempList = new ArrayList<>();

    public VideoFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *

     * @return A new instance of fragment VideoFragment.
     */
    public static VideoFragment newInstance(ArrayList<MediaInfo> list, boolean statusDownloader) {
        // The list and flag travel in the arguments Bundle, so they come back when the system
        // recreates the fragment.
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("ARG_MEDIA_LIST", list);
        args.putBoolean("KEY_STATUS_DOWNLOADER", statusDownloader);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mediaInfoList = getArguments().getParcelableArrayList("ARG_MEDIA_LIST");
            // A missing flag defaults to true, the same default BusinessActivity uses.
            statusDownloader = getArguments().getBoolean("KEY_STATUS_DOWNLOADER", true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Drops entries whose files no longer exist, from mediaInfoList and from the tempList that
        // MyAdapter shows; the ad placeholder is not in mediaInfoList, so it stays at index 0.
        // After a removal, i-- rechecks the element that slid into slot i.
        for (int i = 0; i < mediaInfoList.size(); i++) {

            File file = new File(mediaInfoList.get(i).getPath());

            if (!file.exists()) {
                tempList.remove(mediaInfoList.remove(i));
                i--;
            }

        }

        // Rebinds every row of the adapter.
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_video, container, false);

        layoutNotFound = rootView.findViewById(R.id.not_found_layout);

        context = getActivity();

        init();

        return rootView;
    }

    private void init() {

        recyclerView_videosList = rootView.findViewById(R.id.recyclerViewVideosList);
        recyclerView_videosList.setLayoutManager(new GridLayoutManager(context, 2));

        // Without arguments the list stays null and no adapter is set.
        if (mediaInfoList == null)
            return;

        if (mediaInfoList.size() == 0)
            layoutNotFound.setVisibility(View.VISIBLE);
        else
            layoutNotFound.setVisibility(View.GONE);

        // A recreated view builds the rows again, so the old rows go first.
        tempList.clear();
        // Position 0 holds a placeholder item for the ad view
        int placeholderOffset = 0;
        // The bound grows by one once the placeholder is added, so items shift by one. For
        // example, 2 items give [placeholder, m0, m1], while an empty list leaves tempList empty
        // with no ad row.
        for (int i = 0; i < mediaInfoList.size() + placeholderOffset; i++) {
            if (i == 0) {
                tempList.add(new MediaInfo("", "", ""));
                placeholderOffset++;
            } else {
                tempList.add(mediaInfoList.get(i - placeholderOffset));
            }
        }
        // MyAdapter treats position 0 as the ad row, so tempList must keep the placeholder at
        // index 0.
        adapter = new MyAdapter(context, tempList, this);


        recyclerView_videosList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView_videosList.setAdapter(adapter);

    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement this interface. BusinessActivity does, and any other host fails
        // when the fragment attaches.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onItemClicked(MediaInfo mediaInfo) {
        // Forwards the tapped item along with the flag received in the arguments.
        Common.startVideoPlayerActivity(getContext(), mediaInfo, statusDownloader);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
