/*
 * Lists videos and plays a tapped one in MediaPlayerActivity.
 */
package com.velneto.ui.main.kidplayground;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velneto.common.Api;
import com.velneto.model.main.kidplayground.KidPlayModel;
import com.velneto.ui.common.MediaPlayerActivity;

/**
 * 儿童乐园-视频: the videos; one plays in MediaPlayerActivity.
 */
public class KidPlayVideoFragment extends KidPlayListFragment {

    @Override
    protected void load() {
        // Asks the presenter for the video list; the reply arrives at the base class's
        // onLoadComplete.
        mPresenter.getVideoList(getActivity());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        KidPlayModel.DataBean video = (KidPlayModel.DataBean) mDataList.get(position);
        // The URL goes through Api.getUrl, and the name is "kidplay" plus the item id; for
        // example, id 12 gives "kidplay12".
        startActivity(new Intent(getActivity(), MediaPlayerActivity.class)
                .putExtra("MP4path", Api.getUrl(video.getUrl())).putExtra("videoFullname", "kidplay" + video.getId()));
    }
}
