/*
 * Fetches page 1 of the comments on post 5001 through HomeComDeltailPresenter, using a token
 * obtained from a real login against the stub.
 */
package com.velneto.presenter.home.community;

import static org.junit.Assert.assertEquals;

import com.velneto.Stub;
import com.velneto.common.LebaosApplication;
import com.velneto.model.home.community.HomeComCommentListModel;
import com.velneto.model.home.community.HomeCommunityListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The call no screen makes: a page of a post's comments. */
@RunWith(RobolectricTestRunner.class)
public class HomeComDeltailPresenterTest {

    @Test
    public void aPostsCommentsComeBackAsTheirList() {
        Stub.server();
        String token = Stub.login("13800000001", "123456").getToken();
        Stub.Reply reply = new Stub.Reply();
        // The last two arguments are the post id and the page number.
        new HomeComDeltailPresenter(reply).getComCommentList(LebaosApplication.getInstance(), token, "5001", "1");
        // The reply is parsed into HomeComCommentListModel, but each of its entries has the
        // comment type from HomeCommunityListModel.
        HomeCommunityListModel.DataBean.CommentBean first = ((HomeComCommentListModel) reply.take()).getData().get(0);
        assertEquals("好漂亮的风筝！", first.getContent());
        assertEquals("陈妈妈", first.getNickname());
    }
}
