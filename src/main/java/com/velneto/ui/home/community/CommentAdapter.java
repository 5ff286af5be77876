/*
 * Builds the comment rows of one feed post inside a CommentListView, which must be bound through
 * bindListView before notifyDataSetChanged runs. setDatas swaps the list, and notifyDataSetChanged
 * discards every row and inflates a fresh one per comment, with no view reuse. Each row's text is
 * a single styled string of name spans, an optional reply target and the content passed through
 * EmojiUtil. Taps on it are reported to the bound list's listeners by row index.
 */
package com.velneto.ui.home.community;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velneto.R;
import com.velneto.common.CommonUtil;
import com.velneto.model.home.community.HomeCommunityListModel;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.widget.CircleMovementMethod;
import com.velneto.ui.widget.CommentListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 圈子评论adapter: one row per comment under a post in the feed, "名字 回复 名字: 内容". A tap on a
 * row (not on a name) goes to the list's item click, a long press to its item long click.
 */
public class CommentAdapter implements CommentListView.Adapter {

    private Activity mActivity;
    private CommentListView mListview;
    private List<HomeCommunityListModel.DataBean.CommentBean> mDatas = new ArrayList<>();

    public CommentAdapter(Context context) {
        // The context must be an Activity, or this cast throws.
        mActivity = (Activity) context;
    }

    @Override
    public void bindListView(CommentListView listview) {
        mListview = listview;
    }

    public void setDatas(List<HomeCommunityListModel.DataBean.CommentBean> datas) {
        // A null list becomes an empty one so the loop in notifyDataSetChanged can run; any other
        // list is kept by reference, not copied.
        mDatas = datas == null ? new ArrayList<HomeCommunityListModel.DataBean.CommentBean>() : datas;
    }

    /** Lays out a row for every comment again. */
    @Override
    public void notifyDataSetChanged() {
        mListview.removeAllViews();
        for (int i = 0; i < mDatas.size(); i++) {
            // Passing index i keeps the rows in the same order as mDatas.
            mListview.addView(getView(i), i, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    private View getView(final int position) {
        View view = View.inflate(mActivity, R.layout.im_social_item_comment, null);
        TextView commentTv = (TextView) view.findViewById(R.id.commentTv);
        // A new movement method is made for each row, so the click listener below reads the state
        // of this row's own text view.
        final CircleMovementMethod circleMovementMethod = new CircleMovementMethod(R.color.name_selector_color, R.color.name_selector_color);
        HomeCommunityListModel.DataBean.CommentBean bean = mDatas.get(position);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(CommonUtil.setClickableSpan(TextUtils.isEmpty(bean.getNickname()) ? "未知" : bean.getNickname(), "#4e9dfe"));
        // "0" or empty: a comment on the post itself
        if (!TextUtils.isEmpty(bean.getReply_to_account_id()) && !bean.getReply_to_account_id().equals("0")) {
            builder.append(" 回复 ");
            builder.append(CommonUtil.setClickableSpan(TextUtils.isEmpty(bean.getReply_to_nickname()) ? "未知" : bean.getReply_to_nickname(), "#4e9dfe"));
        }
        builder.append(": ");
        // If the emoji step throws, the content is left out and the row ends with the colon.
        try {
            builder.append(EmojiUtil.handlerEmojiText(bean.getContent(), mActivity));
        } catch (IOException e) {
            e.printStackTrace();
        }
        commentTv.setText(builder);
        commentTv.setMovementMethod(circleMovementMethod);
        commentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (circleMovementMethod.isPassToTv()) {
                    mListview.getOnItemClickListener().onItemClick(position);
                }
            }
        });
        commentTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mListview.getOnItemLongClickListener().onItemLongClick(position);
                // Returning true consumes the press, so a long press does not also fire the click
                // listener.
                return true;
            }
        });
        return view;
    }
}
