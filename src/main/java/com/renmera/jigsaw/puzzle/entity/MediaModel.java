/*
 * Parcelable media entry passed between screens. The parcel constructor reads path, flag and
 * duration in the same order writeToParcel writes them, so the two must change together. Only path
 * takes part in equality and hashing.
 */
package com.renmera.jigsaw.puzzle.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * One media file. Flag 0 is a picture, 1 audio, any other value a video; two models are equal
 * when their paths are.
 */
public class MediaModel implements Parcelable {

    private final String path;
    private final int flag;
    private final String duration;

    /** A picture: flag 0, no duration. */
    public MediaModel(String path) {
        this.path = path;
        this.flag = 0;
        // Empty rather than null, so a picture built here never returns null from getDuration.
        this.duration = "";
    }

    protected MediaModel(Parcel in) {
        path = in.readString();
        flag = in.readInt();
        duration = in.readString();
    }

    public String getPath() {
        return path;
    }

    public int getFlag() {
        return flag;
    }

    public String getDuration() {
        return duration;
    }

    @Override
    public boolean equals(Object o) {
        // A list or set treats two models of the same file as one even when their flag or duration
        // differ, and a null path equals only another null path.
        return o instanceof MediaModel && Objects.equals(path, ((MediaModel) o).path);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(path);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeInt(flag);
        dest.writeString(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel in) {
            return new MediaModel(in);
        }

        @Override
        public MediaModel[] newArray(int size) {
            return new MediaModel[size];
        }
    };
}
