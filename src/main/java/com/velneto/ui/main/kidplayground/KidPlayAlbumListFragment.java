/*
 * Lists one album's programmes and plays a tapped one through a Player tied to the layout's seek
 * bar, showing its title in a text view.
 */
package com.velneto.ui.main.kidplayground;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velneto.R;
import com.velneto.common.Player;
import com.velneto.model.main.kidplayground.KidPlayModel;

/**
 * 节目: the programmes of the album whose id comes in the "album_id" argument; a tapped one plays
 * with its progress on the bar below.
 */
public class KidPlayAlbumListFragment extends KidPlayListFragment {

    private Player mPlayer;
    private TextView mPlayingTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates layout(), sets mView and runs load(), so the player and the
        // title view can only be looked up after this call.
        super.onCreateView(inflater, container, savedInstanceState);
        mPlayingTv = (TextView) mView.findViewById(R.id.id_playing_tv);
        mPlayer = new Player((SeekBar) mView.findViewById(R.id.id_seekbar));
        return mView;
    }

    @Override
    protected int layout() {
        // This layout must still hold the list view and no-data view that the base class looks up.
        return R.layout.kid_play_album_list_layout;
    }

    @Override
    protected void load() {
        // Needs arguments with album_id set; without them getArguments() is null and this throws.
        mPresenter.getTrackList(getActivity(), getArguments().getString("album_id"));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        KidPlayModel.DataBean track = (KidPlayModel.DataBean) mDataList.get(position);
        mPlayingTv.setText(track.getTitle());
        mPlayer.playUrl(track.getUrl());
    }

    @Override
    public void onDestroyView() {
        // Stops playback before the view is torn down, so sound does not outlive the page.
        mPlayer.stop();
        super.onDestroyView();
    }
}
