/*
 * Lists video MediaInfo items as thumbnails in a RecyclerView and reports taps. It works the same
 * way as ImagesAdapter. The caller's list is kept by reference, each row uses the
 * layout_video_item layout, Glide loads the item's file path into the thumbnail on bind, and
 * holder clicks go to OnItemClickListener with the item at the tapped position.
 */
package com.dorraro.saver.downloader.youmakeup_studio.adapters;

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

public class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.VideoViewHolder> {

    private static final String TAG = "VideosAdapter";
    private Context context;
    private List<MediaInfo> mediaInfoList;
    private OnItemClickListener itemClickListener;

    /**
     * Stores the caller's list itself, not a copy, so the caller must call a notify method after
     * changing it.
     */
    public VideosAdapter(Context context, List<MediaInfo> videoModel, OnItemClickListener itemClickListener) {
        this.context = context;
        this.mediaInfoList = videoModel;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_video_item, parent, false);
        return new VideoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        MediaInfo mediaInfo = mediaInfoList.get(position);
        // Glide is given the video's own file path; into() replaces whatever image a recycled row
        // showed before.
        Glide.with(context).load(mediaInfo.getPath()).into(holder.imageView_thumbnail);
    }

    @Override
    public int getItemCount() {
        return mediaInfoList.size();
    }

    class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView imageView_thumbnail;

        VideoViewHolder(View view) {
            super(view);
            imageView_thumbnail = itemView.findViewById(R.id.imageView_thumbnail);
            imageView_thumbnail.setOnClickListener(this);
            // Both the thumbnail and the whole row send clicks to onClick, so a tap anywhere on
            // the item is reported.
            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            itemClickListener.onItemClick(mediaInfoList.get(getAdapterPosition()));
        }

    }
}
