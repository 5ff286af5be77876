/*
 * Backs the mailbox list screen: each letter becomes a row showing its text with emoji, a date, an
 * anonymous or signed marker and any replies. With no letters it shows one placeholder row whose
 * button opens HomeMailAddActivity for result. Row actions are passed to the OperCallBack given at
 * construction. Adding a comment and deleting a letter carry the row position and letter id. A
 * reply by the current user instead opens a CommentNewDialog bound to that callback. refreshData
 * swaps the backing list and redraws. The logged-in user is read once in the constructor and
 * compared against reply authors.
 */
package com.velneto.ui.home.mail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.velneto.R;
import com.velneto.common.LebaosApplication;
import com.velneto.model.home.mail.HomeMailListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.widget.CommentListView;
import com.velneto.ui.widget.CommentNewDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HomeMailAdapter extends BaseAdapter {
    private List<HomeMailListModel.DataEntity> dataList = new ArrayList<>();
    private Context mContext;
    private OperCallBack callBack;
    private Activity mActivity;
    private UserInfoModel user;

    /**
     * The context is cast to HomeMailActivity, so the adapter can only be built from that
     * activity; any other context throws ClassCastException. It is kept as mActivity for starting
     * the add screen for result.
     */
    public HomeMailAdapter(Context context, List<HomeMailListModel.DataEntity> datas, OperCallBack operCallBack) {
        this.dataList = datas;
        this.mContext = context;
        this.callBack = operCallBack;
        mActivity = (HomeMailActivity) context;
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
    }

    /**
     * A non-empty list is stored by reference, not copied. A null or empty list is replaced by a
     * fresh empty list, so getCount and getView switch to the single placeholder row.
     */
    public void refreshData(List<HomeMailListModel.DataEntity> list) {
        if (list != null && list.size() > 0) {
            dataList = list;
        } else {
            dataList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    class ViewHolder {
        @InjectView(R.id.id_anonymous)
        ImageView mAnonymous;
        @InjectView(R.id.id_content_tv)
        TextView mContentTv;
        @InjectView(R.id.id_time_tv)
        TextView mTimeTv;
        @InjectView(R.id.id_delete_btn)
        ImageView mDelBtn;
        @InjectView(R.id.id_comment)
        LinearLayout mComment;
        @InjectView(R.id.id_commentlist_lin)
        LinearLayout mCommentlistLin;
        @InjectView(R.id.commentList)
        CommentListView commentList;
        public HomeMailCommentAdapter commentAdapter;

        /**
         * inject must run first: it fills commentList, which the next lines hand a new per-row
         * HomeMailCommentAdapter.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
            commentAdapter = new HomeMailCommentAdapter(mContext);
            commentList.setAdapter(commentAdapter);

        }
    }

    @Override
    public int getCount() {
        // An empty list still reports one item, so the list renders the placeholder row instead of
        // nothing. Two letters give a count of 2; zero letters give 1.
        return dataList.size() > 0 ? dataList.size() : 1;
    }


    @Override
    public HomeMailListModel.DataEntity getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Row position doubles as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        if (dataList.size() == 0) {
            view = View.inflate(mContext, R.layout.home_mail_nodata_layout, null);
            TextView addMail = (TextView) view.findViewById(R.id.id_add_mail);
            addMail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request code 1001 identifies the add-letter screen's result when it returns
                    // to the hosting activity.
                    mActivity.startActivityForResult(new Intent(mContext, HomeMailAddActivity.class), 1001);
                }
            });
        } else {
            view = View.inflate(mContext, R.layout.home_mail_item_new_layout, null);
            final ViewHolder holder = new ViewHolder(view);
            final HomeMailListModel.DataEntity model = dataList.get(position);
            try {
                // Both failure types are caught and printed, so a letter whose text cannot be
                // emoji-rendered still produces a row.
                EmojiUtil.handlerEmojiText(holder.mContentTv, "       " + model.getContent(), mActivity);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The add time is split on a space and only the first part is shown. A value with a
            // date part, a space and a time part shows just the date part. A value without a space
            // keeps this fixed label.
            String time = "最近";
            if (model.getAdd_time().split(" ").length > 1) {
                time = model.getAdd_time().split(" ")[0];
            }
            // Anonymous is matched as the string "1"; any other value, including null, shows the
            // signed-letter icon.
            if ("1".equals(model.getAnonymous())) {
                holder.mAnonymous.setBackgroundResource(R.drawable.lebaos_anonymous_btn);
            } else {
                holder.mAnonymous.setBackgroundResource(R.drawable.lebaos_leave_word);
            }
            holder.mTimeTv.setText(time);
            // Only letters with replies get a comment-click handler and a visible reply block;
            // others hide the block entirely.
            if (model.getReply_list() != null && model.getReply_list().size() > 0) {
                holder.commentList.setOnItemClick(new CommentListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int commentPosition) {
                        // The reply author's account id is compared with the user id loaded at
                        // construction. A reply by someone else starts a new comment on the
                        // letter. The user's own reply opens a dialog seeded with that reply's id
                        // and content, wired to the same callback.
                        if (!model.getReply_list().get(commentPosition).getAccount_id().equals(user.getData().getId()
                        )) {
                            HomeMailListModel.DataEntity.ReplyList list = model.getReply_list().get(commentPosition);
                            callBack.comment(position, model.getId());
                        } else {
                            CommentNewDialog dialog = new CommentNewDialog(mContext, model.getReply_list()
                                    .get(commentPosition).getId(), model.getReply_list().get(commentPosition)
                                    .getContent(), callBack, true, commentPosition - 1, 1);
                            dialog.show();
                        }
                    }
                });
                holder.commentAdapter.setDatas(model.getReply_list());
                holder.commentAdapter.notifyDataSetChanged();
                holder.mCommentlistLin.setVisibility(View.VISIBLE);
            } else {
                holder.mCommentlistLin.setVisibility(View.GONE);
            }
            holder.mComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.comment(position, model.getId());
                }
            });
            holder.mDelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete button reports action type 1 together with the letter id and row
                    // position.
                    callBack.onOper(model.getId(), position, 1);
                }
            });
        }
        return view;
    }

    /**
     * Implemented by the hosting screen. Ids are passed as strings exactly as the model holds
     * them.
     */
    public interface OperCallBack {
        void comment(int position, String id);

        void onOper(String mailId, int position, int type);

        void delComment(String commentId);
    }
}
