/*
 * Lets the user pick one background music track, or none, from a list fetched through
 * CommunityAddPresenter, and returns the choice to the caller. onCreate requests the list before
 * processBundle creates the adapter, and onLoadComplete refreshes that adapter when the MusicModel
 * arrives. Picks arrive through onOper from the adapter, or from the no-music row. Saving puts
 * musicName, musicUrl and position into the result and finishes. The adapter's player is stopped
 * when music is cleared or the screen is destroyed.
 */
package com.velneto.ui.home.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.velneto.R;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.community.MusicModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.community.CommunityAddPresenter;
import com.velneto.ui.util.LebaoDataBase;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HomeCommunityChooseMusicActivity extends Activity implements ILoadPVListener, HomeCommunityMusicAdapter.OperCallBack {
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.id_select_btn)
    ImageView mSelectBtn;
    @InjectView(R.id.id_music_list)
    ListView mMusicList;
    private Context mContext;
    private HomeCommunityMusicAdapter mMusicAdapter;
    private CommunityAddPresenter mPresenter;
    private UserInfoModel user;
    private List<MusicModel.DataList> dataList = new ArrayList<>();
    /**
     * Index of the chosen track. -1 means no background music, and mSelectBtn is the marker shown
     * for that choice.
     */
    private int position = -1;
    private String musicName="";
    private String musicUrl="";
    private AudioManager audioManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_choose_music_activity);
        ButterKnife.inject(this);
        mContext = this;
        mPresenter = new CommunityAddPresenter(this);
        audioManager = (AudioManager) mContext
                .getApplicationContext().getSystemService(
                        Context.AUDIO_SERVICE);
        // getBgmList uses this user's token, so a stored user must exist before the screen opens.
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
        init();
        getBgmList();
        processBundle();
    }

    private void init() {
        mTitle.setText("选择背景音乐");
        mRightLay.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText("保存");
    }

    private void processBundle() {
        // The caller's previous choice, defaulting to -1, preselects the adapter row. Name and URL
        // are not read from the intent, so they stay empty until the user picks again.
        position = getIntent().getIntExtra("position",-1);
        if(position==-1){
            mSelectBtn.setVisibility(View.VISIBLE);
        }else{
            mSelectBtn.setVisibility(View.INVISIBLE);
        }
        mMusicAdapter = new HomeCommunityMusicAdapter(mContext, dataList, this);
        mMusicAdapter.setSelectPosition(position);
        mMusicList.setAdapter(mMusicAdapter);
    }

    private void getBgmList() {
        mPresenter.getBgmList(mContext,user.getToken());
    }

    @OnClick({R.id.id_leftLay, R.id.id_no_bgm_lin, R.id.id_rightLay})
    void click(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                // Back leaves without setResult, so the caller gets no new choice.
                finish();
                break;
            case R.id.id_no_bgm_lin:
                position = -1;
                musicName = "";
                musicUrl = "";
                // isMusicActive reports any music playing on the device. The player is stopped
                // only when something is playing and the adapter has created one.
                if (audioManager.isMusicActive() && mMusicAdapter.getPlayer() != null) {
                    mMusicAdapter.getPlayer().stop();
                }
                mSelectBtn.setVisibility(View.VISIBLE);
                mMusicAdapter.setSelectPosition(position);
                break;
            case R.id.id_rightLay:
                // Returns the current fields even if nothing changed here. With a position
                // preselected from the intent, name and URL are still empty.
                Intent intent = new Intent();
                intent.putExtra("musicName",musicName);
                intent.putExtra("musicUrl",musicUrl);
                intent.putExtra("position",position);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    @Override
    public void onOper(String url, String name, int posion, int oper) {
        // Taps close together are dropped by isFastDoubleClick. A posion of -1 leaves mSelectBtn
        // as it is.
        if (!CommonUtil.isFastDoubleClick()) {
            position = posion;
            musicName = name;
            musicUrl = url;
            if (posion != -1) {
                mSelectBtn.setVisibility(View.INVISIBLE);
            }
            mMusicAdapter.setSelectPosition(posion);
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            // Server errors show their message in a short Snackbar anchored to the title view.
            Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (object instanceof MusicModel) {
            MusicModel model = (MusicModel) object;
            // The fetched list replaces the field, and refresh hands it to the adapter, which
            // processBundle must already have created.
            dataList = model.getData();
            mMusicAdapter.refresh(dataList);
        }
    }

    @Override
    public void onLoadComplete(Object object, Class cls) {

    }

    @Override
    protected void onDestroy() {
        // Stops playback so that audio does not continue after the screen closes.
        if (audioManager != null && audioManager.isMusicActive() && mMusicAdapter.getPlayer() != null) {
            mMusicAdapter.getPlayer().stop();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent session tracking needs onResume and onPause paired for each visible
        // period.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
