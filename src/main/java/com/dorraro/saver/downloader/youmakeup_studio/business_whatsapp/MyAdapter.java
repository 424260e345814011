/*
 * Shows a list of MediaInfo items where position 0 is an ad row and every other position is an
 * image row, and reports taps on images. ImageFragment and VideoFragment build the list with a
 * placeholder MediaInfo at index 0, so positions map straight to list indices. getItemViewType
 * returns 1 for position 0 and 0 otherwise. onCreateViewHolder turns those types into AdViewHolder
 * or MyHolder, and only MyHolder rows are bound and clickable.
 */
package com.dorraro.saver.downloader.youmakeup_studio.business_whatsapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorraro.saver.downloader.youmakeup_studio.MediaInfo;
import com.dorraro.saver.downloader.youmakeup_studio.R;

import java.util.List;

public class MyAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<MediaInfo> mediaInfoList;
    private onMyClick itemClickListener;
    LayoutInflater inflater;

    public MyAdapter(Context context, List<MediaInfo> videoModel, onMyClick itemClickListener) {
        this.context = context;
        this.mediaInfoList = videoModel;
        this.itemClickListener = itemClickListener;
        inflater = LayoutInflater.from(context);
    }

    class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView image;

        public MyHolder(@NonNull View v) {
            super(v);
            image = v.findViewById(R.id.item);
            // Only the image takes clicks. onClick looks up the item at the holder's current
            // adapter position, and since the ad row has no listener, the placeholder at index 0
            // is never reported.
            image.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            itemClickListener.onItemClicked(mediaInfoList.get(getAdapterPosition()));
        }
    }


    /**
     * Holds the inflated native_ad layout; nothing is bound to it.
     */
    class AdViewHolder extends RecyclerView.ViewHolder {

        public AdViewHolder(@NonNull View v) {
            super(v);

        }

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == 0) {
            View v = inflater.inflate(R.layout.item, parent, false);
            return new MyHolder(v);
        } else {
            // Any type other than 0 gets the ad layout, and getItemViewType gives a non-zero type
            // only for position 0.
            View v = inflater.inflate(R.layout.native_ad, parent, false);
            return new AdViewHolder(v);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The ad row at position 0 is skipped, so the placeholder's empty path never reaches
        // Glide.
        if (getItemViewType(position) == 0) {
            MyHolder myHolder = (MyHolder) holder;
            MediaInfo mediaInfo = mediaInfoList.get(position);
            Glide.with(context).load(mediaInfo.getPath()).into(myHolder.image);

        }
    }

    @Override
    public int getItemCount() {
        return mediaInfoList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // The first position is reserved for the ad view
        if (position == 0)
            return 1;
        else
            return 0;

    }

    interface onMyClick {
        void onItemClicked(MediaInfo mediaInfo);

    }
}
