/*
 * Hosts three content fragments (text, sound and video) in one container and switches between them
 * from a row of three tabs. init creates all three, adds only the text one and marks tab 0 as
 * active. After that, each tab click goes through setSelect, which restyles the three tabs and
 * then calls changeFragment. changeFragment hides the current fragment and shows the chosen one,
 * adding it to the container on first use. currentFragmentPosition is the shared state that keeps
 * the tab styling, the mFragments index and the visible fragment in step.
 */
package com.velneto.ui.main.kidplayground;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.velneto.R;

public class KidPlayActivity extends FragmentActivity {

    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.content_lay)
    FrameLayout mContentLay;
    @InjectView(R.id.id_text_tv)
    TextView mTextTv;
    @InjectView(R.id.id_sound_tv)
    TextView mSoundTv;
    @InjectView(R.id.id_video_tv)
    TextView mVideoTv;
    @InjectView(R.id.id_text_img)
    ImageView mTextImg;
    @InjectView(R.id.id_sound_img)
    ImageView mSoundImg;
    @InjectView(R.id.id_video_img)
    ImageView mVideoImg;
    private Context mContext;
    private FragmentManager mFm;
    private FragmentTransaction mTransaction;
    /**
     * Indexed by tab position: 0 is text, 1 is sound, 2 is video. setSelect, changeFragment and
     * onClick all rely on this order.
     */
    private Fragment[] mFragments = new Fragment[3];
    private KidPlayTextNewFragment textFragment;
    private KidPlaySoundFragment soundFragment;
    private KidPlayVideoFragment videoFragment;
    /**
     * Starts at 0 because init adds the text fragment directly, so it is already the visible one
     * before any switch.
     */
    private int currentFragmentPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of the saved state stops the fragment manager from restoring
        // fragments from a previous instance. After recreation the container holds only what init
        // adds, and the screen reopens on the text tab.
        super.onCreate(null);
        setContentView(R.layout.kid_play_activity_layout);
        ButterKnife.inject(this);
        mContext = this;
        init();
    }

    private void init() {
        mTitle.setText("儿童乐园");
        textFragment = new KidPlayTextNewFragment();
        soundFragment = new KidPlaySoundFragment();
        videoFragment = new KidPlayVideoFragment();
        mFragments[0] = textFragment;
        mFragments[1] = soundFragment;
        mFragments[2] = videoFragment;
        mFm = getSupportFragmentManager();
        mTransaction = mFm.beginTransaction();
        // Only the text fragment is added up front. Sound and video are added lazily by
        // changeFragment the first time their tab is chosen.
        mTransaction.add(R.id.content_lay, textFragment);
        mTransaction.commit();
        // Here setSelect only styles tab 0 as active. changeFragment(0) finds the position equal
        // to currentFragmentPosition and commits nothing.
        setSelect(0);
    }
    /**
     * position must be 0, 1 or 2. The chosen tab gets theme_color text and its _2 drawable, while
     * the other two get textcolor_4b4b4b and their _1 drawable. Any other value leaves the styling
     * untouched and then throws ArrayIndexOutOfBoundsException in changeFragment, unless it equals
     * the current position.
     */
    private void setSelect(int postion) {
        if (postion == 0) {
            mTextTv.setTextColor(getResources().getColor(R.color.theme_color));
            mTextImg.setBackgroundResource(R.drawable.lebaos_kid_text_2);
            mSoundTv.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
            mSoundImg.setBackgroundResource(R.drawable.lebaos_kid_sound_1);
            mVideoTv.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
            mVideoImg.setBackgroundResource(R.drawable.lebaos_kid_vedio_1);

        }else if(postion==1){
            mTextTv.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
            mTextImg.setBackgroundResource(R.drawable.lebaos_kid_text_1);
            mSoundTv.setTextColor(getResources().getColor(R.color.theme_color));
            mSoundImg.setBackgroundResource(R.drawable.lebaos_kid_sound_2);
            mVideoTv.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
            mVideoImg.setBackgroundResource(R.drawable.lebaos_kid_vedio_1);
        }else if(postion==2){
            mTextTv.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
            mTextImg.setBackgroundResource(R.drawable.lebaos_kid_text_1);
            mSoundTv.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
            mSoundImg.setBackgroundResource(R.drawable.lebaos_kid_sound_1);
            mVideoTv.setTextColor(getResources().getColor(R.color.theme_color));
            mVideoImg.setBackgroundResource(R.drawable.lebaos_kid_vedio_2);
        }

        changeFragment(postion);
    }
    /**
     * Example: the first switch from 0 to 2 hides the text fragment, adds the video fragment
     * because it is not yet added, shows it and commits. Switching back to 0 only hides video and
     * shows text, so both keep their state. When the position equals the current one, a
     * transaction is begun but never committed, so nothing changes.
     */
    public void changeFragment(int position) {
        mFm = getSupportFragmentManager();
        mTransaction = mFm.beginTransaction();
        if (position != currentFragmentPosition) {

            mTransaction.hide(mFragments[currentFragmentPosition]);
            if (!mFragments[position].isAdded()) {
                mTransaction.add(R.id.content_lay, mFragments[position]);
            }
            mTransaction.show(mFragments[position]);
            mTransaction.commit();
        }

        // Updated after the transaction so that the next call hides the fragment now shown.
        currentFragmentPosition = position;

    }

    @OnClick({R.id.id_leftLay, R.id.id_video_lin,R.id.id_text_lin,R.id.id_sound_lin})
    public void onClick(View view) {
        // id_leftLay closes the screen. The three tab layouts map to positions 2, 0 and 1 as
        // below, matching the order in mFragments.
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_video_lin:
                setSelect(2);
                break;

            case R.id.id_text_lin:
                setSelect(0);
                break;
            case R.id.id_sound_lin:
                setSelect(1);
                break;

        }
    }
}
