package com.dorraro.saver.downloader.youmakeup_studio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One status file: its name, a type (callers pass "") and its path. Parcelable, so it travels as
 * the EXTRA_MEDIA_INFO extra and in the fragments' argument lists.
 */
public class MediaInfo implements Parcelable {

    private String name;
    private String type;
    private String path;

    public MediaInfo(String name, String type, String path) {
        this.name = name;
        this.type = type;
        this.path = path;
    }

    private MediaInfo(Parcel in) {
        this(in.readString(), in.readString(), in.readString());
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(path);
    }

    public static final Creator<MediaInfo> CREATOR = new Creator<MediaInfo>() {
        @Override
        public MediaInfo createFromParcel(Parcel in) {
            return new MediaInfo(in);
        }

        @Override
        public MediaInfo[] newArray(int size) {
            return new MediaInfo[size];
        }
    };
}
