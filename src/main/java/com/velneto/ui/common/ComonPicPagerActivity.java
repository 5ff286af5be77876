/*
 * Shows a swipeable full-screen gallery of the pictures passed in the Intent, one page per entry
 * in imgList. onCreate reads the extras, then initView, initData and initEvent build the views,
 * pages and listeners, and loadData shows the starting page. Each page is a DynaImgObject whose
 * views are reused by the PagerAdapter, and showImg loads a page's picture with Glide whenever
 * that page is selected. Remote pictures can be saved from the current page's drawing cache. Local
 * pictures can be opened in an editor, whose result comes back through onSuccess and rebuilds the
 * pager.
 */
package com.velneto.ui.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.common.lib.utils.Utils;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.SaveImgUtils;
import com.velneto.model.common.DynaImgObject;
import com.velneto.tusdk.SampleBase;
import com.velneto.tusdk.suit.EditMultipleComponentSample;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片加载浏览页面
 */
public class ComonPicPagerActivity extends Activity implements SampleBase.PhotoEditListener {

    /**
     * One entry per picture, built from imgList in the same order, so a pager position, img_index
     * and a list index all refer to the same picture.
     */
    private List<DynaImgObject> mDataList = new ArrayList<DynaImgObject>();
    private PagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private TextView txt_page;
    private TextView txt_des;
    private ImageView save_photo;
    private File cacheDir;
    private ProgressDialog m_Dialog;
    private TextView txt_edit;

    private MaterialDialog waitDialog;

    /**
     * Position of the picture being shown; set from the Intent extra, then updated by
     * onPageSelected and read by the save, edit and onSuccess paths.
     */
    private int img_index;//图片序号
    private Context mContext = this;
    private Activity mActivity = mContext == null ? this
            : (Activity) mContext;
    private String imgs;//全部图片组合
    /**
     * True for pictures on the device, which get the edit button; false for remote pictures, which
     * get the save button.
     */
    private boolean isLocal = true;
    private List<String> imgList;//全部图片列表

