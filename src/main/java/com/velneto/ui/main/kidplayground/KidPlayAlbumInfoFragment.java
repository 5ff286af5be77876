/*
 * Shows an album's introduction plus its announcer's name and avatar. The host hands in the album
 * through setView, which only stores it. The views are bound in onCreateView and filled in
 * onActivityCreated, which runs after the view exists. They are unbound again in onDestroyView. An
 * album set after onActivityCreated reaches the screen only when the view is next recreated.
 */
package com.velneto.ui.main.kidplayground;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.velneto.R;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.Announcer;

public class KidPlayAlbumInfoFragment extends Fragment {


    @InjectView(R.id.id_content_tv)
    TextView mContentTv;
    @InjectView(R.id.id_announcer_img)
    ImageView mAnnouncerImg;
    @InjectView(R.id.id_announcer_name_tv)
    TextView mAnnouncerNameTv;
    private FragmentActivity mActivity;
    private View mView;
    private Album album;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with no parent means the root layout params of the layout file are not
        // resolved against the container.
        mView = inflater.inflate(R.layout.kid_play_album_info_layout, null, false);
        ButterKnife.inject(this, mView);
        return mView;
    }

    @Override
    public void onAttach(Activity activity) {
        // The host must be a FragmentActivity or this cast throws. The activity is kept as Glide's
        // context.
        mActivity = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without an album, the views keep their layout defaults. An empty intro shows as blank
        // text, while an empty nickname gets a fixed placeholder.
        if (album!=null){
            Announcer announcer = album.getAnnouncer();
            mContentTv.setText(TextUtils.isEmpty(album.getAlbumIntro())?"":album.getAlbumIntro());
            mAnnouncerNameTv.setText(TextUtils.isEmpty(announcer.getNickname())?"未知":announcer.getNickname());
            Glide.with(mActivity).load(announcer.getAvatarUrl()).placeholder(R.drawable.default_pic_icon).into(mAnnouncerImg);
        }
    }

    public void setView(Album album){
       this.album=album;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the three bound fields so they do not outlive the destroyed view.
        ButterKnife.reset(this);
    }
}
