package com.velneto.model.home.community;

import java.io.Serializable;
import java.util.List;

/**
 * 评论列表: one page of a post's comments.
 */
public class HomeComCommentListModel implements Serializable {
    private List<HomeCommunityListModel.DataBean.CommentBean> data;

    public List<HomeCommunityListModel.DataBean.CommentBean> getData() {
        return data;
    }
}
