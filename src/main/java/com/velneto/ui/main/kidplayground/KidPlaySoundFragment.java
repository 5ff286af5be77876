/*
 * Lists albums and opens a tapped one in KidPlayAlbumActivity, passing the Album object as the
 * "album" extra.
 */
package com.velneto.ui.main.kidplayground;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ximalaya.ting.android.opensdk.model.album.Album;

/**
 * 儿童乐园-声音: the albums; one opens in KidPlayAlbumActivity.
 */
public class KidPlaySoundFragment extends KidPlayListFragment {

    @Override
    protected void load() {
        mPresenter.getAlbumList(getActivity());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Items here come from the album list and are Album objects, so the cast holds.
        startActivity(new Intent(getActivity(), KidPlayAlbumActivity.class)
                .putExtra("album", (Album) mDataList.get(position)));
    }
}
