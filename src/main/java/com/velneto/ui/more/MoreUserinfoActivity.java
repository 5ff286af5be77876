/*
 * Shows the stored user's profile, collects edits as pending values and sends them to the server
 * on save. onCreate loads the stored UserInfoModel and initView fills the views from it. Each edit
 * dialog or picker writes a pending string field and updates its label at once. Saving runs
 * checkData, which either uploads a newly picked head picture first and then calls updataUser from
 * onUpdataImgResult, or calls updataUser directly. The presenter answers through onLoadComplete,
 * where on success refreshUser copies the non-empty pending values into the stored user, saves it,
 * clears them and redraws. waitDialog is shared by the upload and the update steps and is closed
 * on any result, on the back key or in onDestroy.
 */
package com.velneto.ui.more;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.common.lib.widget.material.timepicker.date.DatePickerDialog;
import com.common.lib.widget.pickerview.TimePickerView;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.common.UpdataImgUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.UpdataUserPresenter;
import com.velneto.tusdk.PhotoActivity;
import com.velneto.ui.home.sign.HomeSignCardBandingActivity;
import com.velneto.ui.util.LebaoDataBase;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.rengwuxian.materialedittext.validation.METLengthChecker;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MoreUserinfoActivity extends PhotoActivity implements UpdataImgUtils.UpdataImgCallBack,
        DatePickerDialog.OnDateSetListener, ILoadPVListener {
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightImage)
    ImageView mRightImage;
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    @InjectView(R.id.id_userpic_img)
    ImageView mUserpicImg;
    @InjectView(R.id.id_nickname_tv)
    TextView mNicknameTv;
    @InjectView(R.id.id_addr_tv)
    TextView mAddrTv;
    @InjectView(R.id.id_name_tv)
    TextView mNameTv;
    @InjectView(R.id.id_sex_tv)
    TextView mSexTv;
    @InjectView(R.id.id_borthday_tv)
    TextView mBorthdayTv;
    @InjectView(R.id.id_phone_tv)
    TextView mPhoneTv;
    @InjectView(R.id.id_phone_lin)
    LinearLayout PhoneLin;
    @InjectView(R.id.id_sms_tel_tv)
    TextView mSmsTelTv;
    @InjectView(R.id.id_sms_tel_lin)
    LinearLayout mSmsTelLin;
    @InjectView(R.id.id_card_no_tv)
    TextView mCardNoTv;
    @InjectView(R.id.id_kindergarten_name_tv)
    TextView mKindergarten_name_tv;
    @InjectView(R.id.id_card_no_lin)
    LinearLayout mCardNoLin;
    /**
     * Pending, unsaved edits. An empty or null value means the field is untouched: refreshUser
     * skips it and the edit dialogs then prefill from the stored user. headerpic first holds the
     * local photo path and later the uploaded key.
     */
    private String headerpic;
    private String nickname;
    private String realname;
    private String sex;
    private String birthday;
    private String tel;
    private String smstel;
    private String cardno;
    private String addr;
    /**
     * Date the picker opens on. onClick replaces any zero part with today's value. The month is
     * zero-based, as onDateSet adds one before showing it.
     */
    private int selectedYear = 2016;
    private int selectedMonth = 3;
    private int selectedDay = 1;
    /**
     * Index preselected in the picture source list; it is updated to the last choice.
     */
    int advSelected = 0;
    private UserInfoModel user;
    private DatePickerDialog datePickerDialog;
    private Context mContext;
    private MaterialDialog waitDialog;
    private MaterialDialog editDialog;
    /**
     * Found once when editDialog is first built and null before that, so the edit methods only
     * touch it after calling creatEditDialog.
     */
    private MaterialEditText passwordInput;
    private View positiveAction;
    /**
     * Values for editType. Each edit method sets editType before calling creatEditDialog;
     * onPositive and the length checkers read it to know which field is being edited.
     */
    private static final int EDITNICKNAME = 0x01;
    private static final int EDITNAME = 0x02;
    private static final int EDITPHONE = 0x03;
    private static final int EDITSMSTEL = 0x04;
    private static final int EDITADDR = 0x05;
    private static final int EDITCARDNO = 0x06;
    private int editType = 0;
    private UpdataUserPresenter mPresenter;
    private UpdataImgUtils mUpdataImgUtils;
    /**
     * Formats a four-digit year, month and day joined by hyphens, used as a per-day folder in the
     * uploaded picture key.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.more_userinfo_activity_layout);
        ButterKnife.inject(this);
        mContext = this;
        // Must be loaded before init runs, because initView dereferences user.getData().
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
        mPresenter = new UpdataUserPresenter(this);
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        // The back key while waiting cancels both possible requests, the picture upload and the
        // profile update, and closes the dialog. mUpdataImgUtils is only created in init, but this
        // listener runs later, on a key press. Returning false lets the dialog handle the key as
        // well.
        waitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    mUpdataImgUtils.cancelUpdata();
                    mPresenter.close();
                    dialog.dismiss();
                }
                return false;
            }
        });
        init();
    }

    private void init() {
        // Created before any click can reach checkData, which starts uploads through it.
        mUpdataImgUtils = new UpdataImgUtils(this, mContext);
        // The right side of the title bar shows a text label instead of the image; clicks on
        // id_rightLay go to checkData.
        mRightImage.setVisibility(View.GONE);
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText("保存");
        mTitle.setText("个人设置");
        initView();
    }

    private void initView() {
        // Each view is filled only when its stored value is non-empty; an empty value leaves the
        // view's current text in place.
        if (!TextUtils.isEmpty(user.getData().getHeaderpic())) {
            // Sex code "2" picks the woman placeholder; any other code, or none, keeps the man
            // icon. The placeholder shows until the remote picture loads.
            int errorImgId = R.drawable.user_default_man_icon;
            if (!TextUtils.isEmpty(user.getData().getSex()) && user.getData().getSex().equals("2")) {
                errorImgId = R.drawable.user_default_woman_icon;
            }
            Glide.with(mContext).load(Api.getUrl(user.getData().getHeaderpic())).placeholder(errorImgId).transform(new GlideRoundTransform(mContext, 6)).into(mUserpicImg);
        }
        if (!TextUtils.isEmpty(user.getData().getNickname())) {
            mNicknameTv.setText(user.getData().getNickname());
        }
        if (!TextUtils.isEmpty(user.getData().getContact_address())) {
            mAddrTv.setText(user.getData().getContact_address());
        }
        if (!TextUtils.isEmpty(user.getData().getRealname())) {
            mNameTv.setText(user.getData().getRealname());
        }
        // Codes "1" and "2" map to the two labels showSex also offers, and any other non-empty
        // code gets a third label.
        if (!TextUtils.isEmpty(user.getData().getSex())) {
            if (!TextUtils.isEmpty(user.getData().getSex()) && user.getData().getSex().equals("1")) {
                mSexTv.setText("男");
            } else if (!TextUtils.isEmpty(user.getData().getSex()) && user.getData().getSex().equals("2")) {
                mSexTv.setText("女");
            } else {
                mSexTv.setText("未知");
            }
        }
        if (!TextUtils.isEmpty(user.getData().getBirthday())) {
            mBorthdayTv.setText(user.getData().getBirthday());
        }
        if (!TextUtils.isEmpty(user.getData().getTel())) {
            mPhoneTv.setText(user.getData().getTel());
        }
        if (!TextUtils.isEmpty(user.getData().getSms_tel())) {
            mSmsTelTv.setText(user.getData().getSms_tel());
        }
        if (!TextUtils.isEmpty(user.getData().getCard_no())) {
            mCardNoTv.setText(user.getData().getCard_no());
        }
        if (!TextUtils.isEmpty(user.getData().getKindergarten_name())) {
            mKindergarten_name_tv.setText(user.getData().getKindergarten_name());
        }
    }

    private void selectPic() {
        new MaterialDialog.Builder(this)
                .title("选择图片")
                .items(R.array.choosePicArray)
                .itemsCallbackSingleChoice(
                        advSelected,
                        new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog,
                                                       View itemView, int which, CharSequence text) {
                                // Item 0 calls specialTakePhoto and item 1 calls pickphoto, both
                                // inherited from PhotoActivity.
                                switch (which) {
                                    case 0:
                                        specialTakePhoto(1);
                                        break;
                                    case 1:
                                        pickphoto(1, 1);
                                        break;

                                    default:
                                        break;
                                }
                                // Returning true accepts the choice. The index is remembered so
                                // the list opens on the last choice next time.
                                advSelected = which;
                                return true;
                            }
                        }
                )
                .negativeText("取消")
                .positiveText("确定")
                .show();
    }


    /**
     * One dialog and one input field serve every text edit. On reuse only the title changes, and
     * the input type goes back to text. Callers set hint, length limit, input type and text
     * afterwards, and those settings stay on the field until another edit changes them.
     */
    private void creatEditDialog(String title) {
        // The dialog is built only once, and later calls only retitle it. The button callbacks are
        // therefore shared by all edits and read editType at click time to decide which field to
        // fill.
        if (editDialog == null) {
            editDialog = new MaterialDialog.Builder(this)
                    .title(title)
                    .customView(R.layout.common_singleedit_dialog_layout, true)
                    .positiveText(R.string.prompt_yes)
                    .negativeText(R.string.prompt_no)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            // The trimmed text becomes the pending value and its label shows it at
                            // once. Nothing reaches the server until the save action runs
                            // checkData.
                            switch (editType) {
                                case EDITNICKNAME:
                                    nickname = passwordInput.getText().toString().trim();
                                    mNicknameTv.setText(nickname);
                                    break;
                                case EDITNAME:
                                    realname = passwordInput.getText().toString().trim();
                                    mNameTv.setText(realname);
                                    break;
                                case EDITPHONE:
                                    tel = passwordInput.getText().toString().trim();
                                    mPhoneTv.setText(tel);
                                    break;
                                case EDITSMSTEL:
                                    smstel = passwordInput.getText().toString().trim();
                                    mSmsTelTv.setText(smstel);
                                    break;
                                case EDITADDR:
                                    addr = passwordInput.getText().toString().trim();
                                    mAddrTv.setText(addr);
                                    break;
                                case EDITCARDNO:
                                    cardno = passwordInput.getText().toString().trim();
                                    mCardNoTv.setText(cardno);
                                    break;
                                default:
                                    break;
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .build();
            // The confirm button is looked up once so the text watcher can enable it only while
            // the trimmed input is non-empty; for example, three spaces leave it disabled.
            positiveAction = editDialog.getActionButton(DialogAction.POSITIVE);
            passwordInput = (MaterialEditText) editDialog.getCustomView().findViewById(
                    R.id.id_resonEt);
            passwordInput
                    .addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }


                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            positiveAction.setEnabled(s.toString().trim().length() > 0);
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
        } else {
            editDialog.setTitle(title);
        }
        // The type is reset on every call so the phone type set by editPhone or editSmsTel does
        // not carry over; callers that need another type set it after this call.
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    private void editNickName() {
        editType = EDITNICKNAME;
        creatEditDialog("昵称");
        // The counter limit and the length checker both stay on the shared field until a later
        // edit replaces them.
        passwordInput.setMaxCharacters(10);
        passwordInput.setLengthChecker(new METLengthChecker() {
            @Override
            public int getLength(CharSequence charSequence) {
                // Once the text exceeds 10 characters, and only during the nickname or name edit,
                // it is trimmed and cut to its first 10 characters with the cursor moved to the
                // end. For example, 12 typed letters become the first 10. The returned length is
                // that of the text before the cut.
                if (charSequence.length() > 10 && (editType == 0x02 || editType == EDITNICKNAME)) {
                    String trimmed = passwordInput.getText().toString().trim();
                    passwordInput.setText(trimmed.substring(0, Math.min(10, trimmed.length())));
                    passwordInput.setSelection(passwordInput.length());
                }
                return charSequence.length();
            }
        });
        passwordInput.setHint("请输入昵称");
        // Prefill order: the pending value wins, then the stored value, and otherwise empty. The
        // explicit empty text clears whatever an earlier edit left in the shared field.
        if (!TextUtils.isEmpty(nickname)) {
            passwordInput.setText(nickname);
        } else if (!TextUtils.isEmpty(user.getData().getNickname())) {
            passwordInput.setText(user.getData().getNickname());
        } else {
            passwordInput.setText("");
        }
        editDialog.show();
    }

    private void editName() {
        editType = EDITNAME;
        creatEditDialog("姓名");
        passwordInput.setMaxCharacters(10);
        passwordInput.setLengthChecker(new METLengthChecker() {
            @Override
            public int getLength(CharSequence charSequence) {
                // Same cut as in the nickname checker; 0x02 is the value of EDITNAME.
                if (charSequence.length() > 10 && (editType == 0x02 || editType == EDITNICKNAME)) {
                    String trimmed = passwordInput.getText().toString().trim();
                    passwordInput.setText(trimmed.substring(0, Math.min(10, trimmed.length())));
                    passwordInput.setSelection(passwordInput.length());
                }
                return charSequence.length();
            }
        });
        passwordInput.setHint("请输入姓名");
        if (!TextUtils.isEmpty(realname)) {
            passwordInput.setText(realname);
        } else if (!TextUtils.isEmpty(user.getData().getRealname())) {
            passwordInput.setText(user.getData().getRealname());
        } else {
            passwordInput.setText("");
        }
        editDialog.show();
    }

    private void editPhone() {
        editType = EDITPHONE;
        creatEditDialog("手机号码");
        // Set after creatEditDialog, because that call resets the input type to plain text.
        passwordInput.setInputType(InputType.TYPE_CLASS_PHONE);
        passwordInput.setMaxCharacters(11);
        passwordInput.setHint("请输入手机号码");
        passwordInput.setLengthChecker(new METLengthChecker() {
            @Override
            public int getLength(CharSequence charSequence) {
                // Cuts at 11 characters for either phone edit; for example, pasting 13 digits
                // keeps the first 11.
                if (charSequence.length() > 11 && (editType == EDITPHONE || editType == EDITSMSTEL)) {
                    String trimmed = passwordInput.getText().toString().trim();
                    passwordInput.setText(trimmed.substring(0, Math.min(11, trimmed.length())));
                    passwordInput.setSelection(passwordInput.length());
                }
                return charSequence.length();
            }
        });
        if (!TextUtils.isEmpty(tel)) {
            passwordInput.setText(tel);
        } else if (!TextUtils.isEmpty(user.getData().getTel())) {
            passwordInput.setText(user.getData().getTel());
        } else {
            passwordInput.setText("");
        }

        editDialog.show();
    }

    private void editSmsTel() {
        editType = EDITSMSTEL;
        creatEditDialog("短信接收号码");
        // No length checker is installed here, so the one last set on the shared field stays in
        // effect; after editPhone that is the 11-character cut.
        passwordInput.setMaxCharacters(11);
        passwordInput.setHint("请输入短信接收号码");
        passwordInput.setInputType(InputType.TYPE_CLASS_PHONE);
        if (!TextUtils.isEmpty(smstel)) {
            passwordInput.setText(smstel);
        } else if (!TextUtils.isEmpty(user.getData().getSms_tel())) {
            passwordInput.setText(user.getData().getSms_tel());
        } else {
            passwordInput.setText("");
        }
        editDialog.show();
    }

    private void editAddr() {
        editType = EDITADDR;
        creatEditDialog("地址");
        passwordInput.setHint("请输入地址");
        // Replaces the counter limit left on the shared field by an earlier edit.
        passwordInput.setMaxCharacters(0);
        if (!TextUtils.isEmpty(addr)) {
            passwordInput.setText(addr);
        } else if (!TextUtils.isEmpty(user.getData().getContact_address())) {
            passwordInput.setText(user.getData().getContact_address());
        } else {
            passwordInput.setText("");
        }
        editDialog.show();
    }

    private void showSex() {
        String[] sexStrs = {"男", "女"};
        new MaterialDialog.Builder(mContext)
                .title("选择性别")
                .items(sexStrs)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Writes the same codes initView reads, "1" and "2", and updates the label
                        // without waiting for a save.
                        switch (which) {
                            case 0:
                                sex = "1";
                                mSexTv.setText("男");
                                break;
                            case 1:
                                sex = "2";
                                mSexTv.setText("女");
                                break;
                            default:
                                break;
                        }
                        dialog.dismiss();
                    }
                })
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        dialog.dismiss();
                    }
                })
                .autoDismiss(false)
                .positiveText("取消")
                .build()
                .show();
    }

    private void updataUser() {
        // Reuses the wait dialog if the picture upload already showed it. All pending values are
        // sent, empty ones included, and the result arrives in onLoadComplete.
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this,
                    R.string.common_please_wait);
        }
        if (!waitDialog.isShowing()) {
            waitDialog.show();
        }
        mPresenter.updataUser(mContext, user.getToken(),
                headerpic, nickname, realname, addr, sex, birthday, tel, smstel, cardno);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity is torn down so a visible dialog is not left on a
        // destroyed window.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        super.onDestroy();
    }


    /**
     * Every clickable row routes here; the injector binds each listed id to this one method.
     */
    @OnClick({R.id.id_leftLay,
            R.id.id_rightLay,
            R.id.id_mychild_lin,
            R.id.id_nickname_lin,
            R.id.id_addr_lin,
            R.id.id_name_lin,
            R.id.id_sex_lin,
            R.id.id_borthday_lin,
            R.id.id_phone_lin,
            R.id.id_sms_tel_lin,
            R.id.id_card_no_lin})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();

                break;
            case R.id.id_rightLay:
                checkData();
                break;
            case R.id.id_mychild_lin:
                selectPic();

                break;
            case R.id.id_name_lin:
                editName();
                break;
            case R.id.id_addr_lin:
                editAddr();
                break;
            case R.id.id_sex_lin:
                showSex();
                break;
            case R.id.id_borthday_lin:
                // Created on first use only. Each zero part falls back to today's part; with the
                // defaults the picker opens on year 2016, zero-based month 3 and day 1.
                if (datePickerDialog == null) {
                    Calendar now = Calendar.getInstance();
                    datePickerDialog = DatePickerDialog.newInstance(
                            this,
                            selectedYear == 0 ? now.get(Calendar.YEAR) : selectedYear,
                            selectedMonth == 0 ? now.get(Calendar.MONTH) : selectedMonth,
                            selectedDay == 0 ? now.get(Calendar.DAY_OF_MONTH) : selectedDay);
                }
                datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
                break;
            case R.id.id_nickname_lin:
                editNickName();
                break;
            case R.id.id_phone_lin:
                editPhone();
                break;
            case R.id.id_sms_tel_lin:
                editSmsTel();
                break;
            case R.id.id_card_no_lin:
                // The card row opens a separate screen instead of an edit dialog, passing "from"
                // and the stored user's id as extras.
                startActivity(new Intent(mContext, HomeSignCardBandingActivity.class).putExtra("from", "teacher").putExtra("id", user.getData().getId()));
                break;
        }
    }

    private void pickTime() {
        TimePickerView picker = new TimePickerView(
                this, TimePickerView.Type.YEAR_MONTH_DAY, -1L, System.currentTimeMillis());
        picker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                birthday = String.valueOf(date.getYear()) + "-" + String.valueOf(date.getMonth()) + "-" + String.valueOf(date.getDay());
                mBorthdayTv.setText(birthday);
            }
        });
        picker.show();
    }

    private void checkData() {
        // Checks run in order, and only the first branch that matches acts. A non-empty phone or
        // message number shorter than 11 characters blocks the save; for example, tel "1380013" (7
        // digits) shows the first message and sends nothing.
        if (!TextUtils.isEmpty(tel) && tel.length() < 11) {
            Snackbar.make(mTitle, "请输入正确的手机号码！", Snackbar.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(smstel) && smstel.length() < 11) {
            Snackbar.make(mTitle, "请输入正确的短信接送号码！", Snackbar.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(headerpic)) {
            if (waitDialog == null) {
                waitDialog = MaterialDialogUtils.createWaitDialog(this,
                        R.string.common_please_wait);
            }
            waitDialog.show();
            // The key combines a per-day folder, the user id and the current millisecond, so two
            // uploads by one user get different keys; for example, id 42 at millisecond 1000 ends
            // in 421000a0.jpg.
            long curTime = System.currentTimeMillis();
            String data = sdf.format(new Date(curTime));
            mUpdataImgUtils.updataImg("lebaos-img", "p-account/" + data + "/" + user.getData().getId() + curTime + "a0.jpg", headerpic);
        } else if (!TextUtils.isEmpty(nickname) || !TextUtils.isEmpty(realname) || !TextUtils.isEmpty(sex) || !TextUtils.isEmpty(birthday) || !TextUtils.isEmpty(tel) || !TextUtils.isEmpty(addr) || !TextUtils.isEmpty(smstel) || !TextUtils.isEmpty(cardno)) {
            updataUser();
        }
    }


    @Override
    public void photoSuccess(String path, File file, int... queue) {
        // Stores the local path as the pending picture and shows a preview at once; the upload
        // only happens on save.
        headerpic = path;
        Glide.with(mContext).load(path).transform(new GlideRoundTransform(mContext, 6)).into(mUserpicImg);
    }

    @Override
    public void photoFaild() {

    }

    @Override
    public void onUpdataImgResult(String key, boolean state) {
        // On success the returned key replaces the local path, and the wait dialog stays up for
        // the update that follows. On failure the dialog closes and no update is sent.
        if (state) {
            headerpic = key;
            updataUser();
        } else {
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            Snackbar.make(mTitle, "头像上传失败", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The zero-based month is kept for reopening the picker, and one is added for display
        // without zero padding; for example, monthOfYear 2 and dayOfMonth 9 end the text in
        // "-3-9".
        selectedYear = year;
        selectedMonth = monthOfYear;
        selectedDay = dayOfMonth;
        birthday = String.valueOf(year) + "-" + String.valueOf(monthOfYear + 1) + "-" + String.valueOf(dayOfMonth);
        mBorthdayTv.setText(birthday);
    }

    @Override
    public void onLoadComplete(Object object) {
        // The wait dialog closes for any result. An error model shows its message and keeps the
        // pending edits, so saving again resends them.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (object instanceof UserInfoModel) {
            UserInfoModel model = (UserInfoModel) object;
            refreshUser();
            Snackbar.make(mTitle, "个人信息完善成功", Snackbar.LENGTH_SHORT).show();

        }
    }

    private void refreshUser() {
        // Only non-empty pending values overwrite the stored user, so fields the user did not
        // touch keep their stored values.
        if (!TextUtils.isEmpty(headerpic)) {
            user.getData().setHeaderpic(headerpic);
        }
        if (!TextUtils.isEmpty(nickname)) {
            user.getData().setNickname(nickname);
        }
        if (!TextUtils.isEmpty(realname)) {
            user.getData().setRealname(realname);
        }
        if (!TextUtils.isEmpty(sex)) {
            user.getData().setSex(sex);
        }
        if (!TextUtils.isEmpty(birthday)) {
            user.getData().setBirthday(birthday);
        }
        if (!TextUtils.isEmpty(tel)) {
            user.getData().setTel(tel);
        }
        if (!TextUtils.isEmpty(smstel)) {
            user.getData().setSms_tel(smstel);
        }
        if (!TextUtils.isEmpty(cardno)) {
            user.getData().setCard_no(cardno);
        }
        if (!TextUtils.isEmpty(addr)) {
            user.getData().setContact_address(addr);
        }
        // Saved before the pending values are cleared. Clearing them means the next save sends
        // only new edits and the dialogs prefill from the stored values again.
        LebaoDataBase.getInstance(LebaosApplication.getInstance()).saveUserInfo(user);
        headerpic = "";
        nickname = "";
        realname = "";
        sex = "";
        birthday = "";
        tel = "";
        smstel = "";
        addr = "";
        cardno = "";
        // Redraws from the stored user, which now holds the saved values.
        initView();
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        // This overload only closes the wait dialog and shows no message.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }
}
