/*
 * Builds comment lines for a CommentListView by hand, inflating one TextView row per comment and
 * adding it straight to the view. Callers must call bindListView before notifyDataSetChanged,
 * which clears the view and rebuilds every row from the list given to setDatas. Each row reads as
 * the replier's name, an optional " 回复 " and the replied-to name, then ": " and the content with
 * emoji rendered, with names in a fixed colour. A tap on a row reaches the list view's item click
 * listener with the row index.
 */
package com.velneto.ui.home.course;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velneto.R;
import com.velneto.model.home.course.ParentingTaskInfoModel;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.widget.CircleMovementMethod;
import com.velneto.ui.widget.CommentListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述:作业批改评论adapter
 */

public class HomeWorkCommentAdapter implements CommentListView.Adapter {
    private Context mContext;
    //所有列表的回复及评论集合
    private List<ParentingTaskInfoModel.DataBean.HandsBean.CommentList> mDatas;

    private Activity mActivity;
    private CommentListView mListview;

    /**
     * The context must be an Activity, since it is cast here and later handed to the emoji
     * renderer.
     */
    public HomeWorkCommentAdapter(Context context) {
        mContext = context;
        mDatas = new ArrayList<ParentingTaskInfoModel.DataBean.HandsBean.CommentList>();
        this.mActivity = (Activity)mContext;
    }

    /**
     * Must be called before notifyDataSetChanged; a null view is rejected at once.
     */
    public void bindListView(CommentListView listview){
        if(listview == null){
            throw new IllegalArgumentException("CommentListView is null....");
        }
        mListview = listview;
    }

    /**
     * A null list becomes an empty one; the view does not change until notifyDataSetChanged is
     * called.
     */
    public void setDatas(List<ParentingTaskInfoModel.DataBean.HandsBean.CommentList> datas) {
        this.mDatas = datas == null ? new ArrayList<ParentingTaskInfoModel.DataBean.HandsBean.CommentList>() : datas;
    }
    public List<ParentingTaskInfoModel.DataBean.HandsBean.CommentList> getDatas() {
        return mDatas;
    }

    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Returns null only when the list is null, and throws for a position at or past the end.
     */
    public ParentingTaskInfoModel.DataBean.HandsBean.CommentList getItem(int position){
        if(mDatas == null){
            return null;
        }
        if(position >= mDatas.size()){
            throw new ArrayIndexOutOfBoundsException();
        }
        return mDatas.get(position);
    }

    /**
     * Builds a fresh row for the comment at position with no view reuse; it is called only from
     * notifyDataSetChanged.
     */
    private View getView(final int position) {
        View convertView;
        convertView = View.inflate(mContext, R.layout.im_social_item_comment, null);
        final TextView commentTv = (TextView) convertView.findViewById(R.id.commentTv);
        final CircleMovementMethod circleMovementMethod = new CircleMovementMethod(R.color.name_selector_color, R.color.name_selector_color);
        final String contentBodyStr;
        final ParentingTaskInfoModel.DataBean.HandsBean.CommentList bean = mDatas.get(position);

        // The replier name falls back to 未知 when it is empty.
        String directName = "";
        if(bean != null) {
            //回复人
            if (TextUtils.isEmpty(bean.getReply_name()))
                directName = "未知";
            else
                directName = bean.getReply_name();
        }else{
            if (TextUtils.isEmpty(bean.getReply_name()))
                directName = "未知";
            else
                directName = bean.getReply_name();
        }

        // The replied-to part is shown only when the target account id is non-empty and not "0",
        // and then an empty target name falls back to 未知. For example, id "0" gives just "name:
        // content".
        String toReplyName = "";
        //被回复人
        if (!TextUtils.isEmpty(bean.getReply_to_account_id())&&!bean.getReply_to_account_id().equals("0")) {
            if (TextUtils.isEmpty(bean.getReply_to_name())){
                toReplyName="未知";
            }else {
                toReplyName=bean.getReply_to_name();
            }
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(setClickableSpan(directName, "未知"));
        if (!TextUtils.isEmpty(toReplyName)) {
            builder.append(" 回复 ");
            builder.append(setClickableSpan(toReplyName, bean.getReply_to_account_id()));
        }
        builder.append(": ");
        contentBodyStr = bean.getContent();

        try {
            // If emoji rendering throws IOException, the content is left out but the name prefix
            // and colon remain.
            builder.append(EmojiUtil.handlerEmojiText(contentBodyStr, mActivity));
        } catch (IOException e) {
            e.printStackTrace();
        }
        commentTv.setText(builder);

        commentTv.setMovementMethod(circleMovementMethod);
        // The tap is forwarded only when circleMovementMethod.isPassToTv() returns true; the
        // listener is fetched from the bound list view at click time.
        commentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (circleMovementMethod.isPassToTv()) {
                    mListview.getOnItemClickListener().onItemClick(position);
                }
            }
        });

        return convertView;
    }


    /**
     * Wraps the text in one foreground colour span over its whole length; the span is exclusive at
     * both ends, so text appended after it stays uncoloured.
     */
    @NonNull
    private SpannableString setClickableSpan(String textStr, final String id) {
        final SpannableString subjectSpanText = new SpannableString(textStr);
        subjectSpanText.setSpan(new ForegroundColorSpan(Color.parseColor("#4e9dfe")), 0, subjectSpanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return subjectSpanText;
    }

    /**
     * Rebuilds the whole list: every old row is removed, then one new row per comment is added at
     * its index, so three comments give rows 0, 1 and 2. An empty or null list leaves the view
     * empty.
     */
    public void notifyDataSetChanged() {
        if(mListview == null){
            throw new NullPointerException("listview is null, please bindListView first...");
        }

        mListview.removeAllViews();
        if (mDatas != null && mDatas.size() != 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < mDatas.size(); i++) {
                final int index = i;
                View convertView = getView(index);
                if(convertView == null){
                    throw new NullPointerException("listview item layout is null, please check getView()...");
                }
                mListview.addView(convertView, index, layoutParams);
            }

        }
    }
}
