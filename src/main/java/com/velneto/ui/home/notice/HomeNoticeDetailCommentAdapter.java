/*
 * Feeds a list for a notice detail page. Position 0 is a header built from a teacher-side or
 * parent-side notice model plus read and confirm lists. Later rows are comments, or a single
 * placeholder when there are none. The caller builds the adapter with one notice model and a
 * matching type, then pushes changes through the refreshData overloads and setConfirm. Each of
 * these calls notifyDataSetChanged, so the list redraws. The header renders the notice body in a
 * WebView, either as HTML assembled from templates or as a linked URL. Long-pressing one's own
 * comment opens a dialog wired to OperCallBack.
 */
package com.velneto.ui.home.notice;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.velneto.R;
import com.velneto.common.LebaosApplication;
import com.velneto.model.home.notice.HomeNoticeDetailCommentListModel;
import com.velneto.model.home.notice.HomeNoticeDetailConfirmListModel;
import com.velneto.model.home.notice.HomeNoticeDetailReadListModel;
import com.velneto.model.home.notice.HomeParentNoticeModel;
import com.velneto.model.home.notice.HomeTeacherNoticeModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.widget.CommentNewDialog;
import com.velneto.ui.widget.HorizontalListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 评论适配器
 */
public class HomeNoticeDetailCommentAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Comments shown after the header; comment i sits at list position i+1. Once refreshData(List)
     * has run this is never null, because null or empty input becomes a new ArrayList.
     */
    private List<HomeNoticeDetailCommentListModel.Data> mDataList;

    /**
     * Logged-in user, loaded at construction. Its data id is compared with a comment's account id
     * to decide whether a long press opens the dialog.
     */
    private UserInfoModel user;

    /**
     * Each instance sets only one of these, depending on the constructor used. type decides which
     * one the header reads: type 0 needs the teacher model, any other type the parent model.
     */
    private HomeParentNoticeModel.DataBean mDataParentModel;
    private HomeTeacherNoticeModel.DataBean mDataTeacherModel;

    /**
     * Read list for the header's reading section; when its getData() is null, that section is
     * hidden.
     */
    private HomeNoticeDetailReadListModel mReadDataList;
    /**
     * Confirm list, read only by the parent-side header; when its getData() is null, the confirm
     * section is hidden.
     */
    private HomeNoticeDetailConfirmListModel mConfirmList;

    private int type;

    /**
     * A new instance is created each time the header is drawn; only the latest one is kept.
     */
    private HomeNoticeConfirmHorizontalAdapter homeNoticeConfirmHorizontalAdapter;
    private HomeNoticeDetailHorizontalAdapter homeNoticeDetailHorizontalAdapter;
    /**
     * Once true, tapping the waiting-confirm image no longer calls onConfirm; setConfirm redraws
     * so the new state takes effect.
     */
    private Boolean isConfirm = false;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Receives confirm taps and is passed to the comment dialog on long press.
     */
    private OperCallBack operCallBack;


    /**
     * Title and body templates. The single asterisk in each is replaced by notice text through
     * String.replace, which scans only the template, so asterisks inside the inserted text are
     * kept.
     */
    private String htmlTitle = "<div style='font-size:18px;color:#4d9ffe;font-weight:bold;width:100%'>*</div>";
    private String htmlContent = "<div style='font-size:16px;line-height:20px;color:#444 ;margin-top:5px;'>*</div>";
    /**
     * Appended after the title and body. It removes body margin and padding and breaks long words.
     * On page load it shrinks any image wider than 355 to width 355 and scales the height by the
     * same ratio, so 710x400 becomes 355x200; it then calls setVedioWH.
     */
    private String htmlStyle = "<style type=\\\"text/css\\\">body{padding:0px;margin:0px ;word-break:break-all;}" +
            "</style><script>window.onload=function(){var myimg,oldwidth;var maxwidth=355.000000;" +
            "for(i=0;i <document.images.length;i++){myimg = document.images[i];if(myimg.width > maxwidth){" +
            "oldwidth = myimg.width;myimg.style.width = maxwidth;" +
            "myimg.style.height = myimg.height * (maxwidth/oldwidth);" +
            "}" +
            " } " +
            "setVedioWH();" +
            "}</script>";


    /**
     * Parent-side constructor: mDataTeacherModel stays null, so this must be paired with a
     * non-zero type.
     */
    public HomeNoticeDetailCommentAdapter(Context mContext, List<HomeNoticeDetailCommentListModel.Data> mDataList,
                                          HomeParentNoticeModel.DataBean mDataParentModel, HomeNoticeDetailReadListModel readListModel,
                                          HomeNoticeDetailConfirmListModel confirmListModel, int type, OperCallBack operCallBack) {
        this.mContext = mContext;
        this.mDataList = mDataList;
        this.mDataParentModel = mDataParentModel;
        this.mReadDataList = readListModel;
        this.mConfirmList = confirmListModel;
        this.type = type;
        this.operCallBack = operCallBack;
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();

    }


    /**
     * Teacher-side constructor: mDataParentModel stays null, so this must be paired with type 0.
     */
    public HomeNoticeDetailCommentAdapter(Context mContext, List<HomeNoticeDetailCommentListModel.Data> mDataList,
                                          HomeTeacherNoticeModel.DataBean mDataTeacherModel, HomeNoticeDetailReadListModel readListModel,
                                          HomeNoticeDetailConfirmListModel confirmListModel, int type, OperCallBack operCallBack) {
        this.mContext = mContext;
        this.mDataList = mDataList;
        this.mDataTeacherModel = mDataTeacherModel;
        this.mReadDataList = readListModel;
        this.mConfirmList = confirmListModel;
        this.type = type;
        this.operCallBack = operCallBack;
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();

    }

    /**
     * Swaps in a new teacher notice and redraws; the parent model is left untouched.
     */
    public void refreshData(HomeTeacherNoticeModel.DataBean mDataTeacherModel) {
        this.mDataTeacherModel = mDataTeacherModel;
        this.notifyDataSetChanged();
    }

    /**
     * An empty or null list stores a new default model instead of the argument. The argument's
     * getData() must be non-null, since it is dereferenced before the check.
     */
    public void refreshData(HomeNoticeDetailReadListModel mReadDataList) {
        if (mReadDataList.getData().getList() != null && mReadDataList.getData().getList().size() > 0) {
            this.mReadDataList = mReadDataList;
        } else {
            this.mReadDataList = new HomeNoticeDetailReadListModel();
        }
        this.notifyDataSetChanged();
    }

    /**
     * Same rule as the read-list overload, applied to the confirm list shown in the parent header.
     */
    public void refreshData(HomeNoticeDetailConfirmListModel mConfirmList) {
        if (mConfirmList.getData().getList() != null && mConfirmList.getData().getList().size() > 0) {
            this.mConfirmList = mConfirmList;
        } else {
            this.mConfirmList = new HomeNoticeDetailConfirmListModel();
        }
        this.notifyDataSetChanged();
    }


    /**
     * Null or empty input becomes a fresh empty list, which getCount turns into the header plus a
     * placeholder.
     */
    public void refreshData(List<HomeNoticeDetailCommentListModel.Data> mDataList) {
        if (mDataList != null && mDataList.size() > 0) {
            this.mDataList = mDataList;
        } else {
            this.mDataList = new ArrayList<>();
        }

        this.notifyDataSetChanged();
    }

    public Boolean getConfirm() {
        return isConfirm;
    }

    /**
     * Redraws so the header's confirm tap handler sees the new flag.
     */
    public void setConfirm(Boolean confirm) {
        isConfirm = confirm;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Position 0 is always the header. With no comments there are 2 rows (header and
        // placeholder); with n comments there are n+1, so 3 comments give 4 rows.
        return mDataList.size() == 0 ? 2 : mDataList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The header is inflated fresh on every call and is never tagged or recycled, so each
        // redraw rebuilds its WebView and its horizontal lists.
        if (position == 0) {
            convertView = View.inflate(mContext, R.layout.home_notice_detail_heard_layout, null);
            HeardHolder heardHolder = new HeardHolder(convertView);
            // type 0 draws the teacher-side header from mDataTeacherModel; any other value draws
            // the parent-side header from mDataParentModel.
            if (type == 0) {
                initTeacherHeardView(heardHolder, mReadDataList);
            } else {
                initParentHeardView(heardHolder, mReadDataList);
            }
        } else if (mDataList.size() == 0) {
            convertView = View.inflate(mContext, R.layout.common_nocomment_item_layout, null);
        } else {
            ViewHolder holder;
            // Only views that carry a ViewHolder tag are reused. Header and placeholder views have
            // no tag, so a recycled one is replaced by a fresh comment row.
            if (convertView != null && convertView.getTag() != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(mContext, R.layout.home_notice_comment_list_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            // Shift by one because position 0 is the header.
            final HomeNoticeDetailCommentListModel.Data model = mDataList.get(position - 1);


            holder.mAddName.setText(model.getAccount_name());
            holder.mTimeTv.setText(model.getAdd_time());
            holder.mContent.setText(model.getContent());
            Glide.with(mContext).load(model.getAccount_pic()).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideCircleTransform(mContext)).into(holder.mUserIcon);

            // The listener is set again on every bind, so it captures this row's model and
            // position.
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Only the comment's author gets the dialog. It receives the comment id and
                    // text, the callback, the comment index (position - 1) and fixed flag values.
                    if (user.getData().getId().equals(model.getAccount_id())) {
                        CommentNewDialog dialog = new CommentNewDialog(mContext, model.getId(), model.getContent(), operCallBack, true, position - 1, 1);
                        dialog.show();
                    }
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }


        return convertView;
    }


    /**
     * Fills the teacher-side header: publisher details and badges, the viewer's own confirm
     * control, the read list and the notice body. Adder type, class id, title and content must be
     * non-null, because they are dereferenced or passed straight to replace.
     */
    public void initTeacherHeardView(final HeardHolder heardHolder, HomeNoticeDetailReadListModel mReadDataList) {
        Glide.with(mContext).load(mDataTeacherModel.getAdd_headerpic()).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideCircleTransform(mContext)).into(heardHolder.mUserIcon);
        String addUser = TextUtils.isEmpty(mDataTeacherModel.getAdd_user()) ? "" : mDataTeacherModel.getAdd_user();
        heardHolder.mAddName.setText(addUser);
        heardHolder.mReadNum.setText(mDataTeacherModel.getRead_num() + "次阅读");
        heardHolder.mTimeTv.setText(mDataTeacherModel.getAdd_time());
        // Adder type "1" picks the yuanzhang logo; any other value gets the teacher logo.
        if (mDataTeacherModel.getAdder_type().equals("1")) {
            heardHolder.mNoticeLogo.setBackgroundResource(R.drawable.yuanzhang_logo);
        } else {
            heardHolder.mNoticeLogo.setBackgroundResource(R.drawable.teacher_logo);
        }
        // Class id "0" gets the allgarden badge; any other id gets the class badge.
        if (mDataTeacherModel.getClass_id().equals("0")) {
            heardHolder.mNoticeStatus.setBackgroundResource(R.drawable.allgarden_notice);
        } else {
            heardHolder.mNoticeStatus.setBackgroundResource(R.drawable.class_notice);
        }
        String test = "<font color = '#9c9c9c'>发布者：</font><font color = '#4e9dfe'>" + mDataTeacherModel.getAdd_user() + "</font>";
        heardHolder.mPublisher.setText(Html.fromHtml(test));
        // Confirm controls appear only when the notice requires confirmation. The tap handler is
        // attached only while the notice is unconfirmed, and isConfirm blocks further calls after
        // setConfirm(true).
        if (mDataTeacherModel.getIs_confirm() == 1) {
            heardHolder.mConfirmTv.setVisibility(View.VISIBLE);
            if (mDataTeacherModel.getIf_confirm() == 1) {
                heardHolder.mConfirmIv.setBackgroundResource(R.drawable.is_confirm);
            } else {
                heardHolder.mConfirmIv.setBackgroundResource(R.drawable.wait_confirm);
                heardHolder.mConfirmIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isConfirm) {
                            operCallBack.onConfirm(heardHolder.mConfirmIv);
                        }
                    }
                });
            }
        } else {
            heardHolder.mConfirmIv.setVisibility(View.GONE);
            heardHolder.mConfirmTv.setVisibility(View.GONE);
        }

        if (mReadDataList.getData() != null) {
            // Shows the read count over the total, so 12 of 30 appears as (12/30), and hands the
            // reader list to a new horizontal adapter.
            heardHolder.mReadNumTv.setText("已阅读（" + mReadDataList.getData().getRead_num() + "/" + mReadDataList.getData().getTotal() + "）");
            homeNoticeDetailHorizontalAdapter = new HomeNoticeDetailHorizontalAdapter(mContext, mReadDataList.getData().getList());
            heardHolder.mReadList.setAdapter(homeNoticeDetailHorizontalAdapter);
        } else {
            heardHolder.mReadLin.setVisibility(View.GONE);
        }
        // The confirm list section belongs to the parent side, so it is always hidden here.
        heardHolder.mConfirmLin.setVisibility(View.GONE);
        // The page is the title template, then the body template, then the style block. Newlines
        // in the body become <br> so line breaks survive in HTML: "a\nb" shows a and b on separate
        // lines.
        String contentStr = htmlTitle.replace("*", mDataTeacherModel.getTitle());
        //回车转换
        String content = mDataTeacherModel.getContent().replaceAll("\\n", "<br>");

        contentStr += htmlContent.replace("*", content);
        contentStr += htmlStyle;
        // A non-empty link replaces the assembled HTML entirely, and that URL is loaded instead.
        if (TextUtils.isEmpty(mDataTeacherModel.getLinks())) {
            heardHolder.mWebView.loadDataWithBaseURL(null, contentStr, "text/html", "utf-8", null);
        } else {
            heardHolder.mWebView.loadUrl(mDataTeacherModel.getLinks());
        }

        // JavaScript has to be enabled for the image-scaling script in htmlStyle to run.
        heardHolder.mWebView.getSettings().setJavaScriptEnabled(true);
        heardHolder.mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);//使加载的网页在当前webView中显示，否则会调用系统浏览器
                // Returns the WebViewClient default after the URL has already been loaded in this
                // view.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

    }

    /**
     * Parent-side header. Publisher block and body rendering match the teacher side, but it shows
     * the unread count and the confirm list, and it hides the viewer's own confirm controls.
     */
    public void initParentHeardView(final HeardHolder heardHolder, HomeNoticeDetailReadListModel mReadDataList) {
        Glide.with(mContext).load(mDataParentModel.getAdd_headerpic()).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideCircleTransform(mContext)).into(heardHolder.mUserIcon);
        String addUser = TextUtils.isEmpty(mDataParentModel.getAdd_user()) ? "" : mDataParentModel.getAdd_user();
        heardHolder.mAddName.setText(addUser);
        heardHolder.mReadNum.setText(mDataParentModel.getRead_num() + "次阅读");

        heardHolder.mTimeTv.setText(mDataParentModel.getAdd_time());
        if (mDataParentModel.getAdder_type().equals("1")) {
            heardHolder.mNoticeLogo.setBackgroundResource(R.drawable.yuanzhang_logo);
        } else {
            heardHolder.mNoticeLogo.setBackgroundResource(R.drawable.teacher_logo);
        }
        if (mDataParentModel.getClass_id().equals("0")) {
            heardHolder.mNoticeStatus.setBackgroundResource(R.drawable.allgarden_notice);
        } else {
            heardHolder.mNoticeStatus.setBackgroundResource(R.drawable.class_notice);
        }
        String test = "<font color = '#9c9c9c'>发布者：</font><font color = '#4e9dfe'>" + mDataParentModel.getAdd_user() + "</font>";
        heardHolder.mPublisher.setText(Html.fromHtml(test));

        if (mReadDataList.getData() != null) {
            // Counts unread rather than read: (18/30) means 18 of 30 have not read.
            heardHolder.mReadNumTv.setText("未阅读（" + mReadDataList.getData().getNo_read_num() + "/" + mReadDataList.getData().getTotal() + "）");
            homeNoticeDetailHorizontalAdapter = new HomeNoticeDetailHorizontalAdapter(mContext, mReadDataList.getData().getList());
            heardHolder.mReadList.setAdapter(homeNoticeDetailHorizontalAdapter);
            // The remind button is hidden, and its listener does nothing.
            heardHolder.mRemindBtn.setVisibility(View.GONE);
            heardHolder.mRemindBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            heardHolder.mReadLin.setVisibility(View.GONE);
        }

        if (mConfirmList.getData() != null) {
            // The confirmed count comes from the confirm model's read_num field over its total.
            heardHolder.mConfirmNumTv.setText("已确认（" + mConfirmList.getData().getRead_num() + "/" + mConfirmList.getData().getTotal() + "）");
            homeNoticeConfirmHorizontalAdapter = new HomeNoticeConfirmHorizontalAdapter(mContext, mConfirmList.getData().getList());
            heardHolder.mConfirmList.setAdapter(homeNoticeConfirmHorizontalAdapter);
        } else {
            heardHolder.mConfirmLin.setVisibility(View.GONE);
        }
        // The viewer's own confirm controls never appear on the parent side.
        heardHolder.mConfirmTv.setVisibility(View.GONE);
        heardHolder.mConfirmIv.setVisibility(View.GONE);
        String contentStr = htmlTitle.replace("*", mDataParentModel.getTitle());
        //回车转换
        String content = mDataParentModel.getContent().replaceAll("\\n", "<br>");

        contentStr += htmlContent.replace("*", content);
        contentStr += htmlStyle;
        if (TextUtils.isEmpty(mDataParentModel.getLinks())) {
            heardHolder.mWebView.loadDataWithBaseURL(null, contentStr, "text/html", "utf-8", null);
        } else {
            heardHolder.mWebView.loadUrl(mDataParentModel.getLinks());
        }

        heardHolder.mWebView.getSettings().setJavaScriptEnabled(true);
        heardHolder.mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);//使加载的网页在当前webView中显示，否则会调用系统浏览器
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

    }


    /**
     * Holder for one comment row; ButterKnife fills its fields from the row view, and getView
     * stores it as the view's tag.
     */
    class ViewHolder {
        @InjectView(R.id.id_user_icon)
        ImageView mUserIcon;
        @InjectView(R.id.id_add_name)
        TextView mAddName;
        @InjectView(R.id.id_time_tv)
        TextView mTimeTv;
        @InjectView(R.id.id_comment_content)
        TextView mContent;


        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


    /**
     * Holder for the header layout; getView makes a new one for each header draw and never stores
     * it as a tag.
     */
    class HeardHolder {
        @InjectView(R.id.id_user_icon)
        ImageView mUserIcon;
        @InjectView(R.id.notice_logo)
        ImageView mNoticeLogo;
        @InjectView(R.id.id_add_name)
        TextView mAddName;
        @InjectView(R.id.id_notice_status)
        TextView mNoticeStatus;

        @InjectView(R.id.id_time_tv)
        TextView mTimeTv;
        @InjectView(R.id.id_read_num)
        TextView mReadNum;
        @InjectView(R.id.id_webview)
        WebView mWebView;
        @InjectView(R.id.id_publisher)
        TextView mPublisher;
        @InjectView(R.id.id_confirm_tv)
        TextView mConfirmTv;
        @InjectView(R.id.id_confirm_btn)
        ImageView mConfirmIv;
        @InjectView(R.id.id_remind_btn)
        ImageView mRemindBtn;


        @InjectView(R.id.id_read_lin)
        LinearLayout mReadLin;

        @InjectView(R.id.id_read_num_tv)
        TextView mReadNumTv;
        @InjectView(R.id.id_read_list)
        HorizontalListView mReadList;

        @InjectView(R.id.id_confirm_lin)
        LinearLayout mConfirmLin;

        @InjectView(R.id.id_confirm_num_tv)
        TextView mConfirmNumTv;
        @InjectView(R.id.id_confirm_list)
        HorizontalListView mConfirmList;


        HeardHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Callback to the screen. It is passed to CommentNewDialog on long press and called directly
     * on confirm taps.
     */
    public interface OperCallBack {

        void delComment(String id);

        /**
         * Receives the confirm image view that was tapped.
         */
        void onConfirm(ImageView view);
    }

}
