/*
 * Runs the launch screen. It loads the cached launch-ad config for the stored user and shows its
 * unexpired ads with pictures in a pager with a skip countdown, or a static image when there are
 * none, then routes to the main screen or the login screen. onCreate builds the pages and sums
 * their seconds. onResume asks HomePresenter for the IP list; the IpListModel callback starts
 * auto-login on its first arrival (or the login screen when offline) and restarts the countdown
 * each time. A login result returns through onLoadComplete, and ToMain reports a skip, guarded by
 * isToMain and GUIDVIEW_STAUTE, before leaving.
 */
package com.velneto.ui.index;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.lib.utils.CacheUtils;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.IpListModel;
import com.velneto.model.common.LaunchConfModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomePresenter;
import com.velneto.presenter.user.UserPresenter;
import com.velneto.ui.main.MainActivity;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.MD5;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;

public class WelcomeActivity extends AppCompatActivity implements ILoadPVListener, ViewPager.OnPageChangeListener, View.OnClickListener
{
    private Context mContext = WelcomeActivity.this;
    UserPresenter mPresenter = new UserPresenter(WelcomeActivity.this);
    private SharedPreferences mSp;
    /**
     * Stored plain password, kept between autoLogin and the login result so onLoadComplete can
     * write it back onto the returned user before saving.
     */
    private String pwd;
    @InjectView(R.id.id_loading_img)
    ImageView mLoadingImg;
    @InjectView(R.id.id_view_paper)
    ViewPager mViewPager;
    @InjectView(R.id.id_to_mian)
    TextView mToMain;
    @InjectView(R.id.id_welcome_btn)
    TextView welcomeBtn;

    //当前页
    private int currentItem = 0;
    //最大页
    private int maxSize = 0;


    /**
     * Created in slipToMain during onCreate. dispatchTouchEvent feeds it every touch, so it must
     * exist before the first one arrives.
     */
    public GestureDetector mGestureDetector;

    //启动序列
    private Boolean isToWeb = false;
    /**
     * Set once the activity commits to leaving. It stops the countdown from reposting and blocks
     * the ad click and repeated skip clicks.
     */
    private Boolean isToMain = false;
    /**
     * True while the last ad page counts as reached, which keeps the welcome button visible.
     * onCreate sets it directly when there is only one page.
     */
    private Boolean isMax = false;
    /**
     * Becomes true only after a successful login result. ToMain uses it to choose MainActivity
     * over the login screen.
     */
    private Boolean isHaveLogin = false;
    private Boolean isFirstFoucsChange = false;

    private UserInfoModel user;
    //广告页数
    private List<View> views = new ArrayList<>();
    //状态
    private int GUIDVIEW_STAUTE = 0;
    //是否是第一次进入
    boolean isFirstIn = true;

