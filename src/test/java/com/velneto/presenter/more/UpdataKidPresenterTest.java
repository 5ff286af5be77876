/*
 * Reads the logged-in parent's child and family and updates the child through UpdataKidPresenter,
 * then checks that a different account has no child. The update sends empty strings for the fields
 * it leaves alone, and the reply shows those fields keeping their seeded values.
 */
package com.velneto.presenter.more;

import static org.junit.Assert.assertEquals;

import com.velneto.Stub;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.more.KidInfoModel;
import com.velneto.model.more.UserFriendModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdataKidPresenterTest {

    private final Stub.Reply reply = new Stub.Reply();
    private final LebaosApplication app = LebaosApplication.getInstance();

    @Test
    public void theAccountsChildIsReadWithItsFamilyAndUpdated() {
        Stub.server();
        String token = Stub.login("13800000001", "123456").getToken();
        UpdataKidPresenter presenter = new UpdataKidPresenter(reply);
        // The child is found from the token, not from an id.
        presenter.getKidInfo(app, token);
        KidInfoModel.DataBean kid = ((KidInfoModel) reply.take()).getData();
        assertEquals("周一一", kid.getName());
        assertEquals("中二班", kid.getClass_name());
        assertEquals("妈妈", kid.getRelation());
        presenter.getUserFriend(app, token);
        assertEquals("周爸爸", ((UserFriendModel) reply.take()).getData().get(0).getName());

        // Empty strings leave those fields as they were: in the reply below only the name and the
        // sex change.
        presenter.updataKid(app, token, "", "周依依", "2", "", "");
        kid = ((KidInfoModel) reply.take()).getData();
        assertEquals("周依依", kid.getName());
        // Sex is sent as the string "2" and read back as an int.
        assertEquals(2, kid.getSex());
        // The birthday is unchanged by the empty argument and is expected to keep its seeded
        // value.
        assertEquals("2019-01-11", kid.getBirthday());
        assertEquals("妈妈", kid.getRelation());

        // Logging in as the other account gives a token with no child, which the server answers
        // with 404.
        presenter.getKidInfo(app, Stub.login("13800000003", "123456").getToken());
        assertEquals("404", ((HttpErrorModel) reply.take()).getState());
    }
}
