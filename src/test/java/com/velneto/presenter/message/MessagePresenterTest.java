/*
 * Covers the message presenters against the stub: searching for friends, requests, acceptance and
 * deletion; labels; and chat groups. Every test logs in as 13800000001 first, and some switch
 * accounts partway through. All presenters share one Reply, which take() empties, so each
 * assertion reads the answer to the single call just before it. State 404 is the server's reply to
 * an empty list or a missing record, and it is how the tests show that something has gone.
 */
package com.velneto.presenter.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velneto.Stub;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.message.AddLabelModel;
import com.velneto.model.message.FriendDetailModel;
import com.velneto.model.message.FriendListModel;
import com.velneto.model.message.GroupDetailModel;
import com.velneto.model.message.GroupListModel;
import com.velneto.model.message.GroupMembersModel;
import com.velneto.model.message.LabelListModel;
import com.velneto.model.message.ReqListModel;
import com.velneto.model.message.SearchListModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MessagePresenterTest {

    private StubServer server;
    /**
     * take() clears the value, so sharing one Reply across presenters works only while each call
     * is followed by exactly one take().
     */
    private final Stub.Reply reply = new Stub.Reply();
    private final LebaosApplication app = LebaosApplication.getInstance();

    @Before
    public void setUp() {
        server = Stub.server();
        Stub.login("13800000001", "123456");
    }

    /**
     * Passes for calls whose reply is only a success model with no data.
     */
    private void done() {
        assertTrue(reply.take() instanceof HttpSuccessModel);
    }

    /**
     * Takes the reply as an error model and returns its state code, such as "404".
     */
    private String state() {
        return ((HttpErrorModel) reply.take()).getState();
    }

    @Test
    public void friendsFindAskAcceptSeeAndDeleteEachOther() {
        MessageAddPresenter add = new MessageAddPresenter(reply);
        add.searchFriend(app, "t101", "张");
        assertEquals("t103", ((SearchListModel) reply.take()).getData().get(0).getUsername());
        // The request from t101 to t103 is only pending, so the friend detail right after it
        // returns 404.
        add.requestFriend(app, "t101", "t103", "我是王丽");
        done();
        MessageUserInfoPresenter wang = new MessageUserInfoPresenter(reply);
        wang.getFriendDetail(app, "t101", "t103");
        assertEquals("404", state());

        // The test switches to the second account to act as t103 on the request.
        Stub.login("13800000003", "123456");
        new MessagePresenter(reply).getReqList(app, "t103");
        FriendDetailModel.DataBean asking = ((ReqListModel) reply.take()).getData().get(0);
        assertEquals("王丽", asking.getName());
        assertEquals("我是王丽", asking.getRemark());
        MessageAddPresenter zhangAdd = new MessageAddPresenter(reply);
        zhangAdd.acceptFriend(app, "t103", "t101");
        done();
        // Once the request is accepted, the request list is empty and therefore returns 404.
        zhangAdd.getReqList(app, "t103");
        assertEquals("404", state());

        // The same presenter as before now finds the friend, since acceptance links both sides.
        wang.getFriendDetail(app, "t101", "t103");
        assertEquals("张敏", ((FriendDetailModel) reply.take()).getData().getName());
        MessageGroupPresenter zhang = new MessageGroupPresenter(reply);
        zhang.getFriendDetail(app, "t101");
        assertEquals("13800000001", ((FriendDetailModel) reply.take()).getData().getTel());

        // A deletion made by t103 removes the friendship in both directions, as the two 404s below
        // show.
        new MessageUserInfoPresenter(reply).delFriend(app, "t103", "t101");
        done();
        zhang.getFriendDetail(app, "t101");
        assertEquals("404", state());
        wang.getFriendDetail(app, "t101", "t103");
        assertEquals("404", state());
    }

    @Test
    public void aLabelHoldsFriendsAndIsRenamedEditedAndDeleted() {
        MessageDepartPresenter labels = new MessageDepartPresenter(reply);
        // Label members are passed as one comma-separated string of ids.
        labels.addLabel(app, "家长", "p2001,p2002");
        String id = ((AddLabelModel) reply.take()).getData().getId();
        new MessageDepartEditPresenter(reply).editLabelName(app, id, "小一班家长");
        done();
        MessageDepartUserPresenter members = new MessageDepartUserPresenter(reply);
        members.addLabelUser(app, id, "p2003");
        done();
        // The label starts with p2001 and p2002, gains p2003 and loses p2001, which leaves two
        // friends.
        members.delLabelUser(app, id, "p2001");
        done();

        labels.getLabelList(app);
        LabelListModel.DataBean label = ((LabelListModel) reply.take()).getData().get(0);
        assertEquals("小一班家长", label.getLabel_name());
        assertEquals(2, label.getFriends().size());
        assertEquals("刘妈妈", label.getFriends().get(0).getName());
        // Two friends are expected in this order, which ties the test to the order in which the
        // server returns them.
        assertEquals("陈妈妈", label.getFriends().get(1).getName());

        labels.delLabel(app, id);
        done();
        labels.getLabelList(app);
        // With its only label deleted, the label list returns 404.
        assertEquals("404", state());
    }

    @Test
    public void anOwnersFriendsAreListed() {
        Stub.login("13800000003", "123456");
        new MessagePresenter(reply).getFriend(app, "t103");
        assertEquals("陈妈妈", ((FriendListModel) reply.take()).getData().get(0).getName());
    }

    @Test
    public void theFriendsInALabelAreListed() {
        Stub.login("13800000003", "123456");
        // 911 is a label id already present in the store's seed.
        new MessageDepartUserPresenter(reply).getLabelUser(app, "911");
        assertEquals("陈妈妈", ((FriendListModel) reply.take()).getData().get(0).getName());
    }

    @Test
    public void aChatGroupIsMadeEditedReadAndDeleted() {
        MessageGroupAddPresenter add = new MessageGroupAddPresenter(reply);
        add.addChatgroups(app, "小一班", "家长群", "p2001,p2002");
        done();
        // The create call returns only success, so the new group's id is looked up in the store by
        // its name.
        String id = Store.text(server.store.find("message_groups", "groupname", "小一班"), "id");
        add.addGroupUser(app, id, "p2003");
        done();
        MessageGroupEditPresenter edit = new MessageGroupEditPresenter(reply);
        edit.editGroupInfo(app, id, "小一班家长群", "每日通知");
        done();
        edit.editGroupNick(app, id, "王老师");
        done();
        edit.editGroupPic(app, id, "seed/class11.png");
        done();
        MessageGroupInfoPresenter info = new MessageGroupInfoPresenter(reply);
        info.delGroupUser(app, id, "p2002");
        done();

        info.getGroupDetail(app, id);
        GroupDetailModel.DataBean group = ((GroupDetailModel) reply.take()).getData();
        assertEquals("小一班家长群", group.getGroupname());
        assertEquals("每日通知", group.getDescription());
        assertEquals("seed/class11.png", group.getPic());
        assertEquals("t101", group.getOwner());
        // The group begins with p2001 and p2002 plus owner t101, gains p2003 and loses p2002,
        // leaving 3 members: t101, p2001 and p2003.
        assertEquals(3, group.getMembers().size());
        // The nickname from editGroupNick is expected on the first member, and p2003, added later,
        // on the last.
        assertEquals("王老师", group.getMembers().get(0).getNickname());
        assertEquals("p2003", group.getMembers().get(2).getUsername());

        info.delGroup(app, id);
        done();
        info.getGroupDetail(app, id);
        assertEquals("404", state());
    }

    @Test
    public void theJoinedGroupsAndAGroupsMembersAreListed() {
        MessageGroupPresenter groups = new MessageGroupPresenter(reply);
        groups.getGroupList(app);
        assertEquals("全园老师", ((GroupListModel) reply.take()).getData().get(0).getGroupname());
        // 921 is a group id from the seed.
        groups.getChatgroupsUsers(app, "921");
        assertEquals("张园长", ((GroupMembersModel) reply.take()).getData().get(0).getNickname());
    }

    @Test
    public void aGroupsMembersAreListedOnItsInfo() {
        new MessageGroupInfoPresenter(reply).getGroupsUsers(app, "921");
        // Index 1 is taken, so t101 is expected as the second member of group 921.
        GroupDetailModel.MembersBean member = ((GroupMembersModel) reply.take()).getData().get(1);
        assertEquals("t101", member.getUsername());
    }
}
