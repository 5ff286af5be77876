/*
 * Shows a tab of the user's cameras as live-video tiles. initData gets an access token, either
 * from Cache or by an HTTP fetch on a background thread, and then calls loadData. loadData fetches
 * the camera list on another thread and posts a status string to a main-thread Handler, which
 * rebuilds the FlowLayout with one tile per JSON entry. Each tile is driven by a YSPlayer stored
 * as the tile view's tag; it binds the tile's widgets, prepares an EzvizAPI player on its
 * SurfaceView and handles play, stop and full-screen clicks. stopAllCamera walks those tags to
 * reset every tile, and runs before a rebuild, on resume and on destroy.
 */
package com.valvitia.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valvitia.R;
import com.valvitia.core.Cache;
import com.valvitia.lebaoshi.YSPlayerActivity;
import com.valvitia.util.BasicApacheHttpClinet;
import com.valvitia.util.BasicUtilClass;
import com.valvitia.util.JSONTool;
import com.valvitia.util.RegexUtil;
import com.valvitia.view.FlowLayout;
import com.videogo.openapi.EzvizAPI;
import com.videogo.realplay.RealPlayerHelper;
import com.videogo.realplay.RealPlayerManager;
import com.videogo.util.LogUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LebaoshiFragment extends Fragment {
    private View rootView;
    private String TAG = "LebaoshiFragment";
    //应用APPkey
    private static String APP_KEY = "YOUR_APP_KEY";
    //API基址
    private static String API_URL = "https://open.ys7.com";
    private static String WEB_URL = "https://auth.ys7.com";

    /**
     * Static and read by every YSPlayer in initYSP; it is set from Cache or from the fetched
     * response before loadData runs, so tiles are built only after a token has been assigned.
     */
    private static String accessToken;

    /**
     * Camera entries from the last successful list response. The worker thread in loadData fills
     * it, and the Handler reads it once status "1" arrives, building one tile per entry in list
     * order.
     */
    private ArrayList<JSONObject> list_online;

    private FlowLayout fl_lebaos_list;

    private Activity mActivity;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept when the fragment's view is recreated, so it may still be
        // attached to the previous container; it is detached first because a view that already has
        // a parent cannot be added to another.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.main_tab_lebaoshi_fragment, container, false);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run before initData, because the loadData result handler writes into
        // fl_lebaos_list.
        initView();
        initData();
    }


    private void initView() {
        fl_lebaos_list = (FlowLayout) rootView.findViewById(R.id.fl_lebaos_list);
    }


    private void initData() {
        if (list_online == null)
            list_online = new ArrayList<JSONObject>();

        final Cache c = Cache.getInstance();

        // The network is consulted only when no token is cached; if the device is offline, only
        // checkhttp runs and no list is loaded.
        if (RegexUtil.isNull(c.getAccessToken())) {
            if (!BasicApacheHttpClinet.isNetworkAvailable(getActivity())) {
                BasicApacheHttpClinet.checkhttp(getActivity());
            } else {
                // This Handler is created on the main thread, so handleMessage runs there and may
                // touch views. A null or empty body from the token URL shows a failure toast and
                // finishes the host activity; any other body is cached as the token and the list
                // is loaded.
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        Object obj = msg.obj;
                        if (obj == null || "".equals(obj)) {

                            BasicUtilClass.toast(getActivity(), "获取数据失败。");
                            getActivity().finish();
                        } else {
                            accessToken = obj.toString();
                            c.setAccessToken(accessToken);
                            loadData();
                        }
                    }
                };
                // 在后台线程获取 accessToken
                Thread userThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        BasicApacheHttpClinet httpHelper = new BasicApacheHttpClinet();
                        // getString needs the fragment to be attached; the raw response body is
                        // later used as the token as it stands.
                        final String get_url = getString(R.string.accessToken_url);
                        String ret = BasicApacheHttpClinet.httpGet(get_url);
                        Message msg = new Message();
                        msg.arg1 = 0;
                        msg.obj = ret;
                        handler.sendMessage(msg);


                    }

                });
                userThread.start();
            }
        } else {
            this.accessToken = c.getAccessToken();
            loadData();
        }
    }


    /**
     * Runs the camera-list request off the main thread and reports the outcome as a status string.
     * "-10" means no network, "-99" any exception on the worker, "-2" and "-1" are echoed from the
     * server, "2" is JSON without "info", "0" is unparsable JSON, and "1" means list_online was
     * refreshed.
     */
    public void loadData() {
        final Handler hd = new Handler() {

            // 在主线程处理结果并更新UI
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                // String.valueOf turns a null obj into "null", which matches no branch, so nothing
                // is shown.
                String res = String.valueOf(msg.obj);

                try {

                    if (res.equals("-10")) {
                        Toast.makeText(rootView.getContext(), "网络异常，登陆失败！", 2000).show();
                    } else if (res.equals("-99")) {
                        Toast.makeText(rootView.getContext(), "网络异常！", 2000).show();

                    } else if (res.equals("-2")) {
                        Toast.makeText(rootView.getContext(), "没有获取到用户授权摄像头！", 2000).show();

                    } else if (res.equals("-1")) {
                        Toast.makeText(rootView.getContext(), "获取用户信息失败！", 2000).show();

                    }

                    //上线摄像头操作---------------------------------------------------------
                    else if (res.equals("2")) {
                        Toast.makeText(rootView.getContext(), "没有视频数据！", 2000).show();

                        // The tip view is looked up in the host activity's layout, not in
                        // rootView.
                        TextView tv_tip = (TextView) mActivity.findViewById(R.id.tv_tip);
                        tv_tip.setText("没有视频数据！");
                        tv_tip.setVisibility(View.VISIBLE);
                    } else if (res.equals("0")) {
                        Toast.makeText(rootView.getContext(), "数据解析异常", 2000).show();

                    } else if (res.equals("1")) {
                        // Old tiles are stopped before they are removed so their players stop
                        // streaming. Each new tile keeps its YSPlayer as the view tag, which is
                        // how stopAllCamera finds it later.
                        stopAllCamera();
                        fl_lebaos_list.removeAllViews();
                        for (int i = 0; i != list_online.size(); i++) {
                            View cv = View.inflate(mActivity, R.layout.lebaoshi_video_online_item, null);
                            JSONObject jsonObj = (JSONObject) list_online.get(i);
                            YSPlayer ysplayer = new YSPlayer(getActivity(), cv, jsonObj);
                            cv.setTag(ysplayer);
                            fl_lebaos_list.addView(cv);
                        }
                    }


                } catch (Exception ex) {
                    Toast.makeText(rootView.getContext(), "网络异常", 2000).show();
                    ex.printStackTrace();
                }
            }
        };

        new Thread(new Runnable() {

            public void run() {
                try {

                    BasicApacheHttpClinet net = new BasicApacheHttpClinet();
                    Context context = rootView.getContext();


                    if (net.haveInternet(context)) {
                        BasicApacheHttpClinet httpHelper = new BasicApacheHttpClinet();
                        String url = getString(R.string.base_url);
                        // The request URL is the base_url resource, then the camera-list path,
                        // then the user id from Cache.
                        url = url + "teacher/android/v1/camera_list.php?user_id=" + Cache.getInstance().getUserId();

                        String res_online = BasicApacheHttpClinet.httpGet(url);
                        // trim lets a body with surrounding whitespace still match the "-2" and
                        // "-1" sentinels; a null body would throw here and be reported as "-99" by
                        // the outer catch.
                        res_online = res_online.trim();

                        if ("-2".equals(res_online)) {
                            Message msg = new Message();
                            msg.obj = "-2";
                            hd.sendMessage(msg);

                        } else if ("-1".equals(res_online)) {

                            Message msg = new Message();
                            msg.obj = "-1";
                            hd.sendMessage(msg);
                        } else {

                            try {
                                JSONObject js = new JSONObject(res_online);

                                // A valid object without "info", for example {"status":0}, is
                                // reported as status "2" (no video data).
                                if (js.has("info")) {


                                    // If "info" is not an array, this cast throws, and the inner
                                    // catch reports status "0".
                                    JSONArray jas = (JSONArray) js.get("info");


                                    // The list is cleared and refilled on this worker thread, and
                                    // the "1" message is sent only after the loop completes, so
                                    // the handler sees the full list.
                                    list_online.clear();
                                    for (int i = 0; i < jas.length(); i++) {
                                        // opt returns the raw element; an element that is not an
                                        // object makes the cast throw, which ends in status "0"
                                        // with the list partly filled.
                                        JSONObject temp = (JSONObject) jas.opt(i);
                                        list_online.add(temp);
                                    }

                                    Message msg = new Message();
                                    msg.obj = "1";
                                    hd.sendMessage(msg);
                                } else {

                                    Message msg = new Message();
                                    msg.obj = "2";
                                    hd.sendMessage(msg);
                                }
                            } catch (Exception ex) {
                                Message msg = new Message();
                                msg.obj = "0";
                                hd.sendMessage(msg);
                                ex.printStackTrace();
                            }
                        }


                    } else {

                        Message msg = new Message();
                        msg.obj = "-10";
                        hd.sendMessage(msg);

                    }

                } catch (Exception e) {

                    Message msg = new Message();
                    msg.obj = "-99";
                    hd.sendMessage(msg);
                }
            }
        }).start();
    }


    /**
     * Resets every tile to its idle look: play button, preview image and name are shown, and the
     * status is emptied but left visible. It then stops each tile's stream. Every child must carry
     * a YSPlayer tag, as set in the "1" branch of loadData.
     */
    private void stopAllCamera() {

        int size = fl_lebaos_list.getChildCount();
        for (int i = 0; i != size; i++) {
            View cv = fl_lebaos_list.getChildAt(i);
            YSPlayer ysPlayer = (YSPlayer) cv.getTag();

            if (ysPlayer.iv_bofang_btn != null)
                ysPlayer.iv_bofang_btn.setVisibility(View.VISIBLE);

            if (ysPlayer.img_view != null)
                ysPlayer.img_view.setVisibility(View.VISIBLE);

            if (ysPlayer.tv_camera != null)
                ysPlayer.tv_camera.setVisibility(View.VISIBLE);


            if (ysPlayer.tv_state != null) {
                ysPlayer.tv_state.setText("");
                ysPlayer.tv_state.setVisibility(View.VISIBLE);
            }

            // box is still null if initYSP threw before getInstance returned, so such tiles skip
            // the stop call.
            if (ysPlayer.box != null && ysPlayer.mRealPlayerHelper != null)
                ysPlayer.mRealPlayerHelper.stopRealPlayTask(ysPlayer.mRealPlayMgr);
        }
    }

    /**
     * Returning to this tab, for example from the full-screen player, leaves every tile stopped
     * and idle.
     */
    @Override
    public void onResume() {
        //刷新页面时关闭摄像头
        stopAllCamera();

        super.onResume();
    }

    @Override

    public void onDestroy() {
        //销毁页面时关闭摄像头
        stopAllCamera();
        super.onDestroy();
    }


    /**
     * One camera tile. It binds the item layout's widgets and holds that tile's player objects.
     * The constructor registers it as the click listener for three views and as the callback of
     * the player's Handler.
     */
    private class YSPlayer implements View.OnClickListener, SurfaceHolder.Callback,
            Handler.Callback, View.OnTouchListener {


        private EzvizAPI box = null;
        private RealPlayerManager mRealPlayMgr = null;
        private RealPlayerHelper mRealPlayerHelper = null;

        private Handler mHandler = null;

        private Activity mActivity;
        private View mView;

        /**
         * "0" blocks both playback and full screen; any other value, null included, allows them.
         */
        private String isCanWatch = "0";

        private Application mApplication;

        private Context mContext;


        TextView tv_camera;
        SurfaceView sv_realplay;
        TextView tv_state;

        ImageView img_view;
        ImageView iv_bofang_btn;
        ImageView iv_fulls_btn;

        TextView tv_camera_times;

        //摄像头名称
        private String camera_name;
        private String camera_id;


        public YSPlayer(final Activity activity, View cv, JSONObject jsonObj) {
            this.mActivity = activity;
            this.mView = cv;

            this.isCanWatch = "0";
            this.mApplication = mActivity.getApplication();
            this.mContext = mActivity.getApplicationContext();

            //初始控件
            tv_camera = (TextView) mView.findViewById(R.id.tv_camera);
            sv_realplay = (SurfaceView) mView.findViewById(R.id.sv_realplay);
            sv_realplay.setVisibility(View.VISIBLE);
            tv_state = (TextView) mView.findViewById(R.id.tv_state);
            img_view = (ImageView) mView.findViewById(R.id.img_view);
            iv_bofang_btn = (ImageView) mView.findViewById(R.id.iv_bofang_btn);
            iv_fulls_btn = (ImageView) mView.findViewById(R.id.iv_fulls_btn);
            tv_camera_times = (TextView) mView.findViewById(R.id.tv_camera_times);

            camera_name = JSONTool.get(jsonObj, "name");
            camera_id = JSONTool.get(jsonObj, "camera_id");
            // This replaces the "0" default with the server's value.
            isCanWatch = JSONTool.get(jsonObj, "isCanWatch");

            tv_camera.setText(camera_name);

            // When camera_times is present, each entry is appended as "start~end | ". Two windows
            // 08:00-11:00 and 14:00-17:00 give "08:00~11:00 | 14:00~17:00 | ". A malformed entry
            // ends the loop but keeps the text built so far. Without the key, the all-day-open
            // text is shown.
            if (jsonObj.has("camera_times")) {
                tv_camera_times.setText("");
                try {
                    JSONArray timesJson = jsonObj.getJSONArray("camera_times");

                    for (int k = 0; k != timesJson.length(); k++) {
                        JSONObject times = timesJson.getJSONObject(k);
                        String strTime = times.getString("startTime");
                        String endTime = times.getString("endTime");

                        tv_camera_times.setText(tv_camera_times.getText() + strTime + "~" + endTime + " | ");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                tv_camera_times.setText("全天开放");
            }


            //事件
            iv_bofang_btn.setOnClickListener(this);
            sv_realplay.setOnClickListener(this);
            iv_fulls_btn.setOnClickListener(this);

            // Running initYSP here wires the player to the surface and handler before any click
            // can arrive.
            initYSP();
        }


        /**
         * Initialises the SDK with the app key and server URLs and gives it the shared
         * accessToken. It then builds this tile's RealPlayerManager on the tile's surface, with
         * this object handling its messages, and turns sound off. Any exception is only shown as a
         * toast.
         */
        private void initYSP() {


            try {

                EzvizAPI.init(mApplication, APP_KEY);
                box = EzvizAPI.getInstance();
                box.setServerUrl(API_URL, WEB_URL);
                box.setAccessToken(accessToken);

                mRealPlayerHelper = RealPlayerHelper.getInstance(mApplication);
                mRealPlayMgr = new RealPlayerManager(mContext);
                mRealPlayMgr.setPlaySurface(sv_realplay.getHolder());
                // The tile is constructed on the main thread, so this Handler uses the main looper
                // and handleMessage may update views directly.
                mHandler = new Handler(this);
                mRealPlayMgr.setHandler(mHandler);

                // 关闭声音
                if (mRealPlayMgr.isSoundOpen()) {
                    mRealPlayMgr.closeSound();
                }

                mRealPlayerHelper.setVedioModeTask(mRealPlayMgr, mHandler, 0);
            } catch (final Exception ex) {
                Toast.makeText(mActivity, ex.toString(), 3000).show();
            }
        }


        /**
         * Triggered by the play button. When watching is allowed, initYSP runs again so the tile
         * gets a fresh RealPlayerManager on its surface before the stream for camera_id starts.
         */
        private void startYSP() {

            if ("0".equals(this.isCanWatch)) {
                iv_bofang_btn.setVisibility(View.GONE);
                tv_state.setVisibility(View.VISIBLE);
                tv_state.setText("当前视频不可观看");

            } else {
                iv_bofang_btn.setVisibility(View.GONE);
                tv_state.setVisibility(View.VISIBLE);
                tv_state.setText("乐宝视欢迎您,正在加载...");

                initYSP();
                mRealPlayerHelper.startRealPlayTask(mRealPlayMgr, camera_id);
            }
        }

        private void stopYSP() {
            iv_bofang_btn.setVisibility(View.VISIBLE);
            if (mRealPlayerHelper != null && mRealPlayMgr != null)
                mRealPlayerHelper.stopRealPlayTask(mRealPlayMgr);
        }

        /**
         * When watching is allowed, every tile is stopped first so that only the full-screen
         * activity plays; it receives camera_id and isCanWatch as extras.
         */
        private void fullsYSP() {

            if ("0".equals(this.isCanWatch)) {

                BasicUtilClass.toast(getActivity(), "当前视频不可观看");
                iv_bofang_btn.setVisibility(View.GONE);
                tv_state.setVisibility(View.VISIBLE);
                tv_state.setText("当前视频不可观看");

            } else {

                stopAllCamera();
                Intent it = new Intent();
                it.setClass(rootView.getContext(), YSPlayerActivity.class);
                it.putExtra("camera_id", camera_id);
                it.putExtra("isCanWatch", isCanWatch);
                startActivity(it);
            }

        }


        @Override
        public boolean handleMessage(Message msg) {
            LogUtil.infoLog("handler", "handleMessage:" + msg.what);
            switch (msg.what) {
                case 100:
                    updateLoadingProgress(20);
                    break;
                case 102:
                    updateLoadingProgress(100);
                    break;
                case 103:
                    errormsg("播放失败", msg.arg1);
                    break;
                case 112:
                    errormsg("图片加密，请联系乐宝视客服！", msg.arg1);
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
                default:
                    break;
            }
            return false;
        }

        // 更新加载进度
        void updateLoadingProgress(int pro) {
            tv_state.setText("正在缓冲..." + String.valueOf(pro) + "%");
            if (pro == 100) {
                tv_state.setText("");
                tv_state.setVisibility(View.INVISIBLE);
                img_view.setVisibility(View.INVISIBLE);
                tv_camera.setVisibility(View.INVISIBLE);
            }
        }

        // 错误信息处理
        void errormsg(String msg, int code) {
            tv_state.setText(msg + "\t，错误码:" + code);
            // These two codes replace the generic message with the device-offline text.
            if (code == 380121 || code == 340404)
                tv_state.setText("当前设备不在线");

        }


        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                   int height) {

            Log.i(TAG, "surfaceChanged ");

        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Log.i(TAG, "surfaceCreated ");
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.i(TAG, "surfaceDestroyed ");

            // Stopping here also brings the play button back, so the user can restart once a
            // surface exists again.
            stopYSP();

        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }

        @Override
        public void onClick(View v) {
            // Tapping the live surface stops playback, the play button starts it, and the
            // full-screen button opens the separate player activity.
            switch (v.getId()) {
                case R.id.sv_realplay:
                    stopYSP();
                    break;
                case R.id.iv_bofang_btn:
                    startYSP();
                    break;
                case R.id.iv_fulls_btn:
                    fullsYSP();
                    break;
            }

        }

    }
}
