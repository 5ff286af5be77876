/*
 * Shows a list of cameras under a header video panel and plays one camera's live stream at a time.
 * Each list row reflects a camera's access state and its online flag. Tapping a row hands its
 * position to the inner YSPlayer, which asks the server whether the camera may be watched,
 * re-checks device status through HomeOnlineStatePresenter, and then starts an EZPlayer on a
 * background thread that draws into the header SurfaceView. Player events come back on a Handler
 * that drives the buffering text, a watch/rest timer and periodic stream-flow reports to
 * OnCameraMonitorListener. dataList, ispalyList and the shared header holder are read by both the
 * adapter and the player.
 */
package com.velneto.ui.home.online;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.RealPlaySquareInfo;
import com.velneto.model.home.online.CameraInfoModel;
import com.velneto.model.home.online.CameraStateModel;
import com.velneto.model.home.online.HomeOnlineModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.online.HomeOnlinePresenter;
import com.velneto.presenter.home.online.HomeOnlineStatePresenter;
import com.velneto.ui.util.LebaoDataBase;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.widget.CustomRect;
import com.videogo.widget.CustomTouchListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class HomeOnlineAdapter extends BaseAdapter implements ILoadPVListener {
    private Context mContext;
    /**
     * Rows shown by the list. The constructor stores the caller's list itself, and refreshData
     * replaces it. ispalyList must keep the same size, because both lists are indexed by the same
     * row position.
     */
    private List<HomeOnlineModel.DataBean> dataList = new ArrayList<>();
    /**
     * Per-row watchable flags, all reset to true on each load. A row's flag goes false while it
     * rests after its viewing time or after stopVideoMsg, and play() refuses a row whose flag is
     * false.
     */
    private List<Boolean> ispalyList = new ArrayList<>();
    /**
     * Token handed to the SDK in refreshData. It is taken from the first row, and it keeps its old
     * value when a refresh brings no rows.
     */
    private String mAccessToken = "";
    /**
     * Header player views, inflated once in the constructor. YSPlayer works on this field, not on
     * the row holders that getView makes; getView's local holder only shadows it.
     */
    public ViewHolder holder = null;
    private Activity mActivity;
    private HomeOnlinePresenter mPresenter;
    /**
     * Gets this adapter as its ILoadPVListener, so camera-info replies for both the row checks and
     * the play path arrive in onLoadComplete.
     */
    private HomeOnlineStatePresenter mOnlineStatePresenter = new HomeOnlineStatePresenter(this);
    private HomeOnlineActivity.ViewHolder headHolder;
    /**
     * Text that errormsg shows, followed by the SDK error code.
     */
    private String live_msg = "";
    private YSPlayer ysPlayer;
    public static final int MSG_PLAY_UI_UPDATE = 200;
    /**
     * Any message just redraws the list. This handler also hosts runnable1, the 3-second auto-hide
     * of the header bars.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            notifyDataSetChanged();
        }
    };
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm");
    /**
     * Called by YSPlayer without a null check, so it must be non-null.
     */
    private OnCameraMonitorListener mOnCameraMonitorListener;


    /**
     * Order matters here: holder and headHolder must be set before YSPlayer is built, because its
     * constructor wires listeners on holder.mYsplayerSv and on headHolder's buttons. context must
     * be an Activity, and YSPlayer further casts it to HomeOnlineActivity.
     */
    public HomeOnlineAdapter(Context context, List<HomeOnlineModel.DataBean> data,
                             HomeOnlineActivity.ViewHolder headHolder, OnCameraMonitorListener onCameraMonitorListener) {
        this.dataList = data;
        ResreshIsplay(dataList.size());

        this.mContext = context;
        mActivity = (Activity) mContext;

        this.headHolder = headHolder;
        mOnCameraMonitorListener = onCameraMonitorListener;


        // The header player layout is inflated once and placed first in the header's play
        // container; it is not a list row.
        View share_view = View.inflate(context, R.layout.home_online_item_layout, null);
        holder = new ViewHolder(share_view);
        //第一项视频

            //视频
            headHolder.mPlayLin.addView(share_view, 0);


        ysPlayer = new YSPlayer((Activity) context);

    }

    /**
     * Optional; errormsg reports playback failures through it only when it is set.
     */
    public void setmPresenter(HomeOnlinePresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    public YSPlayer getYsPlayer() {
        return ysPlayer;
    }

    public void setYsPlayer(YSPlayer ysPlayer) {
        this.ysPlayer = ysPlayer;
    }

    /**
     * Rebuilds the watchable flags with one true per row, e.g. size 3 gives [true, true, true]. It
     * is called whenever dataList is replaced.
     */
    private void ResreshIsplay(int size) {
        ispalyList.clear();
        for (int i = 0; i < size; i++) {
            ispalyList.add(true);
        }
    }

    public ViewHolder getHolder() {
        return holder;
    }

    /**
     * Null or empty data clears the list but keeps the previous token. After the redraw, each
     * row's online state is fetched again, and each reply sets ys_status and redraws once more.
     */
    public void refreshData(List<HomeOnlineModel.DataBean> data, String msg) {
        if (data != null && data.size() > 0) {
            this.dataList = data;
            this.mAccessToken = dataList.get(0).getToken();
        } else {
            this.dataList = new ArrayList<>();
        }
        this.ysPlayer.mEZOpenSDK.setAccessToken(mAccessToken);
        this.live_msg = msg;
        ResreshIsplay(dataList.size());
        notifyDataSetChanged();
        refershCamera();
    }

    public void stopVideo() {
        if (ysPlayer != null) {
            ysPlayer.stopYSP();
        }
    }

    /**
     * Blocks the current row for longtime seconds: its flag goes false, the stream stops and msg
     * is shown. curPosition must be a valid row when this is called. The delayed re-enable reads
     * ysPlayer.curPosition when it runs, not when it is posted.
     */
    public void stopVideoMsg(String msg, final int longtime) {
        ispalyList.set(ysPlayer.curPosition, false);
        ysPlayer.stopYSP();
        ysPlayer.errorYSP(msg);
        ysPlayer.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ispalyList.set(ysPlayer.curPosition, true);
            }
        },longtime*1000);
    }
    /**
     * Asks for each row's device status, passing the row index as position so that onLoadComplete
     * can match each reply back to its row. Position -1 is reserved for the play path, and row
     * indexes start at 0.
     */
    public void refershCamera() {
        for (int i = 0; i < dataList.size(); i++) {
            mOnlineStatePresenter.getCameraInfo(mContext, mAccessToken, dataList.get(i).getId(), dataList.get(i).getYs_serial_number(), i);
        }
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    /**
     * Items are addressed by position only; getView reads the row data from dataList.
     */
    @Override
    public Integer getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolderList holder;
        // A view without a holder tag is inflated fresh. Otherwise the row view is reused, so
        // every field below must be set again for the new position.
        if (view == null || view.getTag() == null) {
            view = View.inflate(mContext, R.layout.home_online_item2_layout, null);
            holder = new ViewHolderList(view);
            holder.mStateImg.setTag(0);
            view.setTag(holder);
        } else {
            holder = (ViewHolderList) view.getTag();
        }
        final HomeOnlineModel.DataBean dataBean = dataList.get(i);


        holder.mClassNameTv.setText(TextUtils.isEmpty(dataBean.getName()) ? "未知" : dataBean.getName());
        holder.mCameraNameTv.setText(TextUtils.isEmpty(dataBean.getClass_name()) ? "所属班级： 未知" : "所属班级： " + dataBean.getClass_name());


        // Only rows with state 1 reach the online check; all other rows show a text instead of the
        // button. A row counts as playing only when the player status is 3 and it is the current
        // position.
        if (dataBean.getState() == 1) {

            if (dataBean.getYs_status() == 1) {
                if (ysPlayer.mStatus == 3 && ysPlayer.curPosition == i) {
                    holder.mPlaying_lin.setVisibility(View.VISIBLE);
                    holder.mStateImg.setImageResource(R.drawable.online_stop_icon);
                } else {
                    holder.mPlaying_lin.setVisibility(View.GONE);
                    holder.mStateImg.setImageResource(R.drawable.online_play_icon);
                }

                holder.mStateImg.setVisibility(View.VISIBLE);
                holder.mStateTv.setVisibility(View.GONE);
            } else {
                holder.mStateImg.setVisibility(View.GONE);
                holder.mStateTv.setVisibility(View.VISIBLE);
                holder.mStateTv.setText("不在线");
            }
        } else {
            holder.mStateImg.setVisibility(View.GONE);
            holder.mStateTv.setVisibility(View.VISIBLE);
            holder.mStateTv.setText("不可观看");
        }

        // Joins each time window as start~end, cut to the first five characters, e.g. 08:30:00 and
        // 10:00:00 give 08:30~10:00. Windows are separated by a mark, with none after the last.
        // Each non-empty time needs at least five characters, or substring throws.
        if (dataBean.getTime() != null && dataBean.getTime().size() > 0) {
            String time = "";
            for (int j = 0; j < dataBean.getTime().size(); j++) {
                String start_time = TextUtils.isEmpty(dataBean.getTime().get(j).getStart_time()) ? "未知" : dataBean.getTime().get(j).getStart_time().substring(0, 5);
                String end_time = TextUtils.isEmpty(dataBean.getTime().get(j).getEnd_time()) ? "未知" : dataBean.getTime().get(j).getEnd_time().substring(0, 5);
                if (j < dataBean.getTime().size() - 1) {
                    time += start_time + "~" + end_time + "、";
                } else {
                    time += start_time + "~" + end_time;
                }
            }
            holder.mTimeTv.setText("观看时段:" + time);
        } else {
            holder.mTimeTv.setText("观看时段:" + dataBean.getMsg());
        }

        final ViewHolderList finalHolder = holder;
        final String ban =TextUtils.isEmpty(dataBean.getClass_name())?"":"("+dataBean.getClass_name()+")";
        // A tap inside the fast-double-click window is ignored. When the player is stopped, the
        // tapped row starts. When it is playing, the stream stops first and only a different row
        // is started, so tapping the playing row just stops it. The header title is updated in
        // both cases.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CommonUtil.isFastDoubleClick()) {
                    if (ysPlayer.mStatus == 2) {
                        ysPlayer.itemClick(i, finalHolder);
                    } else {
                        ysPlayer.stopYSP();
                        if (ysPlayer.curPosition != i) {
                            ysPlayer.itemClick(i, finalHolder);
                        }
                    }
                    headHolder.title.setText(dataBean.getName()+ban);
                }
            }
        });

        // Runs after the status block above and goes only by position, so the current row shows
        // the stop icon and playing strip whatever mStatus holds.
        ysPlayer.setState(i, finalHolder);
        onClickDesc(holder, dataBean);

        return view;
    }

    /**
     * Shows the description block only when des is non-empty. The toggle listener is set again on
     * each bind because row views are reused across positions; it flips the text's visibility
     * along with its label and icon.
     */
    private void onClickDesc(final ViewHolderList holder, HomeOnlineModel.DataBean dataBean) {
        if (dataBean.getDes() != null && !dataBean.getDes().equals("")) {
            holder.mDetailLin.setVisibility(View.VISIBLE);
            holder.mDescTv.setText(dataBean.getDes());
            holder.mDescBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.mDescTv.getVisibility() == View.VISIBLE) {
                        holder.mDescTv.setVisibility(View.GONE);
                        holder.mClickMore.setText("查看");
                        holder.mClickMoreIv.setBackgroundResource(R.drawable.common_vector_icon);
                    } else {
                        holder.mDescTv.setVisibility(View.VISIBLE);
                        holder.mClickMore.setText("收起");
                        holder.mClickMoreIv.setBackgroundResource(R.drawable.lebaos_down_btn);
                    }
                }
            });
        } else {
            holder.mDetailLin.setVisibility(View.GONE);
        }
    }

    /**
     * Rounds dp to pixels by adding 0.5 before truncating, e.g. 15 dp at density 1.5 gives 22.5 +
     * 0.5 = 23 px.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Only CameraInfoModel replies are handled. A reply whose position is a valid row index sets
     * that row's online flag from the status. Position -1 is the reply for the play path and
     * either starts the stream or shows an offline error. Any other position is dropped.
     */
    @Override
    public void onLoadComplete(Object object) {
        if (object instanceof CameraInfoModel) {
            CameraInfoModel model = (CameraInfoModel) object;
            if (model.getData() != null && model.getData().getStatus() == 1) {
                if (model.getPosition() != -1 && model.getPosition() <= dataList.size() - 1) {
                    if (model.getData().getStatus() == 1) {
                        dataList.get(model.getPosition()).setYs_status(1);
                    } else {
                        dataList.get(model.getPosition()).setYs_status(0);
                    }
                } else if (model.getPosition() == -1) {
                    ysPlayer.startYSP();
                }
            } else {
                if (model.getPosition() != -1 && model.getPosition() <= dataList.size() - 1)
                    dataList.get(model.getPosition()).setYs_status(0);
                else if (model.getPosition() == -1) {
                    ysPlayer.errorYSP("当前设备不在线");
                }

            }
            // Redraws on each reply: the replies may come back in any order.
            notifyDataSetChanged();
        }
    }


    @Override
    public void onLoadComplete(Object object, Class cls) {

    }

    /**
     * Host callbacks about viewing. onStart fires at full buffering with the camera, live, watch
     * and user ids, the check interval, the SDK terminal id, both quality names and the remark.
     * onStopTime gets the player's stream flow when play stops. onUpStreamFlow gets the player's
     * cumulative stream flow at each report interval.
     */
    public interface OnCameraMonitorListener{
        void onStart(String caemra_id,String live_id,String watch_id,String staff_id,int time,String ternimake,
                     String quitly_name,String back_quitly_name,String remack);
        void onStopTime(long streamFlow);
        void onUpStreamFlow(long streamTime);
    }


    /**
     * Holder for one list row. ButterKnife.inject fills its fields from the row view, and the
     * holder is kept as that view's tag.
     */
    static class ViewHolderList {
        @InjectView(R.id.id_className_tv)
        TextView mClassNameTv;
        @InjectView(R.id.id_cameraName_tv)
        TextView mCameraNameTv;
        @InjectView(R.id.id_time_tv)
        TextView mTimeTv;
        @InjectView(R.id.id_state_tv)
        TextView mStateTv;
        @InjectView(R.id.id_state_img)
        ImageView mStateImg;
        @InjectView(R.id.id_item_lin)
        LinearLayout mItemLin;
        @InjectView(R.id.id_playing_lin)
        LinearLayout mPlaying_lin;
        @InjectView(R.id.id_desc_btn)
        LinearLayout mDescBtn;
        @InjectView(R.id.id_desc_tv)
        TextView mDescTv;
        @InjectView(R.id.id_click_more)
        TextView mClickMore;
        @InjectView(R.id.id_detail_lin)
        LinearLayout mDetailLin;
        @InjectView(R.id.id_click_more_iv)
        ImageView mClickMoreIv;

        ViewHolderList(View view) {
            ButterKnife.inject(this, view);

        }
    }


    /**
     * Holder for the header player layout. As an inner class it needs an adapter instance; the
     * constructor makes one and keeps it in holder.
     */
    class ViewHolder {
        @InjectView(R.id.id_ysplayer_sv)
        SurfaceView mYsplayerSv;
        @InjectView(R.id.id_preview_lin)
        ImageView mPreviewLin;
        @InjectView(R.id.id_play_fr)
        FrameLayout mPlay_fr;
        @InjectView(R.id.id_state_tv)
        TextView mStateTv;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);

        }
    }

    /**
     * Drives the EZPlayer for the header surface and keeps the play status, the current row and
     * the timers. It is the surface's callback, and through mHandler it receives both the player's
     * messages and the one-second update tick. UI changes run on the thread that built it.
     */
    public class YSPlayer implements SurfaceHolder.Callback, Handler.Callback {
        /**
         * Server answer for the camera being played, set in customHttpHandler. startYSP reads its
         * token, device fields and time limits, and handleMessage reads its check interval and
         * watch id.
         */
        private CameraStateModel mCameraStateModel = null;
        SurfaceHolder hold;
        /**
         * Bound to the looper of the constructing thread. It is handed to the EZPlayer so that
         * player messages reach handleMessage.
         */
        private Handler mHandler = null;

        private EZPlayer mEZPlayer;
        private int maxProgress = 80;
        private String mRtspUrl = null;
        /**
         * Only its sound type is read, and only when an RTSP url was passed in.
         */
        private RealPlaySquareInfo mRealPlaySquareInfo = null;
        private LocalInfo mLocalInfo = null;
        /**
         * Step of the simulated buffering progress; reset to 0 when real play starts.
         */
        private int startProgress = 0;
        private Timer mUpdateTimer = null;
        private TimerTask mUpdateTimerTask = null;
        /**
         * Baseline of getStreamFlow for the periodic report; it is rebased when the counter goes
         * backwards.
         */
        private long lastStreamFlow = 0;
        /**
         * Ticks between flow reports, taken from the camera's check_time when play reaches full
         * buffering.
         */
        private int upStreamTime = 30;
        /**
         * Ticks counted since the last report.
         */
        private int cumStreamTime = 0;
        /**
         * Turns on flow counting. Set at full buffering when a time limit exists; cleared in
         * stopYSP.
         */
        private boolean isPlay = false;
        /**
         * Set by stopYSP and cleared by startYSP. While it is set, updateLoadingProgress ignores
         * late progress messages.
         */
        private boolean isClickStop = false;

        /**
         * Video level that the device reports for the camera, filled from device info in startYSP.
         */
        private String qualityName = "";
        /**
         * Flow pattern asked of the server, sent in onStart next to qualityName.
         */
        private String backPlafromQulityName = "";
        /**
         * Stays empty unless setting the video level failed.
         */
        private String remark = "";

        /**
         * Each message posts ProgressRunnable after 300 ms, which forms the simulated progress
         * loop. This handler also hosts the rest timer runnable.
         */
        private Handler mHandler1 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                mHandler1.postDelayed(ProgressRunnable, 300);
            }
        };
        /**
         * Shows 0, 20, 40, 60 and 80 percent, 300 ms apart, and stops at 80 without sending
         * another message; the player's own messages carry it to 100. stopYSP and full buffering
         * remove it.
         */
        private Runnable ProgressRunnable = new Runnable() {
            @Override
            public void run() {
                if (startProgress <= 80) {
                    updateLoadingProgress(startProgress);
                    if (startProgress < 80) {
                        startProgress += 20;
                        mHandler1.sendEmptyMessage(0);
                    }
                }
            }
        };

        /**
         * Variant that writes into a given holder. At 100 it clears the text and hides the
         * preview, and a non-empty msg replaces the text. It does not touch mStatus or the zoom
         * state.
         */
        private void updateLoadingProgress(int pro, String msg, ViewHolder holder) {

            holder.mStateTv.setText("正在缓冲..." + String.valueOf(pro) + "%");
            if (pro == 100) {
                holder.mStateTv.setText("");
                holder.mPreviewLin.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(msg)) {
                holder.mStateTv.setText(msg);
            }
        }

        /**
         * Holder of the current row, used by setState() to draw that row's button; mOldviewHolder
         * keeps the previous one.
         */
        private ViewHolderList mViewHolder = null;
        private ViewHolderList mOldviewHolder = null;
        private Context mContext;
        private Activity mActivity;
        /**
         * Stays -1 until a row is chosen, then indexes both dataList and ispalyList. stopYSP
         * leaves it unchanged.
         */
        private int curPosition;
        /**
         * Logged-in user, loaded once here. getCameraState and errormsg read its id and token, so
         * it must be present when play starts.
         */
        private UserInfoModel user;
        private EZOpenSDK mEZOpenSDK;
        private String TAG = "YSPlayerActivity";

        /**
         * Needs a HomeOnlineActivity as context, because its intent is read. The adapter's holder
         * and headHolder must already be set, since the surface and header buttons are wired here.
         * The update timer starts at once and keeps ticking whether or not a stream plays.
         */
        public YSPlayer(Context context) {
            mActivity = (Activity) context;
            mHandler = new Handler(this);
            curPosition = -1;
            mContext = context;
            user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
            mEZOpenSDK = EZOpenSDK.getInstance();
            mLocalInfo = LocalInfo.getInstance();
            Intent intent = ((HomeOnlineActivity) mContext).getIntent();
            mRealPlaySquareInfo = new RealPlaySquareInfo();
            if (intent != null) {
                // A non-null url makes setRealPlaySound use the sound type of mRealPlaySquareInfo
                // instead of the stored user setting.
                mRtspUrl = intent.getStringExtra("com.videogo.EXTRA_RTSP_URL");
            }
            // Touch handling on the video surface. Zoom and drag are allowed only while playing,
            // and a single tap toggles the header bars.
            mRealPlayTouchListener = new CustomTouchListener() {
                @Override
                public boolean canZoom(float scale) {

                    return mStatus == 3;
                }

                @Override
                public boolean canDrag(int direction) {
                    // Directions 0 to 3 are allowed while playing; any other direction value is
                    // refused.
                    boolean tag = false;
                    if (mStatus == 3 && mEZPlayer != null) {
                        if (0 == direction || 1 == direction) {
                            tag = true;
                        } else if (2 == direction || 3 == direction) {
                            tag = true;
                        }
                    }
                    return tag;
                }

                @Override
                public void onSingleClick() {

                    Log.e("msg", "点击");
                    // Toggles the two header bars. When shown, the icon follows mStatus and
                    // runnable1 hides the bars again after 3000 ms. They are not shown when there
                    // are no rows.
                    if (isshow) {
                        isshow = false;
                        headHolder.titleLin.setVisibility(View.GONE);
                        headHolder.titleLin1.setVisibility(View.GONE);
                        handler.removeCallbacks(runnable1);
                    } else {
                        if (dataList != null && dataList.size() > 0) {
                            isshow = true;
                            headHolder.titleLin1.setVisibility(View.VISIBLE);
                            headHolder.titleLin.setVisibility(View.VISIBLE);
                            if (mStatus == 3) {
                                headHolder.leftBtnImg1.setImageResource(R.drawable.online_stop_video_icon);
                            } else {
                                headHolder.leftBtnImg1.setImageResource(R.drawable.online_play_video_icon);
                            }

                            handler.postDelayed(runnable1, 3000);
                        }
                    }
                }

                @Override
                public void onDoubleClick(MotionEvent e) {

                }

                @Override
                public void onZoom(float scale) {
                    LogUtil.debugLog(TAG, "onZoom:" + scale);
                    if (mEZPlayer != null) {
                        startZoom(scale);
                    }
                }

                @Override
                public void onDrag(int direction, float distance, float rate) {
                    LogUtil.debugLog(TAG, "onDrag:" + direction);
                    if (mEZPlayer != null) {
                        startDrag(direction, distance, rate);
                    }

                }

                @Override
                public void onEnd(int mode) {
                    LogUtil.debugLog(TAG, "onEnd:" + mode);
                    if (mEZPlayer != null) {
                        stopDrag(false);
                    }
                    if (mEZPlayer != null) {
                        stopZoom();
                    }
                }

                @Override
                public void onZoomChange(float scale, CustomRect oRect, CustomRect curRect) {
                    LogUtil.debugLog(TAG, "onZoomChange:" + scale);
                    if (mStatus == 3) {
                        // Scales just above 1 are raised to 1.1, e.g. 1.05 becomes 1.1, so a tiny
                        // pinch still counts as a zoom in setPlayScaleUI.
                        if (scale > 1 && scale < 1.1f) {
                            scale = 1.1f;
                        }
                        setPlayScaleUI(scale, oRect, curRect);

                    }
                }

            };
            // Registering this object as the surface callback lets the player follow the surface
            // as it is created, changed and destroyed.
            holder.mYsplayerSv.setKeepScreenOn(true);
            holder.mYsplayerSv.setOnTouchListener(mRealPlayTouchListener);
            holder.mYsplayerSv.getHolder().addCallback(this);
            initView();
            startUpdateTimer();

        }

        /**
         * Stops any existing timer first so that only one ticks. Timer runs on its own thread, so
         * each tick only posts MSG_PLAY_UI_UPDATE to mHandler, every 1000 ms starting now. The
         * counting itself happens on the handler's thread.
         */
        private void startUpdateTimer() {
            stopUpdateTimer();
            mUpdateTimer = new Timer();
            mUpdateTimerTask = new TimerTask() {
                @Override
                public void run() {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(MSG_PLAY_UI_UPDATE);
                    }
                }
            };
            mUpdateTimer.schedule(mUpdateTimerTask, 0L, 1000L);
        }

        /**
         * Also drops ticks already queued on mHandler.
         */
        public void stopUpdateTimer() {
            mHandler.removeMessages(MSG_PLAY_UI_UPDATE);

            if (mUpdateTimer != null) {
                mUpdateTimer.cancel();
                mUpdateTimer = null;
            }

            if (mUpdateTimerTask != null) {
                mUpdateTimerTask.cancel();
                mUpdateTimerTask = null;
            }
        }

        public int mStatus = 2;//2-停止状态，3-播放中

        public void startDrag(int direction, float distance, float rate) {
        }

        public void stopDrag(boolean isPTZ) {
        }

        /**
         * Scale of the zoom gesture in progress, or 0 when there is none.
         */
        private float mZoomScale = 0;

        /**
         * Only tracks the gesture; a switch between zooming in and out (threshold 1.01) restarts
         * it. E.g. with 1.5 held and 0.9 arriving, the two sides differ, so the scale resets to 0
         * and then records 0.9. A later 1.6 after 1.5 leaves 1.5 in place.
         */
        private void startZoom(float scale) {
            if (mEZPlayer != null) {
                boolean preZoomIn = (mZoomScale > 1.01 ? true : false);
                boolean nowZoomIn = (scale > 1.01 ? true : false);
                if ((mZoomScale != 0) && (preZoomIn != nowZoomIn)) {
                    LogUtil.debugLog(TAG, "startZoom stop:" + mZoomScale);
                    mZoomScale = 0;
                }
                if (scale != 0 && (mZoomScale == 0 || (preZoomIn != nowZoomIn))) {
                    mZoomScale = scale;
                    LogUtil.debugLog(TAG, "startZoom start:" + mZoomScale);
                }
            }
        }

        private void stopZoom() {
            if ((mEZPlayer != null) && (mZoomScale != 0)) {
                LogUtil.debugLog(TAG, "stopZoom stop:" + mZoomScale);
                mZoomScale = 0;
            }
        }

        /**
         * Scale 1 returns to the full picture once, and does so again only after a zoom. Any other
         * scale sets the display region from oRect to curRect on every call. mPlayScale keeps the
         * last scale applied. SDK errors are printed and otherwise ignored.
         */
        private void setPlayScaleUI(float scale, CustomRect oRect, CustomRect curRect) {
            if (scale == 1) {
                if (mPlayScale == scale) {
                    return;
                } else {
                    try {
                        if (mEZPlayer != null)
                            mEZPlayer.setDisplayRegion(false, null, null);
                    } catch (BaseException e) {
                        e.printStackTrace();
                    }

                }
            } else {
                if (mPlayScale == scale) {
                    try {
                        if (mEZPlayer != null)
                            mEZPlayer.setDisplayRegion(true, oRect, curRect);
                    } catch (BaseException e) {
                        e.printStackTrace();
                    }
                    return;
                } else {
                    try {
                        if (mEZPlayer != null)
                            mEZPlayer.setDisplayRegion(true, oRect, curRect);
                    } catch (BaseException e) {
                        e.printStackTrace();
                    }
                }
            }
            mPlayScale = scale;
        }

        private CustomTouchListener mRealPlayTouchListener = null;
        /**
         * Starts at 1.0, so a reset to 1 before any zoom makes no SDK call.
         */
        private float mPlayScale = 1.0f;

        /**
         * Whether the header bars are shown; runnable1 and play() clear it.
         */
        private boolean isshow = false;
        private Runnable runnable1 = new Runnable() {
            @Override
            public void run() {
                isshow = false;
                headHolder.titleLin.setVisibility(View.GONE);
                headHolder.titleLin1.setVisibility(View.GONE);
            }
        };

        int oldposition = 0;
        private Thread startThread = null;

        /**
         * The preview image covers the surface until buffering completes. leftLay1 toggles play
         * and stop once a row has been chosen, and a click on the surface stops play. rightLay1
         * swaps portrait and landscape and does nothing in any other orientation.
         */
        public void initView() {
            holder.mPreviewLin.setVisibility(View.VISIBLE);

            holder.mStateTv.setVisibility(View.GONE);

            headHolder.leftLay1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(curPosition!=-1){
                        if (mStatus == 2) {
                            play();
                        } else {
                            stopYSP();
                        }
                    }
                }
            });

            holder.mYsplayerSv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    stopYSP();
                }
            });


            headHolder.rightLay1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }

                }
            });


        }


        /**
         * Draws a row's button only by whether it is the current position, not by mStatus. getView
         * calls it for each bound row.
         */
        public void setState(int positon, ViewHolderList holder) {
            if (curPosition == positon) {
                if (holder != null) {
                    holder.mPlaying_lin.setVisibility(View.VISIBLE);
                    holder.mStateImg.setImageResource(R.drawable.online_stop_icon);
                }
            } else {
                if (holder != null) {
                    holder.mPlaying_lin.setVisibility(View.GONE);
                    holder.mStateImg.setImageResource(R.drawable.online_play_icon);
                }

            }
        }

        /**
         * Selects a row without playing it.
         */
        public void firstInit(int positon, ViewHolderList holder) {
            mViewHolder = holder;
            curPosition = positon;
            setState();
        }

        /**
         * Selects a row and plays it when stopped. When playing, the caller must stop first, as
         * getView does, or only the selection changes.
         */
        public void itemClick(int positon, ViewHolderList holder) {
            if (mViewHolder != null) {
                mOldviewHolder = mViewHolder;
            }
            mViewHolder = holder;
            curPosition = positon;
            setState();
            if (mStatus == 2) {
                play();
            }
        }

        /**
         * Draws the current row holder's button from mStatus; does nothing when no row has been
         * chosen.
         */
        private void setState() {
            if (mViewHolder != null) {
                if (mStatus == 3) {
                    mViewHolder.mPlaying_lin.setVisibility(View.VISIBLE);
                    mViewHolder.mStateImg.setImageResource(R.drawable.online_stop_icon);
                } else {
                    mViewHolder.mPlaying_lin.setVisibility(View.GONE);
                    mViewHolder.mStateImg.setImageResource(R.drawable.online_play_icon);
                }
            }
        }


        /**
         * Cancels any pending rest timer (runnable) before starting. curPosition must not be
         * negative here; a position past the current rows is refused, because both ispalyList and
         * dataList are indexed by it.
         */
        public void play() {

            // Starting play hides the header bars and cancels their auto-hide.
            isshow = false;
            headHolder.titleLin.setVisibility(View.GONE);
            headHolder.titleLin1.setVisibility(View.GONE);
            handler.removeCallbacks(runnable1);

            mHandler1.removeCallbacks(runnable);
            // The watchable flag is checked before the online flag, so a resting row shows the
            // not-watchable text even when its camera is online. Only an online row makes the
            // server request; the stream itself starts later, from onLoadComplete.
            if (curPosition < ispalyList.size() && ispalyList.get(curPosition)) {
                holder.mPreviewLin.setVisibility(View.VISIBLE);
                holder.mStateTv.setVisibility(View.VISIBLE);
                holder.mStateTv.setText("加载中。。。");
                if (dataList.get(curPosition).getYs_status() == 1) {
                    getCameraState();
                } else {
                    errorYSP("当前摄像头不在线！");
                }
            } else {
                errorYSP("当前摄像头不可观看~");
            }
        }

        /**
         * Asks the server whether the row's camera may be watched now; the answer arrives in
         * customHttpHandler. live_id is sent empty when it is absent.
         */
        private void getCameraState() {
            Map<String, String> params = new HashMap<>();
            params.put("acc_id", user.getData().getId());
            params.put("camera_id", dataList.get(curPosition).getId());
            params.put("live_id", TextUtils.isEmpty(dataList.get(curPosition).getLive_id())?"":dataList.get(curPosition).getLive_id());
            params.put("token", user.getToken());
            Api.getInstance(mActivity).getData(Api.Link.GETCAMSTATE, params, customHttpHandler);
        }

        /**
         * Only an answer with IsCanWatch equal to 1 goes on, to a device status check with
         * position -1 that leads to startYSP. Every other outcome, including a parse error, ends
         * in errorYSP with a message.
         */
        Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
            @Override
            public void onFailure(HttpErrorModel httpErrorModel) {
                errorYSP(httpErrorModel.getMsg());
            }

            @Override
            public void onSuccess(Object o) {
                try {
                    if (o instanceof HttpErrorModel) {
                        HttpErrorModel model = (HttpErrorModel) o;
                        errorYSP(model.getMsg());

                    } else {
                        String jsonStr = (String) o;
                        // Stored before the check because startYSP and handleMessage read it
                        // later.
                        mCameraStateModel = ParseJsonUtils.getBean(jsonStr, CameraStateModel.class);
                        if (!TextUtils.isEmpty(mCameraStateModel.getData().getIsCanWatch()) && mCameraStateModel.getData().getIsCanWatch().equals("1")) {
                            mOnlineStatePresenter.getCameraInfo(mContext, mCameraStateModel.getData().getToken(), mCameraStateModel.getData().getId(), mCameraStateModel.getData().getYs_serial_number(), -1);

                        } else {
                            errorYSP("不在开放时间");
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    errorYSP(e.getMessage());
                }

            }
        };

        /**
         * Viewing seconds before the rest timer and rest length in seconds, read from timelong and
         * ntimelong. Both become -1 when reading them throws, which turns the rest timer off. They
         * keep earlier values when the model has no token. check_time copies the report interval.
         */
        int time = -1;
        int longtime = -1;
        int check_time = -1;

        /**
         * Stops any existing player first. It then needs a token, a serial number and a non-zero
         * camera number from mCameraStateModel; otherwise it shows the can't-play text and nothing
         * starts. Clearing isClickStop lets progress messages update the UI again.
         */
        private void startYSP() {
            stopYSP();
            String token = "";
            String Ys_serial_number = "";
            int Ys_camera_no = 0;
            String flow_pattern = "2";
            isClickStop = false;
            if (mCameraStateModel != null && !TextUtils.isEmpty(mCameraStateModel.getData().getToken())) {

                token = mCameraStateModel.getData().getToken();
                Ys_serial_number = mCameraStateModel.getData().getYs_serial_number();
                Ys_camera_no = mCameraStateModel.getData().getYs_camera_no();
                flow_pattern = mCameraStateModel.getData().getFlow_pattern();
                try {
                    time = mCameraStateModel.getData().getTimelong();
                    longtime = mCameraStateModel.getData().getNtimelong();
                }catch (Exception e){
                    time = -1;
                    longtime = -1;
                }

                check_time = mCameraStateModel.getData().getCheck_time();

            }
            // Status goes to 3 before the player exists, so the row shows as playing while the
            // thread below connects.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(Ys_serial_number) && Ys_camera_no != 0) {
                holder.mPreviewLin.setVisibility(View.VISIBLE);
                holder.mStateTv.setVisibility(View.VISIBLE);
                holder.mStateTv.setText("加载中。。。");
                mStatus = 3;
                setState();

                final String finalYs_serial_number = Ys_serial_number;
                final int finalYs_camera_no = Ys_camera_no;
                final String finalFlow_pattern = flow_pattern;
                backPlafromQulityName = finalFlow_pattern;
                // The player is made here, so that a stop while the thread below waits on the SDK
                // finds and releases it. SDK calls run on a separate thread; progress and errors
                // come back through mHandler, which was set on the player.
                final EZPlayer player = mEZPlayer = mEZOpenSDK.createPlayer(finalYs_serial_number, finalYs_camera_no);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        boolean isSuccess = false;
                        remark = "";
                        try {
                            // The flow pattern maps to a video level: 0 fluent, 1 balanced, 2 HD,
                            // 3 super clear, and any other value HD; e.g. 1 asks for
                            // VIDEO_LEVEL_BALANCED. A false result only records remark, and play
                            // goes on.
                            switch (finalFlow_pattern) {
                                case "0":
                                    isSuccess = mEZOpenSDK.setVideoLevel(finalYs_serial_number, finalYs_camera_no, EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET.getVideoLevel());
                                    break;
                                case "1":
                                    isSuccess = mEZOpenSDK.setVideoLevel(finalYs_serial_number, finalYs_camera_no, EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED.getVideoLevel());

                                    break;
                                case "2":
                                    isSuccess = mEZOpenSDK.setVideoLevel(finalYs_serial_number, finalYs_camera_no, EZConstants.EZVideoLevel.VIDEO_LEVEL_HD.getVideoLevel());

                                    break;
                                case "3":
                                    isSuccess = mEZOpenSDK.setVideoLevel(finalYs_serial_number, finalYs_camera_no, EZConstants.EZVideoLevel.VIDEO_LEVEL_SUPERCLEAR.getVideoLevel());

                                    break;
                                default:
                                    isSuccess = mEZOpenSDK.setVideoLevel(finalYs_serial_number, finalYs_camera_no, EZConstants.EZVideoLevel.VIDEO_LEVEL_HD.getVideoLevel());

                                    break;


                            }
                            if (!isSuccess) {
                                remark = "设置清晰度失败";
                            }
                        } catch (BaseException e) {
                            e.printStackTrace();
                        }
                        // Reads the field rather than the local variable; if stopYSP has run
                        // meanwhile, the field is null and nothing more is done.
                        if (mEZPlayer != null) {
                            player.setHandler(mHandler);
                            try {
                                EZDeviceInfo deviceInfo = mEZOpenSDK.getDeviceInfo(finalYs_serial_number);

                                List<EZCameraInfo> dd = deviceInfo.getCameraInfoList();
                                // qualityName takes the level of the camera with the same number,
                                // and keeps its earlier value when none matches.
                                for (EZCameraInfo cameraInfo : dd) {
                                    if (cameraInfo.getCameraNo() == finalYs_camera_no) {
                                        qualityName = "" + cameraInfo.getVideoLevel().getVideoLevel();

                                    }
                                }

                                // Under stopYSP's lock: a player stopped or replaced meanwhile
                                // is not started.
                                synchronized (YSPlayer.this) {
                                    if (mEZPlayer != player) {
                                        return;
                                    }
                                    player.setSurfaceHold(holder.mYsplayerSv.getHolder());
                                    player.startRealPlay();
                                }
                            } catch (BaseException e) {
                                e.printStackTrace();
                                // A failed device lookup or start is undone on mHandler's thread,
                                // where stopYSP and the error text touch views.
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        stopYSP();
                                        errorYSP("播放失败");
                                    }
                                });
                                return;
                            } catch (NullPointerException e) {
                                // A null in the device info ends the attempt with only a stack
                                // trace.
                                e.printStackTrace();
                                return;
                            }
                            // Real play has been requested, so the simulated progress loop starts
                            // again from 0. This runs on the worker thread, and sendEmptyMessage
                            // hands the work to mHandler1's thread.
                            startProgress = 0;
                            mHandler1.sendEmptyMessage(0);
                        }
                    }
                }).start();

            } else {

                holder.mPreviewLin.setVisibility(View.VISIBLE);
                holder.mStateTv.setVisibility(View.VISIBLE);
                holder.mStateTv.setText("该视频不能播放");
            }

        }

        /**
         * Applies only to cameras marked Is_sound 1 that have a live player. Without an RTSP url,
         * the stored LocalInfo choice decides. With one, sound type 0 mutes and any other value
         * opens sound. mCameraStateModel is read without a null check, so it must be set.
         */
        private void setRealPlaySound() {
            //摄像头允许有声时才设置声音
            if (mCameraStateModel.getData().getIs_sound() != null && mCameraStateModel.getData().getIs_sound().equals("1") && mEZPlayer != null) {
                if (mRtspUrl == null) {
                    if (mLocalInfo.isSoundOpen()) {
                        mEZPlayer.openSound();
                    } else {
                        mEZPlayer.closeSound();
                    }
                } else {
                    if (mRealPlaySquareInfo.mSoundType == 0) {//0-无声
                        mEZPlayer.closeSound();
                    } else {
                        mEZPlayer.openSound();
                    }
                }
            }
        }

        /**
         * Synchronized with the start block in startYSP's thread, so a player released here is not
         * started afterwards. Without a player it does nothing at all, not even onStopTime. The
         * flow is read before release because the player is gone afterwards. Removing both
         * runnables stops the simulated progress and any pending rest timer.
         */
        public synchronized void stopYSP() {


            if (mEZPlayer != null) {
                long streamFlow = mEZPlayer.getStreamFlow();
                mEZPlayer.setSurfaceHold(null);
                mEZPlayer.stopRealPlay();
                if (mEZOpenSDK != null) {
                    mEZOpenSDK.releasePlayer(mEZPlayer);
                }


                isClickStop = true;
                mStatus = 2;
                isPlay = false;
                holder.mPreviewLin.setVisibility(View.VISIBLE);
                holder.mStateTv.setVisibility(View.GONE);
               headHolder.leftBtnImg1.setImageResource(R.drawable.online_play_video_icon);
                headHolder.leftBtnImg1.setVisibility(View.VISIBLE);
                mHandler1.removeCallbacks(ProgressRunnable);
                mHandler1.removeCallbacks(runnable);
                mEZPlayer = null;
                setState();
                mOnCameraMonitorListener.onStopTime(streamFlow);

            }
        }

        /**
         * Only sets status 2 and shows the text over the preview. It does not release a player, so
         * callers that had one stop it first.
         */
        public void errorYSP(String error) {
            mStatus = 2;
            holder.mPreviewLin.setVisibility(View.VISIBLE);
            holder.mStateTv.setVisibility(View.VISIBLE);
            holder.mStateTv.setText(error);
        }

        /**
         * Handles the SDK player messages that arrive through setHandler, plus the one-second
         * timer tick. Codes 100, 125, 126 and 127 show 20, 40, 60 and 80 percent, and 102 shows
         * 100. Codes 103, 112 and 395404 stop play and report their arg1 code. MSG_PLAY_UI_UPDATE
         * shares this handler, so its value must differ from these codes.
         */
        @Override
        public boolean handleMessage(Message message) {
            Log.d("handler", "handleMessage:" + message.what);
            switch (message.what) {
                case 100:
                    updateLoadingProgress(20);
                    break;
                case 103:
                    errormsg("播放失败", message.arg1);

                    break;
                case 125:
                    updateLoadingProgress(40);
                    break;
                case 126:
                    updateLoadingProgress(60);
                    break;
                case 127:
                    updateLoadingProgress(80);
                    break;
                case 102:
                    updateLoadingProgress(100);
                    // With a time limit, the rest runnable is scheduled time seconds after full
                    // buffering, e.g. time 600 posts it after 600000 ms. The flow baseline and
                    // tick count start here, and isPlay turns on counting in the timer tick.
                    if (time!=-1) {
                        mHandler1.postDelayed(runnable, time * 1000);
                        if (mEZPlayer != null) {
                            lastStreamFlow = mEZPlayer.getStreamFlow();
                            String terminalId = mEZOpenSDK.getTerminalId();
                            cumStreamTime = 0;
                            upStreamTime = mCameraStateModel.getData().getCheck_time();

                            isPlay = true;

                            mOnCameraMonitorListener.onStart(dataList.get(curPosition).getId(),TextUtils.isEmpty(dataList.get(curPosition).getLive_id())?"":dataList.get(curPosition).getLive_id(),
                                    TextUtils.isEmpty(mCameraStateModel.getData().getWatch_id())?"":mCameraStateModel.getData().getWatch_id(),user.getData().getId(),mCameraStateModel.getData().getCheck_time(),terminalId,qualityName,backPlafromQulityName,remark);

                        }
                    }

                    // Sound is applied on every full-buffer message, with or without a time limit.
                    setRealPlaySound();
                    break;
                case 112:
                    errormsg("图片加密，请联系晨曦视客服！", message.arg1);
                    break;
                case 395404:
                    errormsg("当前设备不在线", message.arg1);
                    break;
                case MSG_PLAY_UI_UPDATE://每秒统计流量，到达上报间隔时上报
                    Log.e("MSG_PLAY_UI_UPDATE","cumStreamTime = "+cumStreamTime+"  lastStreamFlow = "+lastStreamFlow);
                    if (mEZPlayer != null && isPlay) {
                        cumStreamTime++;
                        long streamFlow = mEZPlayer.getStreamFlow();
                        // A counter below the baseline, as after a new player, is rebased rather
                        // than reported as a negative change.
                        if (streamFlow < lastStreamFlow) {
                            lastStreamFlow = streamFlow;
                        }
                        // With upStreamTime 30, a report goes out every 30 ticks, about once every
                        // 30 seconds, and carries the player's cumulative flow.
                        if (cumStreamTime >= upStreamTime) {
                            cumStreamTime = 0;
                            long curStreamFlow = streamFlow - lastStreamFlow;
                            mOnCameraMonitorListener.onUpStreamFlow(streamFlow);
                            lastStreamFlow = streamFlow;
                        }
                    }
                    break;
                default:
                    break;

            }
            // Returning false leaves the message unconsumed; mHandler defines no handleMessage of
            // its own, so nothing else runs.
            return false;
        }

        /**
         * Rest timer: stops the stream and blocks the row for longtime seconds. restPosition is
         * captured so the re-enable applies to the same row even if another row is chosen
         * meanwhile. curPosition must be a valid row when this fires.
         */
        private Runnable runnable = new Runnable() {
            @Override
            public void run() {
                final int restPosition = curPosition;
                ispalyList.set(restPosition, false);
                stopYSP();
                errorYSP("休息一会再看哦~");
                mHandler1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ispalyList.set(restPosition, true);
                        headHolder.leftBtnImg1.setVisibility(View.VISIBLE);
                        holder.mStateTv.setVisibility(View.GONE);
                    }
                }, longtime * 1000);
            }
        };

        /**
         * Skipped from stopYSP until the next startYSP, so a late player message cannot mark a
         * stopped player as playing. Each call sets status 3, sets a 4x zoom limit over the
         * surface size and resets the zoom to the full picture.
         */
        void updateLoadingProgress(int pro) {
            if (!isClickStop) {
                holder.mStateTv.setText("正在缓冲..." + String.valueOf(pro) + "%");
                mStatus = 3;
                mRealPlayTouchListener.setSacaleRect(4.0f, 0, 0, holder.mYsplayerSv.getWidth(), holder.mYsplayerSv.getHeight());
                setPlayScaleUI(1.0f, null, null);
                if (pro == 100) {
                    mHandler1.removeCallbacks(ProgressRunnable);
                    holder.mStateTv.setText("");
                    holder.mPreviewLin.setVisibility(View.GONE);
                }
            }
        }


        /**
         * Stops play, shows live_msg with the SDK code appended, and, when a presenter is set,
         * reports the failure with the current row's camera fields. Status is also set here
         * because stopYSP changes nothing when there is no player. curPosition must be a valid
         * row.
         */
        void errormsg(String msg, int type) {
            mStatus = 2;
            stopYSP();
            holder.mStateTv.setVisibility(View.VISIBLE);
            holder.mStateTv.setText(live_msg + type);
            if (mPresenter != null)
                mPresenter.addCamState(mContext, user.getToken(), user.getData().getId(), dataList.get(curPosition).getId(), dataList.get(curPosition).getName(), dataList.get(curPosition).getYs_camera_id(), dataList.get(curPosition).getYs_serial_number(), String.valueOf(type));
        }


        /**
         * A player started before the surface existed receives it here; hold keeps the latest
         * holder.
         */
        @Override
        public void surfaceCreated(SurfaceHolder arg0) {
            if (mEZPlayer != null) mEZPlayer.setSurfaceHold(arg0);
            hold = arg0;
        }


        /**
         * Playback stops when the surface goes away, so the player is released along with it.
         */
        @Override
        public void surfaceDestroyed(SurfaceHolder arg0) {
            arg0.getSurface().release();
            stopYSP();
        }

        /**
         * Fixes the buffer to the new size and keeps the holder.
         */
        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            surfaceHolder.setFixedSize(width, height);
            hold = surfaceHolder;
        }

    }


}
