/*
 * Fills a bound CommentListView with one row per reply to a letter. setDatas sets the list, and
 * notifyDataSetChanged rebuilds every row from nothing, so bindListView must be called first. Each
 * row holds the replier's name as a styled span, a colon and the content passed through EmojiUtil.
 * A tap reports the row's index to the list's item click listener.
 */
package com.velneto.ui.home.mail;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velneto.R;
import com.velneto.common.CommonUtil;
import com.velneto.model.home.mail.HomeMailListModel;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.widget.CommentListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 信件回复adapter: one row per reply under a letter, "名字: 内容"; a tap goes to the list's item click.
 */
public class HomeMailCommentAdapter implements CommentListView.Adapter {

    private Activity mActivity;
    private CommentListView mListview;
    private List<HomeMailListModel.DataEntity.ReplyList> mDatas = new ArrayList<>();

    public HomeMailCommentAdapter(Context context) {
        // Throws unless the context is an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public void bindListView(CommentListView listview) {
        mListview = listview;
    }

    public void setDatas(List<HomeMailListModel.DataEntity.ReplyList> datas) {
        // Null becomes an empty list; any other list is kept by reference.
        mDatas = datas == null ? new ArrayList<HomeMailListModel.DataEntity.ReplyList>() : datas;
    }

    /** Lays out a row for every reply again. */
    @Override
    public void notifyDataSetChanged() {
        mListview.removeAllViews();
        for (int i = 0; i < mDatas.size(); i++) {
            // A final copy of i for the listener below, which must capture a value that no longer
            // changes as the loop goes on.
            final int position = i;
            HomeMailListModel.DataEntity.ReplyList reply = mDatas.get(i);
            View view = View.inflate(mActivity, R.layout.im_social_item_comment, null);
            TextView commentTv = (TextView) view.findViewById(R.id.commentTv);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // An empty name shows as 未知.
            builder.append(CommonUtil.setClickableSpan(TextUtils.isEmpty(reply.getReply_name()) ? "未知" : reply.getReply_name(), "#4e9dfe"));
            builder.append(": ");
            // If the emoji step throws, the content is dropped and the row shows only the name and
            // the colon.
            try {
                builder.append(EmojiUtil.handlerEmojiText(reply.getContent(), mActivity));
            } catch (IOException e) {
                e.printStackTrace();
            }
            commentTv.setText(builder);
            commentTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListview.getOnItemClickListener().onItemClick(position);
                }
            });
            mListview.addView(view, i, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
