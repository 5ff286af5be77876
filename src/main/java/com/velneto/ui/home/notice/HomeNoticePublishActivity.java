package com.velneto.ui.home.notice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.common.lib.utils.Utils;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.common.UpdataImgUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.notice.HomeNoticePresenter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.widget.richeditor.RichEditor;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import me.nereo.imagechoose.MultiImageSelectorActivity;

/**
 * Serves as both the presenter's result listener and the image uploader's per-file callback, so
 * both kinds of asynchronous result come back into this activity.
 */
public class HomeNoticePublishActivity extends AppCompatActivity implements
        ILoadPVListener, UpdataImgUtils.UpdataImgCallBack {

    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;

    @InjectView(R.id.id_title_et)
    EditText mTitleEt;
    @InjectView(R.id.id_notice_type)
    TextView mNoticeType;
    @InjectView(R.id.id_istop)
    TextView mIsTop;
    @InjectView(R.id.id_isconfirm)
    TextView mIsConfirm;

    @InjectView(R.id.id_richtext_lin)
    LinearLayout mRichTextLin;
    @InjectView(R.id.id_richeditor)
    RichEditor mRicheditor;

    @InjectView(R.id.id_text_size)
    LinearLayout mTextSize;
    @InjectView(R.id.id_font_size)
    TextView mFontSize;

    @InjectView(R.id.id_text_size_btn)
    ImageView mTextSizeBtn;
    @InjectView(R.id.id_link_lin)
    LinearLayout mLinkLin;
    @InjectView(R.id.id_link_et)
    EditText mLinkEt;
    @InjectView(R.id.id_add_link_btn)
    TextView mAddLinkBtn;
    @InjectView(R.id.id_delete_btn)
    View mDeleteBtn;
    @InjectView(R.id.id_link_view_lin)
    LinearLayout mLinkViewLin;
    @InjectView(R.id.id_link_img)
    ImageView mLinkImg;
    @InjectView(R.id.id_link_title)
    TextView mLinkTitle;

    /* 上下文 */
    private Context mContext;

    /*通知处理类*/
    private HomeNoticePresenter mHomeNoticePresenter = new HomeNoticePresenter(this);

    /*标题字符串*/
    private String titleStr;

    /*内容字符串*/
    private String contentStr;

    /*链接*/
    private String link = "";

    /*班级名称*/
    private String className = "";

    /*是否需确认*/
    private String isConfirm = "0";

    /*是否置顶*/
    private String isTop = "0";

    /*字号*/
    private int fontSize = 3;

    /*班级id*/
    private String class_id = "";

    /*WaitDialog*/
    private MaterialDialog waitDialog;

    /**
     * Assigned inside BulidBreviary each time a preview is requested; the worker thread there
     * sends it the preview title and image with what == 0, so the views are updated on the main
     * thread.
     */
    Handler handler;
    /**
     * True while a link preview is attached; it switches BulidBreviary between building a preview
     * and removing it.
     */
    private Boolean isAddLink = false;

    /**
     * Lets the focus listener wipe the placeholder HTML only on the editor's first focus, so later
     * focus changes keep what the user typed.
     */
    private Boolean isFirstClickRichEditer = true;

    /* 图片文件列表 */
    private List<String> mImgDataList = new ArrayList<>();

    /**
     * Created in onCreate with this activity as the callback, so every upload result arrives in
     * onUpdataImgResult.
     */
    private UpdataImgUtils mUpdataImgUtils;
    /*图片上传总数及已完成数*/
    private int updataNum = 0;
    /**
     * Counts every finished upload, failed or not; compared against updataNum to know when the
     * batch is over.
     */
    private int updataSusNum = 0;

    /**
     * Set false by any failed upload in the current batch and reset to true by upDataimg before a
     * new batch starts.
     */
    private boolean isupdataAllSus = true;

    /* 图片上传key列表 */
    private List<String> objectKey = new ArrayList<>();

    /*编辑图片本地路径*/
    private List<String> filePath = new ArrayList<>();
    /*编辑图片网络路径*/
    private List<String> netPath = new ArrayList<>();

    /**
     * Loaded once in onCreate; its id becomes part of every upload key built in onActivityResult.
     */
    private UserInfoModel user;

    /**
     * Yields year-month-day followed by a slash, used as a folder segment inside each upload key.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd/");

    /**
     * The order matters: the layout must be set before inject binds views, mContext must be set
     * before the uploader is built with it, and init uses the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_publish_activity_layout);
        ButterKnife.inject(this);
        mContext = this;
        mUpdataImgUtils = new UpdataImgUtils(this, mContext);
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking, paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before destruction so a dialog still on screen does not outlive the activity's
        // window.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 初始化
     */
    private void init() {
        mRightText.setVisibility(View.VISIBLE);
        mRightLay.setVisibility(View.VISIBLE);
        mRightText.setText("发布");
        mTitle.setText("发布家长通知");
        // The indicator starts at the initial size of 3, and the plus and minus buttons move it
        // from there.
        mFontSize.setText("" + fontSize);



        // Placeholder body text; checkData treats this exact HTML as an empty body.
        mRicheditor.setHtml("<font size=\"2\">请编辑通知详情</font>");

        // The formatting toolbar is shown only while the editor has focus; the first focus also
        // clears the placeholder.
        mRicheditor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mRichTextLin.setVisibility(View.VISIBLE);
                    if (isFirstClickRichEditer) {
                        mRicheditor.setHtml("");
                        isFirstClickRichEditer = false;
                    }
                } else {
                    mRichTextLin.setVisibility(View.GONE);
                }
            }
        });

    }

    @OnClick({R.id.id_leftLay,
            R.id.id_rightLay,
            R.id.id_delete_btn,
            R.id.id_person_lin,
            R.id.id_bold,                // 加粗
            R.id.id_text_size_btn,       // 字号
            R.id.id_pic_btn,             // 图片
            R.id.id_center_btn,          // 居中
            R.id.id_left_justify,        // 居左
            R.id.id_right_justify,       // 居右
            R.id.id_link_btn,            // 链接
            R.id.id_size_p,              // 字加
            R.id.id_size_d,              // 字减
            R.id.id_add_link_btn
    })
    public void onClick(View view) {
        // Dispatches on the id of the clicked view; the list in @OnClick must name an id for it to
        // reach this switch at all.
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;

            case R.id.id_rightLay: // 发布通知

                checkData();
                break;

            case R.id.id_delete_btn: // 删除链接图标

                BulidBreviary();
                break;

            case R.id.id_person_lin: // 选择班级

                // Passes the current choices in; the screen's result (request PUBLISHTOSELECT)
                // sets all four values again.
                Intent i = new Intent(this, HomeNoticePublishSelectActivity.class);
                i.putExtra("isConfirm", isConfirm);
                i.putExtra("isTop", isTop);
                i.putExtra("class_id", class_id);
                i.putExtra("className", className);
                startActivityForResult(i, StaticDataUtils.PUBLISHTOSELECT);
                break;

            case R.id.id_bold: // 粗体

                mRicheditor.setBold();
                break;

            case R.id.id_text_size_btn: // 字号

                mTextSize.setVisibility(View.VISIBLE);
                // Closes the keyboard so the size panel it just showed is not covered.
                Utils.closeInputPad(this);
                break;

            case R.id.id_pic_btn: // 照片

                addPic();
                break;

            case R.id.id_center_btn: // 居中

                mRicheditor.setAlignCenter();
                break;

            case R.id.id_left_justify: // 居左

                mRicheditor.setAlignLeft();
                break;

            case R.id.id_right_justify: // 居右

                mRicheditor.setAlignRight();
                break;

            case R.id.id_link_btn: // 链接

                mLinkLin.setVisibility(View.VISIBLE);
                Utils.closeInputPad(this);
                break;

            case R.id.id_size_p: // 字号加

                // Keeps fontSize within 1 to 7: from 3 a plus gives 4, and at 7 it stays 7. The
                // editor's size is set again even when the value did not change.
                if (fontSize >= 1 && fontSize < 7) {
                    fontSize++;
                    mFontSize.setText("" + fontSize);
                }
                mRicheditor.setFontSize(fontSize);
                break;

            case R.id.id_size_d: // 字号减

                // Mirrors the plus case: from 4 a minus gives 3, and at 1 the value stays 1.
                if (fontSize > 1 && fontSize <= 7) {
                    fontSize--;
                    mFontSize.setText("" + fontSize);
                }
                mRicheditor.setFontSize(fontSize);
                break;

            case R.id.id_add_link_btn: // 添加链接

                // Shares one method with the delete icon: isAddLink decides whether this press
                // builds a preview or removes it.
                BulidBreviary();
                break;

            default:
                break;
        }
    }

    /**
     * Opens the multi-image picker with the camera option and at most 9 selections; its result
     * returns to onActivityResult under REQUESTIMGS.
     */
    public void addPic() {
        int maxNum = 9; // 图片最大选择数
        int selectedMode = 1; // 选择类型
        Intent intent = new Intent(mContext, MultiImageSelectorActivity.class);

        // whether show camera
        intent.putExtra("show_camera", true);

        // whether show text
        intent.putExtra("show_text", false);

        // max select image amount
        intent.putExtra("max_select_count", maxNum);

        // select mode
        intent.putExtra("select_count_mode", selectedMode);

        startActivityForResult(intent, StaticDataUtils.REQUESTIMGS);
    }

    /**
     * 上传图片，视频
     */
    public void upDataimg() {
        // Counters are reset before updataImgs starts, because each upload callback increments
        // them. objectKey and mImgDataList were appended in the same order in onActivityResult, so
        // entries at the same position belong together.
        if (mImgDataList.size() > 0) {
            isupdataAllSus = true;
            updataNum = mImgDataList.size();
            updataSusNum = 0;
            if (waitDialog == null) {
                waitDialog = MaterialDialogUtils.createWaitDialog(HomeNoticePublishActivity.this, R.string.common_please_wait);
            }
            waitDialog.show();
            mUpdataImgUtils.updataImgs("lebaos-img", objectKey, mImgDataList);
        } else {
            // With no pictures only the wait dialog is shown; checkData then calls addParentNotice
            // itself.
            if (waitDialog == null) {
                waitDialog = MaterialDialogUtils.createWaitDialog(HomeNoticePublishActivity.this, R.string.common_please_wait);
            }
            waitDialog.show();
        }
    }

    /**
     * 生成或删除链接预览
     */
    private void BulidBreviary() {
        // CommonUtil.bulidBreviary runs on a new thread with the text from the link field, and a
        // success result is passed to the main thread through handler as a Bundle with title and
        // img.
        if (!isAddLink) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Map<String, Object> map = CommonUtil.bulidBreviary(mLinkEt.getText().toString());
                    // A map holding an error key means no preview was built; its message is shown
                    // and nothing is sent to the handler.
                    if (map.get("error") != null) {
                        Snackbar.make(mTitle, map.get("error") + "", Snackbar.LENGTH_SHORT).show();
                    } else {
                        Message message = new Message();
                        Bundle b = new Bundle();
                        b.putString("title", map.get("title") + "");
                        b.putString("img", map.get("img") + "");
                        message.setData(b);
                        message.what = 0;
                        handler.sendMessage(message);
                    }
                }
            }).start();

            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 0) {
                        mLinkViewLin.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(msg.getData().get("img")).error(R.drawable.lebaos_notice_black_pic)
                                .into(mLinkImg);
                        mLinkTitle.setText(msg.getData().get("title") + "");
                        mDeleteBtn.setVisibility(View.VISIBLE);
                        // link takes the field's text only once a preview succeeds. A non-empty
                        // link makes checkData send an empty body with the link instead.
                        link = mLinkEt.getText().toString();
                        mRicheditor.setVisibility(View.GONE);
                        mAddLinkBtn.setText("删除");
                        isAddLink = true;
                        Utils.closeInputPad(HomeNoticePublishActivity.this);
                    } else {
                        Snackbar.make(mTitle, "生成链接失败", Snackbar.LENGTH_SHORT).show();
                    }
                }
            };

        } else {
            // Removing the preview restores the editor and empties link, so checkData goes back to
            // reading the body from the editor HTML.
            isAddLink = false;
            mRicheditor.setVisibility(View.VISIBLE);
            mAddLinkBtn.setText("生成");
            mLinkEt.setText("");
            mLinkTitle.setText("");
            mDeleteBtn.setVisibility(View.GONE);
            mLinkViewLin.setVisibility(View.GONE);
            link = "";
        }
    }

    /**
     * 校验数据格式
     */
    private void checkData() {
        // The checks run in this order: title, then body or link, then class. Each failure shows
        // one message and stops before any upload starts.
        Utils.closeInputPad(this);
        titleStr = mTitleEt.getText().toString().trim();
        if (TextUtils.isEmpty(titleStr)) {
            Snackbar.make(mTitle, "通知标题不能为空", Snackbar.LENGTH_SHORT).show();
        } else {
            // With no preview attached the body comes from the editor; with a link attached the
            // body is sent empty and the link field carries the content.
            if (link == "") {
                contentStr = mRicheditor.getHtml().toString();
                // A body that is blank or still exactly the placeholder counts as empty.
                if (TextUtils.isEmpty(contentStr.trim()) ||
                        contentStr.equals("<font size=\"2\">请编辑通知详情</font>")) {
                    Snackbar.make(mTitle, "通知内容不能为空", Snackbar.LENGTH_SHORT).show();
                    return;
                }
            } else {
                contentStr = "";
                if (TextUtils.isEmpty(link)) {
                    Snackbar.make(mTitle, "链接不能为空", Snackbar.LENGTH_SHORT).show();
                    return;
                }
            }
            if (TextUtils.isEmpty(class_id)) {
                Snackbar.make(mTitle, "请选择班级", Snackbar.LENGTH_SHORT).show();
            } else {
                // Starts the upload batch. With pictures, the notice goes out from
                // onUpdataImgResult once every upload has succeeded.
                upDataimg();
                for (int i = 0; i < filePath.size(); i++) {
                    contentStr = contentStr.replace(filePath.get(i), netPath.get(i));
                }
                // Without pictures nothing will call onUpdataImgResult, so the notice is published
                // right here.
                if (mImgDataList.size() == 0) {
                    addParentNotice(titleStr, contentStr);
                }
            }

        }
    }

    /**
     * 发布家长通知
     */
    private void addParentNotice(String title, String content) {

        // The dialog is created lazily and shared with upDataimg and onLoadComplete, so at most
        // one instance exists for the screen.
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog((Activity) mContext, R.string.common_please_wait);
        }
        waitDialog.show();


        // Sends the current selections as they stand, including the class, flags and link chosen
        // in the selection screen.
        mHomeNoticePresenter.addParentNotice(mContext, title, content, class_id, isConfirm, isTop, link);
    }

    /**
     * 加载完成，ui渲染
     *
     * @param object
     */
    @Override
    public void onLoadComplete(Object object) {
        // 网络错误
        if (object instanceof HttpErrorModel) {
            // An error result closes the dialog and shows the server message; the screen stays
            // open so the user can retry.
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            HttpErrorModel errorModel = (HttpErrorModel) object;
            Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
        }
        // 数据处理成功
        else if (object instanceof HttpSuccessModel) {
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }


            HttpSuccessModel info = (HttpSuccessModel) object;
            Snackbar.make(mTitle, info.getMsg(), Snackbar.LENGTH_SHORT).show();
            // Waits about one second on a background thread so the success message is visible,
            // then closes the screen.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                        HomeNoticePublishActivity.this.finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * The list-style result variant is not used by this screen and is left empty.
     */
    @Override
    public void onLoadComplete(Object data, Class itemClass) {

    }

    /**
     * Checks every finger-down before normal dispatch. A touch outside the size button, the link
     * panel and the size panel hides both panels. If it is also outside the editor, its toolbar
     * and the title field, the keyboard closes and the editor loses focus. The event is always
     * passed on afterwards.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (!CommonUtil.inRangeOfView(mTextSizeBtn, ev)
                    && !CommonUtil.inRangeOfView(mLinkLin, ev)
                    && !CommonUtil.inRangeOfView(mTextSize, ev)) {
                mTextSize.setVisibility(View.GONE);
                mLinkLin.setVisibility(View.GONE);
                if (CommonUtil.inRangeOfView(mRicheditor, ev)
                        || CommonUtil.inRangeOfView(mRichTextLin, ev)
                        || CommonUtil.inRangeOfView(mTitleEt, ev)) {
                } else {
                    Utils.closeInputPad(this);
                    mRichTextLin.setVisibility(View.GONE);
                    mRicheditor.clearFocus();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the existing pictures, flags and class stay as they
        // were.
        if (resultCode == RESULT_OK) {
            if (requestCode == StaticDataUtils.REQUESTIMGS) {
                // 获取返回的图片列表
                List<String> images = data.getStringArrayListExtra("select_result");


                // newImgDataList holds only this round's pictures, so index i starts again at 0.
                // curTime keeps keys from different rounds apart.
                List<String> newImgDataList = new ArrayList<>();
                newImgDataList.addAll(images);
                mImgDataList.addAll(images);


                long curTime = System.currentTimeMillis();
                String date = sdf.format(new Date(curTime));
                WindowManager wm = getWindowManager();
                // The screen width is passed to insertImage together with the picture's own width.
                int PMwidth = wm.getDefaultDisplay().getWidth();


                for (int i = 0; i < newImgDataList.size(); i++) {
                    int[] WidthHeight = CommonUtil.getImageWidthHeight(newImgDataList.get(i));
                    String endStr;
                    // A path containing .gif keeps that extension in its key; every other picture
                    // is keyed as .jpg.
                    if (newImgDataList.get(i).contains(".gif")) {
                        endStr = ".gif";
                    } else {
                        endStr = ".jpg";
                    }
                    // The three lists grow together, so one index links a key, its local URL and
                    // its remote URL. For example, the third picture of a round ends in a2.jpg.
                    objectKey.add("k-notice/" + date + user.getData().getId() + curTime + "a" + i + endStr);
                    filePath.add("file://" + newImgDataList.get(i));
                    netPath.add(Api.getUrl("k-notice/" + date + user.getData().getId() + curTime + "a" + i + endStr));
                    mRicheditor.insertImage("file://" + newImgDataList.get(i), null,
                            WidthHeight[0], PMwidth);
                }
            } else if (requestCode == StaticDataUtils.REQUESTEDIT) {
                @SuppressWarnings("unchecked")
                List<String> images = (List<String>) data.getSerializableExtra("imgList");
                // REQUESTEDIT replaces the whole pending image list rather than appending.
                mImgDataList.clear();
                mImgDataList.addAll(images);
            } else if (requestCode == StaticDataUtils.PUBLISHTOSELECT) {
                // Stores what the selection screen returned. A flag of "0" hides its marker, and
                // an empty class name hides the class label.
                isConfirm = data.getStringExtra("isConfirm");
                isTop = data.getStringExtra("isTop");
                class_id = data.getStringExtra("class_id");
                className = data.getStringExtra("className");

                if (isConfirm.equals("0")) {
                    mIsConfirm.setVisibility(View.GONE);
                } else {
                    mIsConfirm.setVisibility(View.VISIBLE);
                }

                if (isTop.equals("0")) {
                    mIsTop.setVisibility(View.GONE);
                } else {
                    mIsTop.setVisibility(View.VISIBLE);
                }

                if (!className.equals("")) {
                    mNoticeType.setVisibility(View.VISIBLE);
                    mNoticeType.setText(className);
                } else {
                    mNoticeType.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * 单张图片上传结果回调，全部完成且有失败时提示
     *
     * @param key
     * @param state
     */
    @Override
    public void onUpdataImgResult(String key, boolean state) {
        // Called once per image. When the count reaches updataNum, it publishes if none failed, or
        // else closes the dialog and shows the failure message. Example: with 3 images where the
        // second fails, the third call brings the count to 3 with the flag false, so the message
        // is shown and nothing is published.
        if (!state) {
            isupdataAllSus = false;
        }
        updataSusNum++;
        if (updataSusNum >= updataNum && isupdataAllSus) {
            addParentNotice(titleStr, contentStr);
        } else if (updataSusNum >= updataNum) {
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            Snackbar.make(mTitle, "图片或视频上传失败", Snackbar.LENGTH_SHORT).show();
        }
    }
}
