package com.velneto.presenter.home.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velneto.Stub;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.notice.HomeNoticeDetailCommentListModel;
import com.velneto.model.home.notice.HomeNoticeDetailConfirmListModel;
import com.velneto.model.home.notice.HomeNoticeDetailReadListModel;
import com.velneto.model.home.notice.HomeParentNoticeModel;
import com.velneto.model.home.notice.HomeTeacherNoticeModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The notice screens' calls as they make them (the screens wait for the shared comment dialog),
 * against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeNoticePresenterTest {

    private final Stub.Reply reply = new Stub.Reply();
    private final LebaosApplication app = LebaosApplication.getInstance();
    private HomeNoticePresenter presenter;

    @Before
    public void setUp() {
        Stub.server();
        Stub.login("13800000001", "123456");
        LebaosApplication.setCurrentClassId("11");
        presenter = new HomeNoticePresenter(reply);
    }

    private static List<String> titles(List<? extends HomeParentNoticeModel.DataBean> notices) {
        List<String> titles = new ArrayList<>();
        for (HomeParentNoticeModel.DataBean notice : notices) {
            titles.add(notice.getTitle());
        }
        return titles;
    }

    private HomeTeacherNoticeModel teacherNotices(String readType) {
        presenter.getTeacherNotice(app, "1", readType);
        return (HomeTeacherNoticeModel) reply.take();
    }

    private Object parentNotices(String readType) {
        presenter.getParentNotice(app, "11", "1", readType);
        return reply.take();
    }

    @Test
    public void teacherNoticesAreMarkedReadInABatchAndLiked() {
        HomeTeacherNoticeModel unread = teacherNotices("0");
        assertEquals("2", unread.getAllnum());
        assertEquals("[关于开展消防演练的通知, 小一班家长会安排]", titles(unread.getData()).toString());
        assertEquals("1", unread.getData().get(0).getIs_top());

        presenter.addNoticePraise(app, "2", 0);
        assertTrue(reply.take() instanceof HttpSuccessModel);
        presenter.readBatch(app, "1|2");
        assertTrue(reply.take() instanceof HttpSuccessModel);
        presenter.getTeacherNotice(app, "1", "0");
        assertEquals("404", ((HttpErrorModel) reply.take()).getState());
        HomeTeacherNoticeModel read = teacherNotices("1");
        assertEquals("0", read.getAllnum());
        assertEquals("[关于开展消防演练的通知, 小一班家长会安排, 园所开放日安排]", titles(read.getData()).toString());
        assertEquals(1, read.getData().get(1).getIsPraise());
        assertEquals(1, read.getData().get(1).getPraise_num());

        presenter.addNoticePraise(app, "2", 0);
        assertEquals("您已经点过赞了", ((HttpErrorModel) reply.take()).getMsg());
    }

    @Test
    public void parentNoticesAreAllOrMineAndOnlyMineAreUntoppedOrDeleted() {
        assertEquals("[春游报名通知, 本周亲子阅读推荐, 冬季作息时间调整]",
                titles(((HomeParentNoticeModel) parentNotices("0")).getData()).toString());
        HomeParentNoticeModel.DataBean mine = ((HomeParentNoticeModel) parentNotices("1")).getData().get(0);
        assertEquals("春游报名通知 2/5", mine.getTitle() + " " + mine.getConfirm_num() + "/" + mine.getAll_confirm_num());

        presenter.cancelTop(app, "13");
        assertEquals("403", ((HttpErrorModel) reply.take()).getState());
        presenter.cancelTop(app, "11");
        assertTrue(reply.take() instanceof HttpSuccessModel);
        assertEquals("0", ((HomeParentNoticeModel) parentNotices("1")).getData().get(0).getIs_top());
        presenter.deleteNotice(app, "11");
        assertTrue(reply.take() instanceof HttpSuccessModel);
        assertEquals("404", ((HttpErrorModel) parentNotices("1")).getState());
    }

    @Test
    public void aTeacherNoticesDetailIsReadConfirmedAndCommented() {
        presenter.getReadList(app, "1", 0);
        HomeNoticeDetailReadListModel.DataBean read = ((HomeNoticeDetailReadListModel) reply.take()).getData();
        assertEquals("2/3 李强", read.getRead_num() + "/" + read.getTotal() + " " + read.getList().get(0).getName());
        presenter.addReadTime(app, "1", 0);
        assertTrue(reply.take() instanceof HttpSuccessModel);
        presenter.addConfirm(app, "1");
        assertTrue(reply.take() instanceof HttpSuccessModel);
        presenter.addConfirm(app, "2");
        assertEquals("该通知无需确认", ((HttpErrorModel) reply.take()).getMsg());
        HomeTeacherNoticeModel.DataBean notice = teacherNotices("0").getData().get(0);
        assertEquals("1 7", notice.getIf_confirm() + " " + notice.getRead_num());

        presenter.addNoticeComment(app, "1", "已安排", 0);
        assertTrue(reply.take() instanceof HttpSuccessModel);
        presenter.getNoticeCommentList(app, "1", 0);
        List<HomeNoticeDetailCommentListModel.Data> comments = ((HomeNoticeDetailCommentListModel) reply.take()).getData();
        assertEquals("王丽: 已安排", comments.get(1).getAccount_name() + ": " + comments.get(1).getContent());
        presenter.delComment(app, comments.get(0).getId(), 0);
        assertEquals("只能删除自己的评论", ((HttpErrorModel) reply.take()).getMsg());
        presenter.delComment(app, comments.get(1).getId(), 0);
        assertTrue(reply.take() instanceof HttpSuccessModel);
        presenter.getNoticeCommentList(app, "1", 0);
        assertEquals(1, ((HomeNoticeDetailCommentListModel) reply.take()).getData().size());
    }

    @Test
    public void aParentNoticesDetailCountsWhoHasNotReadAndWhoConfirmed() {
        presenter.getReadList(app, "11", 1);
        HomeNoticeDetailReadListModel.DataBean unread = ((HomeNoticeDetailReadListModel) reply.take()).getData();
        assertEquals("2/5 刘妈妈", unread.getNo_read_num() + "/" + unread.getTotal() + " " + unread.getList().get(0).getName());
        presenter.getConfirmList(app, "11");
        HomeNoticeDetailConfirmListModel.DataBean confirmed = ((HomeNoticeDetailConfirmListModel) reply.take()).getData();
        assertEquals("2/5 陈妈妈", confirmed.getRead_num() + "/" + confirmed.getTotal() + " " + confirmed.getList().get(1).getName());
        presenter.addNoticeComment(app, "11", "", 1);
        assertEquals("评论内容不能为空", ((HttpErrorModel) reply.take()).getMsg());
        presenter.getNoticeCommentList(app, "2", 0);
        assertEquals("404", ((HttpErrorModel) reply.take()).getState());
    }
}
