/*
 * Wraps a list of the Ximalaya SDK's Album objects, so each album's fields are those of that SDK
 * type.
 */
package com.velneto.model.main.kidplayground;

import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.List;

/**
 * 儿童乐园-声音: the albums.
 */
public class KidPlayAlbumModel {
    private List<Album> data;

    public List<Album> getData() {
        return data;
    }
}