    /**
     * Sets the current account before anything else, because loadUserInfo reads from the database
     * that setCurAccount selects. The ad pager appears only when a cached config exists and the
     * network is connected. Every other path shows the static image and hides both buttons,
     * leaving navigation to the IP-list callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_activity_layout);
        ButterKnife.inject(this);
        //根据乐宝编号跟新当前数据库
        String account = (String) CacheUtils.getInstance().loadCache(StaticDataUtils.USER_ACCOUNT);
        LebaoDataBase.getInstance(LebaosApplication.getInstance()).setCurAccount(account);
        // The gesture detector has to exist here, before any touch reaches dispatchTouchEvent.
        slipToMain();
        mContext = WelcomeActivity.this;
        mSp = getSharedPreferences(StaticDataUtils.SPNAME, Context.MODE_PRIVATE);
        homePresenter = new HomePresenter(WelcomeActivity.this);
        //判断是否有当前用户
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();

        // The cache key ends with the user's account, so each account keeps its own launch config.
        // Without a stored user there is no config.
        if (user != null)
        {
            //拿到本地model
            model = (LaunchConfModel) CacheUtils.getInstance().loadCache(StaticDataUtils.LAUNCHCONF + user.getData().getAccount());
        }
        else
        {
            model = null;
        }

        if (model != null && CommonUtil.isNetworkConnected(mContext))
        {
            mLoadingImg.setVisibility(View.GONE);
            mViewPager.setVisibility(View.VISIBLE);
            //计算广告启动页时间
            for (int i = 0; i < model.getData().size(); i++)
            {
                try
                {
                    //过期时间
                    Date date1 = formatter.parse(model.getData().get(i).getEnd_date());
                    //当前时间
                    Date date2 = new Date();
                    // The end date parses to the start of that day, so an entry ending today is
                    // already dropped. Only entries with a picture get a page, so launchImgList
                    // follows the pages and the countdown counts their seconds.
                    if (date2.getTime() <= date1.getTime() && !TextUtils.isEmpty(model.getData().get(i).getPic()))
                    {
                        // Example: two live ads of 3 and 5 seconds give a countDownTime of 8.
                        countDownTime += Integer.parseInt(model.getData().get(i).getSeconds());
                        launchImgList.add(model.getData().get(i));
                    }
                } catch (ParseException e)
                {
                    e.printStackTrace();
                }
            }

            // GUIDVIEW_STAUTE 1 means an ad is showing and has not been reported. An ad click
            // moves it to 2 and a skip in ToMain moves it to 3, so each launch reports at most one
            // of the two.
            if (launchImgList.size() > 0)
            {
                //设置广告点击状态
                GUIDVIEW_STAUTE = 1;
                //广告页不为空进入，进入广告页
                maxSize = launchImgList.size();

                for (int i = 0; i < launchImgList.size(); i++)
                {
                    // Every entry has already passed the picture check above, so each one gets a
                    // page. views.get(i) therefore lines up with launchImgList.get(i), which is
                    // what currentItem indexes.
                    if (launchImgList.get(i).getPic() != null && !launchImgList.get(i).getPic().equals(""))
                    {
                        View view = LayoutInflater.from(this).inflate(R.layout.guid_view, null);
                        // The lookup runs inside the inflated page, so this id finds the page's
                        // own image and not the activity's loading image.
                        ImageView img = (ImageView) view.findViewById(R.id.id_loading_img);
                        //设置显示内容
                        Glide.with(mContext).load(Api.getUrl(launchImgList.get(i).getPic())).into(img);
                        // The listener reads currentItem when the click happens, not the loop
                        // index, so it always acts on the page now visible.
                        img.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                //广告页有链接时点击跳转
                                if (GUIDVIEW_STAUTE == 1 && !isToMain && launchImgList.size() > 0 && launchImgList.get(currentItem).getPic_link() != null && !launchImgList.get(currentItem).getPic_link().equals(""))
                                {
                                    // Reaching here needs state 1, no exit under way, and a
                                    // non-empty link on the current page. isToWeb makes the next
                                    // countdown tick post nothing, which freezes the count while
                                    // the browser is open. State 2 prevents a second report.
                                    isToWeb = true;
                                    GUIDVIEW_STAUTE = 2;
                                    //调取接口
                                    homePresenter.getLaunchConfMaits(mContext, launchImgList.get(currentItem).getId(), "1", getIP(mContext));
                                    //点击访问,用默认浏览器访问网址
                                    Uri uri = Uri.parse(launchImgList.get(currentItem).getPic_link());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    //启动浏览器
                                    startActivity(intent);
                                }
                            }
                        });
                        // The pages are attached to the pager directly and also kept in views.
                        // This is why instantiateItem removes a page before adding it: a view that
                        // already has a parent cannot be added again.
                        mViewPager.addView(view);
                        views.add(view);
                    }
                }
                adapter = new ViewPagerAdapter();
                mViewPager.setAdapter(adapter);
                // Keeps currentItem in step with the visible page.
                mViewPager.setOnPageChangeListener(this);

                // With a single ad there is nothing to swipe to, so the welcome button shows at
                // once. The fling handler's last branch leaves isMax alone when maxSize is 1.
                if (maxSize == 1)
                {
                    //设置为最后一位
                    isMax = true;

                    welcomeBtn.setVisibility(View.VISIBLE);
                }
                else
                {
                    welcomeBtn.setVisibility(View.GONE);
                }
            }
            else
            {
                // The config exists but no ad is live or has a picture, so this falls back to the
                // same static screen as having no config.
                mLoadingImg.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.GONE);
                mToMain.setVisibility(View.GONE);
                welcomeBtn.setVisibility(View.GONE);
            }
        }
        else
        {
            mLoadingImg.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.GONE);
            mToMain.setVisibility(View.GONE);
            welcomeBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 获取IP地址
     *
     * @return 本地IP地址
     */
    public static String getIP(Context context)
    {
        try
        {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); )
            {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); )
                {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address)
                    {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex)
        {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Runs on first start and on every return, for example from the browser after an ad click.
     * Each IP-list result restarts the countdown from its remaining value, but only the first one
     * starts the login flow.
     */
    @Override
    protected void onResume()
    {
        super.onResume();

        homePresenter.getIpList(mContext);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    /**
     * Logs in with the stored password only when auto-login is on, an account is cached and the
     * user record holds a password. Otherwise it leaves for login at once only when there are no
     * ads. With ads, the countdown or a skip reaches ToMain, which calls skipLogin because
     * isHaveLogin is still false.
     */
    private void autoLogin()
    {

        //如果关闭则不自动登录
        boolean isLogin = mSp.getBoolean(StaticDataUtils.ISLOGIN, false);
        String account = (String) CacheUtils.getInstance().loadCache(StaticDataUtils.USER_ACCOUNT);
        //如果未开启自动登录，或者帐号为空走登录界面
        if (isLogin && !TextUtils.isEmpty(account))
        {
            //根据乐宝编号跟新当前数据库
            LebaoDataBase.getInstance(LebaosApplication.getInstance()).setCurAccount(account);
            UserInfoModel user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
            if (user != null && !TextUtils.isEmpty(user.getData().getPassword()))
            {
                //自动登录
                String phone = user.getData().getAccount();
                pwd = user.getData().getPassword();

                String imei = getIMEI();
                String version = getVersion();
                // An empty Android release string falls back to "5.0" before it is sent.
                if (TextUtils.isEmpty(version))
                {
                    version = "5.0";
                }
                // The password goes through MD5.MD5Pwd together with the phone, while pwd keeps
                // the stored value so it can be saved again later.
                mPresenter.login(mContext, phone, MD5.MD5Pwd(phone, pwd), imei, version);
            }
            else
            {
                //没有登录跳转登录
                isHaveLogin = false;
                // The list check is what decides: without ads go to login now, and with ads leave
                // the exit to the countdown or a skip.
                if (!isHaveLogin && launchImgList != null && launchImgList.size() == 0)
                {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    finish();
                }

            }

        }
        else
        {
            //没有登录跳转登录
            isHaveLogin = false;
            if (!isHaveLogin && launchImgList != null && launchImgList.size() == 0)
            {
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                finish();
            }

        }
    }

    /**
     * Sets isToMain first so the countdown, the ad click and both buttons stop acting. A skip
     * while the state is 1 reports the current ad with "0"; that state implies a non-empty list,
     * so the get is in range. It then opens MainActivity after a successful login, otherwise the
     * login screen.
     */
    private void ToMain()
    {
        isToMain = true;
        mToMain.setVisibility(View.GONE);
        welcomeBtn.setVisibility(View.GONE);
        //点击跳过统计点击启动页
        if (GUIDVIEW_STAUTE == 1)
        {
            GUIDVIEW_STAUTE = 3;
            //调取接口
            homePresenter.getLaunchConfMaits(getApplicationContext(), launchImgList.get(currentItem).getId(), "0", getIP(mContext));
        }

        if (isHaveLogin)
        {
            mContext.startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        else
        {
            //没有登录跳转登录
            skipLogin();
        }
    }

    /**
     * Without ads it waits one second on a worker thread before opening the login screen. With ads
     * it cancels the pending countdown tick instead.
     */
    private void skipLogin()
    {
        new Thread(new Runnable()
        {
            public void run()
            {
                try
                {
                    //有广告页就不睡眠，没有就睡眠
                    if (launchImgList.size() == 0)
                    {
                        Thread.sleep(1000);
                    }
                    else
                    {
                        //移除倒计时回调
                        countDownHandler.removeCallbacks(countDownRunnable);
                    }
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    finish();
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private String getIMEI()
    {
        return LebaosApplication.getInstance().getThisImei();
    }

    private String getVersion()
    {
        return Build.VERSION.RELEASE;
    }

    HomePresenter homePresenter;

    /**
     * Dispatches on the result type. An HTTP error shows its message and goes to login, a
     * UserInfoModel completes auto-login, and an IpListModel drives start-up.
     */
    @Override
    public void onLoadComplete(Object object)
    {
        if (object instanceof HttpErrorModel)
        {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            // Checked because ButterKnife.reset clears this field in onDestroy.
            if (mLoadingImg != null)
            {
                Snackbar.make(mLoadingImg, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
            }
            //跳转登录
            isToMain = true;
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();

        }
        else if (object instanceof UserInfoModel)
        {
            //请求成功 保存密码
            user = (UserInfoModel) object;
            // The stored password in pwd is written onto the returned user before saving, so the
            // next autoLogin can read it again.
            user.getData().setPassword(pwd);

            LebaoDataBase.getInstance(LebaosApplication.getInstance()).saveUserInfo(user);

            isHaveLogin = true;

            // Without ads it continues at once. With ads, the logged-in flag waits for ToMain to
            // be reached through the countdown or a skip.
            if (launchImgList != null && launchImgList.size() == 0)
            {
                ToMain();
            }
        }
        else if (object instanceof IpListModel)
        {
            if (launchImgList.size() > 0)
            {
                // Clears the pause set by an ad click so the countdown below can run again.
                // onResume requests this list on every return from the browser.
                isToWeb = false;
            }
            //ip请求成功后加载首页
            if (isFirstIn)
            {
                if (CommonUtil.isNetworkConnected(mContext))
                {
                    autoLogin();
                }
                else
                {
                    //跳转登录
                    skipLogin();
                }
            }
            // Later IP results, one per onResume, skip the login flow and only restart the
            // countdown.
            isFirstIn = false;
            //有广告页时开始倒计时
            if(launchImgList != null && launchImgList.size() >0)
            {
                // Removing any pending tick before running one directly keeps a single chain of
                // posts. Without this, each resume would add a chain and the count would speed up.
                countDownHandler.removeCallbacks(countDownRunnable);
                countDownRunnable.run();
            }
        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass)
    {

    }

    /**
     * Both ids lead to the same exit. The isToMain check makes a second tap, or a tap racing the
     * countdown, do nothing.
     */
    @OnClick({R.id.id_to_mian, R.id.id_welcome_btn})
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.id_to_mian:
                if(!isToMain)
                ToMain();
                break;
            case R.id.id_welcome_btn:
                if(!isToMain)
                ToMain();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageSelected(int position)
    {
        // currentItem indexes launchImgList for the ad click and for ToMain's report.
        currentItem = position;
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    /**
     * ViewPager管理器
     */
    public class ViewPagerAdapter extends PagerAdapter
    {
        //销毁position位置上的界面
        @Override
        public void destroyItem(View container, int position,
                                Object object)
        {
            ((ViewPager) container).removeView(views.get(position));
        }

        //初始化position位置上的视图
        @Override
        public Object instantiateItem(View container, int position)
        {
            ((ViewPager) container).removeView(views.get(position));
            ((ViewPager) container).addView(views.get(position));
            return views.get(position);
        }

        //总共的视图数量
        @Override
        public int getCount()
        {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            return view == object;
        }
    }

    //广告页
    private ViewPagerAdapter adapter;

    private LaunchConfModel model = new LaunchConfModel();
    private List<LaunchConfModel.DataBean> launchImgList = new ArrayList<>();
    //日期格式
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    //倒计时
    private int countDownTime = 0;

    /**
     * A leftward fling (start x greater than end x) while currentItem is the second-to-last page
     * shows the welcome button and sets isMax; currentItem is still the page being left. Example:
     * with maxSize 3, a leftward fling on page 1 qualifies. Any other fling hides the button and
     * clears isMax, except with a single page. Returning false reports the fling as not consumed.
     */
    private void slipToMain()
    {
        //手势滑动
        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener()
        {
            @Override
            public boolean onFling(final MotionEvent e1, final MotionEvent e2,
                                   final float velocityX, final float velocityY)
            {

                //设置触摸边界
                if ((currentItem + 2) == maxSize && ((e1.getRawX() - e2.getRawX()) > 0))
                {
                    //设置为最后一位
                    isMax = true;

                    welcomeBtn.setVisibility(View.VISIBLE);
                }
                else if (isMax && (e1.getRawX() - e2.getRawX()) > 0)
                {
                    //向左滑动时显示进入按钮
                    welcomeBtn.setVisibility(View.VISIBLE);
                }
                else if (maxSize != 1)
                {
                    isMax = false;

                    welcomeBtn.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        mGestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        // Every touch passes through the detector here before the pager handles it, so flings are
        // seen even though the pager consumes the events.
        if (mGestureDetector.onTouchEvent(event))
        {
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Clears the injected views, then removes any pending countdown tick so it cannot run
        // after the activity is destroyed.
        ButterKnife.reset(this);
        //移除倒计时回调
        countDownHandler.removeCallbacks(countDownRunnable);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Created during construction on the main thread, so its posted ticks run there and may touch
     * views.
     */
    private Handler countDownHandler = new Handler();

    /**
     * Each tick shows the remaining count, decrements it and reposts itself one second later,
     * unless paused by an ad click or an exit under way. Example: a countDownTime of 2 shows 2, 1
     * and 0 over three ticks, and the fourth tick sees -1 and calls ToMain. A paused tick posts
     * nothing, which ends the chain until the next IP-list result runs it again.
     */
    Runnable countDownRunnable = new Runnable()
    {
        public void run()
        {
            if (countDownTime >= 0)
            {
                if (!isToWeb && !isToMain)
                {
                    mToMain.setText("跳过 " + countDownTime);
                    countDownTime--;
                    countDownHandler.postDelayed(this, 1000);
                }
            }
            else
            {
                if (!isToMain)
                {
                    ToMain();
                }
            }
        }
    };
}