    /**
     * Created in onCreate before any load; every showImg call uses this manager.
     */
    private RequestManager requestManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, which attaches listeners to views that initView looks
        // up; loadData needs the pages and adapter that initData builds.
        setContentView(R.layout.common_pic_activity_pager);
        requestManager = Glide.with(mActivity);
        requestManager.onLowMemory();
        imgs = this.getIntent().getStringExtra("imgs");
        isLocal = this.getIntent().getBooleanExtra("is_local", true);
        img_index = this.getIntent().getIntExtra("img_index", 0);
        // Both imgs and imgList must be present in the Intent, since initData reads them without a
        // null check.
        imgList = (List<String>) getIntent().getSerializableExtra("imgList");
        initView();
        initData();
        initEvent();
        loadData();
    }

    @Override
    protected void onDestroy() {
        // The wait dialog is dismissed so that it does not stay attached to an activity that is
        // being destroyed.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        super.onDestroy();
    }

    //加载图片数据
    private void loadData() {
        photoPath = mDataList.get(img_index).url;
        // The picture is loaded directly because moving to a page that is already current raises
        // no onPageSelected callback.
        showImg(photoPath, img_index);
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(img_index);// 设置当前页面
        // Runs after setCurrentItem so the counter reads the new position.
        setPageInfo();
    }

    private void initView() {
        viewPager = (ViewPager) this.findViewById(R.id.viewPager);
        save_photo = (ImageView) this.findViewById(R.id.save_photo);
        txt_des = (TextView) mActivity.findViewById(R.id.txt_des);
        txt_page = (TextView) mActivity.findViewById(R.id.txt_page);
        txt_edit = (TextView) findViewById(R.id.id_edit_tv);
        txt_des.setVisibility(View.GONE);
        if (isLocal) {
            save_photo.setVisibility(View.GONE);
            txt_edit.setVisibility(View.VISIBLE);
        } else {
            save_photo.setVisibility(View.VISIBLE);
            txt_edit.setVisibility(View.GONE);
        }
        // The usable height is the screen height minus 25dp; showImg passes it to Api.getUrl when
        // it requests remote pictures.
        float[] screenSize = Utils.getScreenSize(mContext);
        width = (int) screenSize[0];
        height = (int) (screenSize[1] - Utils.dip2px(mContext, 25f));
    }

    private void initData() {
        imgs.split("&");
        mDataList.clear();
        // Rebuilds every page from imgList, so the list must hold the current paths before this is
        // called again from refreshHandler.
        for (int i = 0; i < imgList.size(); i++) {
            DynaImgObject io = new DynaImgObject(mActivity);
            io.id = String.valueOf(i);
            io.url = imgList.get(i);
            io.no = String.valueOf(i);
            // Tapping a picture closes the viewer.
            io.mPicImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            mDataList.add(io);
        }
        // The adapter returns each entry's own root view as the page key, so isViewFromObject can
        // compare by identity and destroyItem removes that same view.
        pagerAdapter = new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(mDataList.get(position).mRootLin);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = mDataList.get(position).mRootLin;
                container.addView(view);
                return view;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // Saves the picture on the current page as it is drawn on screen, not the source file.
        save_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                try {
                    mDataList.get(img_index).mPicImg.setDrawingCacheEnabled(true);
                    Bitmap viewCache = mDataList.get(img_index).mPicImg.getDrawingCache();
                    // A copy is saved so the view may rebuild or recycle its own cache meanwhile.
                    final Bitmap drawingCache = viewCache == null ? null : viewCache.copy(Bitmap.Config.ARGB_8888, false);
                    // A null cache means the view has nothing drawn yet, so the user is told the
                    // picture is still loading.
                    if (drawingCache != null) {
                        if (waitDialog == null) {
                            waitDialog = MaterialDialogUtils.createWaitDialog(mActivity, R.string.common_please_wait);
                        }
                        waitDialog.show();
                        // Writing the file happens off the main thread, with the outcome reported
                        // through showToastOnUi.
                        new Thread() {
                            public void run() {
                                // Toast needs a Looper, so the toasts are shown on the main thread.
                                try {
                                    String savePath = SaveImgUtils.saveBitmap1(drawingCache, mContext);
                                    if (waitDialog != null && waitDialog.isShowing()) {
                                        waitDialog.dismiss();
                                    }
                                    showToastOnUi("保存图片成功！保存路径：" + savePath, Toast.LENGTH_LONG);
                                } catch (IOException e) {
                                    if (waitDialog != null && waitDialog.isShowing()) {
                                        waitDialog.dismiss();
                                    }
                                    showToastOnUi("保存图片失败！", Toast.LENGTH_SHORT);
                                    e.printStackTrace();
                                }
                                super.run();
                            }
                        }.start();
                    } else {
                        Toast.makeText(mContext, "正在读取图片！", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        txt_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the editor on the current picture with this activity as the listener, so
                // the edited file arrives in onSuccess.
                EditMultipleComponentSample com = new EditMultipleComponentSample();
                com.showSample(ComonPicPagerActivity.this, mDataList.get(img_index).url, ComonPicPagerActivity.this);

            }
        });
    }

    private void initEvent() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Guards against a selection while the list is empty, which would make
                // mDataList.get throw.
                if (mDataList.size() == 0) return;
                img_index = position;
                setPageInfo();
                photoPath = mDataList.get(position).url;
                showImg(photoPath, img_index);
            }

            @Override
            public void onPageScrolled(int index, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    int width = 0;
    int height = 0;
    /**
     * Path of the page most recently shown by loadData or onPageSelected.
     */
    String photoPath = "";

    //显示图片
    private void showImg(String photoPath, final int img_index) {
        if (TextUtils.isEmpty(photoPath)) {
            requestManager.load(R.drawable.default_pic_icon).into(mDataList.get(img_index).mPicImg);
        } else {
            // -1 marks a path that is not a resource id; the parse error is only printed.
            int resId = -1;
            try {
                resId = Integer.parseInt(photoPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isLocal) {
                //先判断是否是本地图片
                if (resId == -1) {
                    save_photo.setVisibility(View.GONE);
                    txt_edit.setVisibility(View.VISIBLE);
                    mDataList.get(img_index).mProgressView.setVisibility(View.VISIBLE);
                    requestManager.load(photoPath).listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                            mDataList.get(img_index).mProgressView.setVisibility(View.GONE);
                            // Returning false lets Glide apply the error drawable itself.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                            // Returning false in both callbacks lets Glide put the drawable into
                            // the view itself; the callbacks only hide the spinner and the default
                            // image.
                            mDataList.get(img_index).mProgressView.setVisibility(View.GONE);
                            mDataList.get(img_index).mDefaultImg.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(mDataList.get(img_index).mPicImg);
                } else {
                    mDataList.get(img_index).mProgressView.setVisibility(View.GONE);
                    requestManager.load(resId).into(mDataList.get(img_index).mPicImg);
                    // Built-in resource pictures can be neither saved nor edited.
                    save_photo.setVisibility(View.INVISIBLE);
                    txt_edit.setVisibility(View.GONE);
                }
            } else {
                if (resId != -1) {
                    requestManager.load(resId).into(mDataList.get(img_index).mPicImg);
                    mDataList.get(img_index).mProgressView.setVisibility(View.GONE);
                    save_photo.setVisibility(View.INVISIBLE);
                    txt_edit.setVisibility(View.GONE);
                } else {
                    save_photo.setVisibility(View.VISIBLE);
                    txt_edit.setVisibility(View.GONE);
                    mDataList.get(img_index).mProgressView.setVisibility(View.VISIBLE);
                    // Remote paths go through Api.getUrl with the screen height, and the default
                    // icon is shown while loading and when loading fails.
                    requestManager.load(Api.getUrl(photoPath, height))
                            .placeholder(R.drawable.default_pic_icon)
                            .error(R.drawable.default_pic_icon)
                            .listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                                    mDataList.get(img_index).mProgressView.setVisibility(View.GONE);
                                    mDataList.get(img_index).mDefaultImg.setVisibility(View.GONE);
                                    return false;
                                }
                            }).thumbnail(0.5f).into(mDataList.get(img_index).mPicImg);
                }
            }
        }
    }

    /***
     * 设置页面信息
     */
    public void setPageInfo() {
        txt_des.setVisibility(View.GONE);
        // Shows the position counting from one, so the third of five pictures reads "3/5".
        txt_page.setText(String.valueOf(viewPager.getCurrentItem() + 1) + "/" + String.valueOf(mDataList.size()));
    }


    /**
     * Lets the save thread show its result, because a Toast must be made on a thread with a
     * Looper.
     */
    private void showToastOnUi(final String text, final int duration) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, text, duration).show();
            }
        });
    }

    @Override
    public void onSuccess(String path) {
        DynaImgObject io = new DynaImgObject(mActivity);
        io.id = String.valueOf(img_index);
        io.url = path;
        io.no = String.valueOf(img_index);
        io.mPicImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataList.set(img_index, io);
        // initData rebuilds every page from imgList, so this update is the one that lasts after
        // the refresh.
        imgList.set(img_index, path);
        setResult(RESULT_OK, new Intent().putExtra("imgList", (Serializable) imgList));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Waits half a second, then asks refreshHandler to rebuild the pages on the
                    // main thread.
                    Thread.sleep(500);
                    refreshHandler.sendEmptyMessage(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Created while the activity is being built on the main thread, so handleMessage runs there
     * and may touch the views. Any message rebuilds the adapter and shows img_index again.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            initData();
            loadData();
        }
    };
}
