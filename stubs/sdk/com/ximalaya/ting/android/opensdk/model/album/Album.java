/*
 * Stand-in for the Ximalaya Open SDK's album model (com.ximalaya.ting.android.opensdk), which no
 * registry serves: an album of programmes as the app's server describes it, handed between
 * screens as a Parcelable.
 */
package com.ximalaya.ting.android.opensdk.model.album;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds an album's id, title, intro, large cover URL, play count, update time and announcer.
 * Nothing here sets these fields except createFromParcel, which reads them back in the order
 * writeToParcel writes them.
 */
public class Album implements Parcelable {

    private long id;
    private String albumTitle;
    private String albumIntro;
    private String coverUrlLarge;
    private long playCount;
    /** milliseconds since the epoch */
    private long updatedAt;
    private Announcer announcer;

    public long getId() {
        return id;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public String getAlbumIntro() {
        return albumIntro;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }

    public long getPlayCount() {
        return playCount;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public Announcer getAnnouncer() {
        return announcer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(albumTitle);
        dest.writeString(albumIntro);
        dest.writeString(coverUrlLarge);
        dest.writeLong(playCount);
        dest.writeLong(updatedAt);
        dest.writeParcelable(announcer, flags);
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel source) {
            Album album = new Album();
            album.id = source.readLong();
            album.albumTitle = source.readString();
            album.albumIntro = source.readString();
            album.coverUrlLarge = source.readString();
            album.playCount = source.readLong();
            album.updatedAt = source.readLong();
            album.announcer = source.readParcelable(Announcer.class.getClassLoader());
            return album;
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}
