/*
 * Stand-in for the Ximalaya Open SDK's announcer model (com.ximalaya.ting.android.opensdk), which
 * no registry serves: who reads an album, as the app's server describes it.
 */
package com.ximalaya.ting.android.opensdk.model.album;

import android.os.Parcel;
import android.os.Parcelable;

public class Announcer implements Parcelable {

    private String nickname;
    private String avatarUrl;

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nickname);
        dest.writeString(avatarUrl);
    }

    public static final Creator<Announcer> CREATOR = new Creator<Announcer>() {
        @Override
        public Announcer createFromParcel(Parcel source) {
            Announcer announcer = new Announcer();
            announcer.nickname = source.readString();
            announcer.avatarUrl = source.readString();
            return announcer;
        }

        @Override
        public Announcer[] newArray(int size) {
            return new Announcer[size];
        }
    };
}
