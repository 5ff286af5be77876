/*
 * Feeds a list of home notices from one of two lists: parent notices when type is 1, teacher
 * notices otherwise. When the chosen list is empty, it shows a single placeholder row. getView
 * inflates a new row for each call, binds it through ViewHolder and fills it from the chosen
 * model. Taps are wired back to the host through OperCallBack or open a detail activity. For
 * notices with a link, a background thread builds a preview title and image and hands the result
 * to a per-row Handler. Screen mode, driven by setScreen and the ids list, turns teacher rows into
 * selectable items.
 */
package com.velneto.ui.home.notice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.velneto.R;
import com.velneto.common.CommonUtil;
import com.velneto.model.home.community.HomeCommunityListModel;
import com.velneto.model.home.notice.HomeParentNoticeModel;
import com.velneto.model.home.notice.HomeTeacherNoticeModel;
import com.velneto.ui.util.emoji.EmojiUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeNoticeAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Parent notices, shown when type is 1. refreshData replaces null or empty input with a new
     * empty list, so size() never meets null after it.
     */
    private List<HomeParentNoticeModel.DataBean> dataList1 = new ArrayList<>();
    /**
     * Teacher notices, shown for every type other than 1 in getCount.
     */
    private List<HomeTeacherNoticeModel.DataBean> dataList2 = new ArrayList<>();
    private Boolean isScreen = false;//是否选择筛选
    /**
     * In screen mode, selectScreen marks a row selected when its id is in this list. getIds and
     * setIds hand the list out and take it in by reference, so the host can change it and then
     * redraw.
     */
    private List<String> ids = new ArrayList<>();//批量操作ids
    private Boolean showDelete = false;//是否显示删除按钮
    /**
     * getCount treats 1 as the parent list and anything else as the teacher list.
     */
    private int type;
    private OperCallBack operCallBack;
    /**
     * The same object as mContext, cast once so the emoji helper receives an Activity. The cast
     * throws if the adapter is built with a context that is not an Activity.
     */
    private Activity mActivity ;
    /**
     * Holds the Handler of the most recent link preview started by BulidBreviary.
     */
    Handler handler;

    /**
     * Stores both lists exactly as given, without the null check that refreshData applies.
     * getCount calls size() on the chosen list, so that list must not be null here.
     */
    public HomeNoticeAdapter(Context context, int type, List<HomeParentNoticeModel.DataBean> data1,List<HomeTeacherNoticeModel.DataBean> data2, OperCallBack callBack) {
        this.dataList1 = data1;
        this.dataList2 = data2;
        this.mContext = context;
        this.operCallBack = callBack;
        this.type = type;
        mActivity = (Activity) context ;

    }
    /**
     * Replaces both lists and the mode, then redraws. Example: refreshData(null, list, 0) leaves
     * dataList1 as a new empty list and shows the teacher notices.
     */
    public void refreshData(List<HomeParentNoticeModel.DataBean> data1,List<HomeTeacherNoticeModel.DataBean> data2, int type) {
        this.type = type;
        if(data1 !=null && data1.size() > 0){
            this.dataList1 = data1;
        }else{
            this.dataList1 = new ArrayList<>();
        }
        if(data2 !=null && data2.size() > 0){
            this.dataList2 = data2;
        }else{
            this.dataList2 = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public Boolean getScreen() {
        return isScreen;
    }

    public void setScreen(Boolean screen) {
        isScreen = screen;
    }

    public Boolean getShowDelete() {
        return showDelete;
    }

    public void setShowDelete(Boolean showDelete) {
        this.showDelete = showDelete;
    }

    /**
     * Returns at least 1, because an empty chosen list still needs the placeholder row that
     * getView draws. Example: type 1 with an empty parent list gives 1, and with three parent
     * notices gives 3.
     */
    @Override
    public int getCount() {
        int count;
        if(type == 1){
            //only has parent
            count = dataList1.size() > 0 ? dataList1.size() : 1;
        }else{
            //only has teacher
            count = dataList2.size() > 0 ? dataList2.size() : 1;
        }
        return count;
    }

    @Override
    public HomeCommunityListModel.DataBean getItem(int position) {
        return null;
    }

    /**
     * Row ids are simply the positions.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each call inflates a fresh layout and does not reuse convertView, so nothing from an earlier
     * row carries over. Any view that a branch leaves untouched keeps its layout default.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Matches the empty case of getCount: position 0 with no data draws the no-notice page
        // instead of a notice row.
        if((type == 1 && dataList1.size()== 0) || (type == 0 && dataList2.size() == 0)){
            convertView = View.inflate(mContext, R.layout.common_list_black_page, null);
            TextView tv = (TextView) convertView.findViewById(R.id.id_nodata_tv);
            tv.setText("暂无通知！");
        }else{
            convertView = View.inflate(mContext, R.layout.home_notice_item_layout, null);
            final ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            if (type == 1) {
                final HomeParentNoticeModel.DataBean model = dataList1.get(position);
                holder.mTimeTv.setText(model.getAdd_time());

                // equals is called on values taken from the model, so adder type, class id and
                // is_top must be non-null strings.
                if(model.getAdder_type().equals("1")){//园长
                    holder.mNoticeLogo.setBackgroundResource(R.drawable.yuanzhang_logo);
                }else{//老师
                    holder.mNoticeLogo.setBackgroundResource(R.drawable.teacher_logo);
                }
                if(model.getClass_id().equals("0")){//全园
                    holder.mNoticeStatus.setBackgroundResource(R.drawable.allgarden_notice);
                }else{//班级
                    holder.mNoticeStatus.setBackgroundResource(R.drawable.class_notice);
                }
                if(model.getIsPraise() == 1){
                    holder.mPraiseIv.setBackgroundResource(R.drawable.home_notice_upper_icon);
                }else{
                    holder.mPraiseIv.setBackgroundResource(R.drawable.home_notice_up_icon);
                }
                // Parent rows never show the confirm badge. When confirmation is required they
                // show a count instead; for example, 3 confirmed of 10 prints 3/10.
                holder.mConfirm.setVisibility(View.GONE);
                if (model.getIs_confirm() == 1){
                    holder.mConfirmLin.setVisibility(View.VISIBLE);
                    holder.mConfirmNum.setText(model.getConfirm_num() + "/" + model.getAll_confirm_num());
                }else{
                    holder.mConfirmLin.setVisibility(View.GONE);
                }
                // The delete listener is attached only in delete mode. It reports the notice id,
                // its top flag and the position to the host.
                if(showDelete){
                    holder.mDeleteBtn.setVisibility(View.VISIBLE);
                    holder.mDeleteBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //删除通知
                            operCallBack.onDelete(model.getId(),model.getIs_top(),position);
                        }
                    });
                }else{
                    holder.mDeleteBtn.setVisibility(View.GONE);
                }
                if(model.getIs_top().equals("1")){
                    //置顶
                    holder.mToTop.setVisibility(View.VISIBLE);
                }else{
                    holder.mToTop.setVisibility(View.GONE);
                }
                // The avatar is loaded with full disk caching and cropped to a circle. A failed
                // load shows the default round icon.
                Glide.with(mContext).load(model.getAdd_headerpic())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.user_default_circular_icon)
                        .transform(new BitmapTransformation[]{new GlideCircleTransform(mContext)})
                        .into(holder.mUserIcon);
                String addUser = TextUtils.isEmpty(model.getAdd_user()) ? "" : model.getAdd_user();
                holder.mAddName.setText(addUser);
                holder.mReadNum.setText(model.getRead_num() + "次阅读");

                //表情
                try {
                    EmojiUtil.handlerEmojiText(holder.mTitle, model.getTitle(), mActivity);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // With a link, the plain content is hidden and BulidBreviary fills the preview box
                // asynchronously. Without one, the stripped text is shown directly.
                if(model.getLinks() != null && !model.getLinks().equals("")){//链接不为空
                    holder.mLinkViewLin.setVisibility(View.VISIBLE);
                    holder.mContentTv.setVisibility(View.GONE);
                    BulidBreviary(holder, model,null);//构造简要-缩略图
                }else{
                    holder.mLinkViewLin.setVisibility(View.GONE);
                    holder.mContentTv.setVisibility(View.VISIBLE);
                    holder.mContentTv.setText(model.getStrip_content());
                }
                //赋值评论、点赞数
                if(model.getPraise_num() > 0){
                    holder.mPraiseNum.setText("" + model.getPraise_num());
                }
                holder.mCommentNum.setText("" + model.getComment_num());

                //分享
                holder.mShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        operCallBack.onShare(position,model.getShare_url());
                    }
                });
                //查看详情
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Activity activity = (Activity)mContext;
                        activity.startActivityForResult(new Intent(mContext,NewHomeNoticeInfoActivity.class).
                                putExtra("model", model).putExtra("position", position).putExtra("type",type),1);
                    }
                });


                // Attaches only the praise tap handler; the praise icon was already set above.
                Praise(holder,model,null,position);
            }else{
                final HomeTeacherNoticeModel.DataBean model = dataList2.get(position);
                holder.mTimeTv.setText(model.getAdd_time());

                if(model.getAdder_type().equals("1")){//园长
                    holder.mNoticeLogo.setBackgroundResource(R.drawable.yuanzhang_logo);
                }else{//老师
                    holder.mNoticeLogo.setBackgroundResource(R.drawable.teacher_logo);
                }
                if(model.getClass_id().equals("0")){//全园
                    holder.mNoticeStatus.setBackgroundResource(R.drawable.allgarden_notice);
                }else{//班级
                    holder.mNoticeStatus.setBackgroundResource(R.drawable.class_notice);
                }
                // Teacher rows set the praise icon as the image, whereas parent rows set it as the
                // background.
                if(model.getIsPraise() == 1){
                    holder.mPraiseIv.setImageResource(R.drawable.home_notice_upper_icon);
                }else{
                    holder.mPraiseIv.setImageResource(R.drawable.home_notice_up_icon);
                }

                // Teacher rows show a confirm badge instead of a count, picked by if_confirm:
                // confirmed or not yet confirmed. The delete button and the count line are always
                // hidden for these rows.
                if (model.getIs_confirm() == 1){
                    holder.mConfirm.setVisibility(View.VISIBLE);
                    if(model.getIf_confirm() == 1){
                        //已经确认过
                        holder.mConfirm.setBackgroundResource(R.drawable.confirm);
                    }else{
                        //未确认
                        holder.mConfirm.setBackgroundResource(R.drawable.no_confirm);
                    }
                }else{
                    holder.mConfirm.setVisibility(View.GONE);
                }
                holder.mDeleteBtn.setVisibility(View.GONE);
                holder.mConfirmLin.setVisibility(View.GONE);

                if(model.getIs_top().equals("1")){
                    //置顶
                    holder.mToTop.setVisibility(View.VISIBLE);
                }else{
                    holder.mToTop.setVisibility(View.GONE);
                }
                Glide.with(mContext).load(model.getAdd_headerpic())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.user_default_circular_icon)
                        .transform(new BitmapTransformation[]{new GlideCircleTransform(mContext)})
                        .into(holder.mUserIcon);
                String addUser = TextUtils.isEmpty(model.getAdd_user()) ? "" : model.getAdd_user();
                holder.mAddName.setText(addUser);
                holder.mReadNum.setText(model.getRead_num() + "次阅读");

                //表情
                try {
                    EmojiUtil.handlerEmojiText(holder.mTitle, model.getTitle(), mActivity);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(model.getLinks() != null && !model.getLinks().equals("")){//链接不为空
                    holder.mLinkViewLin.setVisibility(View.VISIBLE);
                    holder.mContentTv.setVisibility(View.GONE);
                    BulidBreviary(holder, null,model);//构造简要-缩略图
                }else{
                    holder.mLinkViewLin.setVisibility(View.GONE);
                    holder.mContentTv.setVisibility(View.VISIBLE);
                    // Unlike the parent branch, plain content here also goes through the emoji
                    // helper, and only IOException is caught.
                    try {
                        EmojiUtil.handlerEmojiText(holder.mContentTv, model.getStrip_content(), mActivity);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                //赋值评论、点赞数
                if(model.getPraise_num() > 0){
                    holder.mPraiseNum.setText("" + model.getPraise_num());
                }
                holder.mCommentNum.setText("" + model.getComment_num());

                //分享
                holder.mShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        operCallBack.onShare(position,model.getShare_url());
                    }
                });
                //查看详情
                if (!isScreen){
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Activity activity = (Activity)mContext;
                            activity.startActivityForResult(new Intent(mContext,NewHomeNoticeInfoActivity.class).
                                    putExtra("model", model).putExtra("position", position).putExtra("type", type),2);

                        }
                    });
                }

                Praise(holder,null,model,position);
                selectScreen(convertView,holder,model,position);
            }
        }

        return convertView;
    }


    /**
     * Builds a link preview off the UI thread and shows it in this holder. The Handler is created
     * on the calling thread, which for getView is the UI thread, so handleMessage runs there and
     * can update views. Each call gets its own Handler and holder, so the result lands only in the
     * row it was started for.
     */
    private void BulidBreviary(final ViewHolder holder, final HomeParentNoticeModel.DataBean parentModel, final HomeTeacherNoticeModel.DataBean teacherModel){
        //每个条目使用自己的Handler，结果只显示到对应的holder
        final Handler breviaryHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // 0 is the only message code sent. The handler makes the box visible, loads the
                // image with a fallback picture on failure, and sets the title.
                if(msg.what == 0){
                    holder.mLinkViewLin.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(msg.getData().get("img"))
                            .error(R.drawable.lebaos_notice_black_pic).into(holder.mLinkImg);
                    holder.mLinkTitle.setText("" + msg.getData().get("title"));
                }
            }
        };
        handler = breviaryHandler;
        //构建简要
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                // A null parent model selects the teacher model; callers pass exactly one of the
                // two as non-null.
                if(parentModel == null){
                    //老师端
                    map = CommonUtil.bulidBreviary(teacherModel.getLinks());
                }else{
                    map = CommonUtil.bulidBreviary(parentModel.getLinks());
                }
                //获得了图片和标签
                Message message = new Message();
                Bundle b = new Bundle();
                // Concatenating with an empty string turns a missing map entry into the text
                // "null" rather than a null value in the bundle.
                b.putString("title", "" + map.get("title"));
                b.putString("img", "" + map.get("img"));
                message.setData(b);
                message.what = 0;
                breviaryHandler.sendMessage(message);
            }
        }).start();
    }

    //是否需要筛选
    public void selectScreen(View convertView,ViewHolder holder,final HomeTeacherNoticeModel.DataBean model,final int position) {
        if(isScreen){
            //显示筛选按钮
            holder.mScreenSelect.setVisibility(View.VISIBLE);
            if(ids != null && ids.size() > 0){
                // Each non-matching id resets the mark, while a match sets it and stops, so the
                // row ends up selected exactly when some id matches. Example: with ids [5, 9] and
                // model id 9, id 5 sets not_select, then id 9 sets is_select and breaks.
                for(String id : ids){
                    if(model.getId().equals(id)){
                        //选中
                        holder.mSelectBtn.setBackgroundResource(R.drawable.is_select);
                        break;
                    }else{
                        //未选中
                        holder.mSelectBtn.setBackgroundResource(R.drawable.not_select);
                    }
                }
            }else{
                //未选中
                holder.mSelectBtn.setBackgroundResource(R.drawable.not_select);
            }
            //选中、取消
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    operCallBack.onSelectScreenItem(model.getId(),position);
                }
            });
        }else{
            //不需要筛选，正常模式
            holder.mScreenSelect.setVisibility(View.GONE);
        }
    }

    //点赞
    public void Praise(final ViewHolder holder,final HomeParentNoticeModel.DataBean parentModel, final HomeTeacherNoticeModel.DataBean teacherModel,final int position){
        // The praise state is read from the model at tap time, not at bind time. A value of 0
        // means not yet praised and goes to opPrise; any other value shows an already-praised
        // message. A null parent model selects the teacher model.
        holder.mPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(parentModel != null){
                    //家长端
                    if(parentModel.getIsPraise() == 0){
                        //未点过赞
                        operCallBack.opPrise(parentModel.getId(),position);
                    }else{
                        //已经点过赞
                        Snackbar.make(view, "您已经点过赞了", Snackbar.LENGTH_SHORT).show();
                    }
                }else{
                    //老师端
                    if(teacherModel.getIsPraise() == 0){
                        //未点过赞
                        operCallBack.opPrise(teacherModel.getId(),position);
                    }else{
                        //已经点过赞
                        Snackbar.make(view, "您已经点过赞了", Snackbar.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Callbacks to the host. The adapter only reports ids and positions and changes no data
     * itself, so the host must update the lists and call refreshData to show any result.
     */
    public interface OperCallBack{
        //删除通知
        void onDelete(String id,String is_top,int position);
        //点赞
        void opPrise(String id,int position);
        //分享
        void onShare(int position ,String url);
        //选中、取消
        void onSelectScreenItem(String id,int position);
    }

    /**
     * Row views, looked up by id when the holder is constructed. If any of these ids is missing
     * from the inflated layout, construction fails.
     */
    class ViewHolder {
        @InjectView(R.id.id_to_top)
        ImageView mToTop;
        @InjectView(R.id.id_user_icon)
        ImageView mUserIcon;
        @InjectView(R.id.id_add_name)
        TextView mAddName;
        @InjectView(R.id.id_notice_status)
        TextView mNoticeStatus;
        @InjectView(R.id.id_title)
        TextView mTitle;
        @InjectView(R.id.id_content_tv)
        TextView mContentTv;
        @InjectView(R.id.id_link_view_lin)
        LinearLayout mLinkViewLin;
        @InjectView(R.id.id_link_img)
        ImageView mLinkImg;
        @InjectView(R.id.id_link_title)
        TextView mLinkTitle;
        @InjectView(R.id.id_time_tv)
        TextView mTimeTv;
        @InjectView(R.id.id_read_num)
        TextView mReadNum;
        @InjectView(R.id.id_answer)
        LinearLayout mAnswer;
        @InjectView(R.id.id_comment_num)
        TextView mCommentNum;
        @InjectView(R.id.id_delete_btn)
        LinearLayout mDeleteBtn;
        @InjectView(R.id.id_confirm)
        TextView mConfirm;
        @InjectView(R.id.id_confirm_lin)
        LinearLayout mConfirmLin;
        @InjectView(R.id.id_confirm_num)
        TextView mConfirmNum;
        @InjectView(R.id.id_praise)
        LinearLayout mPraise;
        @InjectView(R.id.id_praise_iv)
        ImageView mPraiseIv;
        @InjectView(R.id.id_praise_num)
        TextView mPraiseNum;
        @InjectView(R.id.id_share)
        LinearLayout mShare;
        @InjectView(R.id.id_screen_select)
        LinearLayout mScreenSelect;
        @InjectView(R.id.id_select_btn)
        ImageView mSelectBtn;
        @InjectView(R.id.notice_logo)
        ImageView mNoticeLogo;

        /**
         * Binding happens here, so every field is set as soon as the holder exists.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
