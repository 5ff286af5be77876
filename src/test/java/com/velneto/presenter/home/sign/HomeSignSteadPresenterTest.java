/*
 * Runs the sign detail and proxy-pickup presenters against the stub in sequence, with one
 * logged-in token and one Reply reused for every call. The pickup list is read before and after a
 * pickup is added, so the order of the calls matters: the first read sees the seed and the second
 * sees the new row.
 */
package com.velneto.presenter.home.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velneto.Stub;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.sign.HomeSignDetailModel;
import com.velneto.model.home.sign.HomeSignSteadListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import stubserver.Store;
import stubserver.StubServer;

/** The calls no screen makes: the day's sign header, and the proxy pickups reported and listed. */
@RunWith(RobolectricTestRunner.class)
public class HomeSignSteadPresenterTest {

    @Test
    public void theSignHeaderAndTheSteadReportsComeBackAsTheirModels() {
        StubServer server = Stub.server();
        String token = Stub.login("13800000001", "123456").getToken();
        LebaosApplication app = LebaosApplication.getInstance();
        Stub.Reply reply = new Stub.Reply();
        // The date is passed in ISO form, for example 2024-05-06, taken from today's date.
        new HomeSignDetailPresenter(reply).getSigndetail(app, token, LocalDate.now().toString());
        assertTrue(reply.take() instanceof HomeSignDetailModel);

        HomeSignSteadPresenter stead = new HomeSignSteadPresenter(reply);
        stead.getSignSteadList(app, token);
        // Before any pickup is reported, the list call returns an error model with state 404
        // instead of an empty list.
        assertEquals("404", ((HttpErrorModel) reply.take()).getState());
        stead.addSignStead(app, token, "奶奶来接", "周奶奶", "13900000010", "1");
        assertTrue(reply.take() instanceof HttpSuccessModel);
        // The reported pickup is looked up in the store by its phone number, confirming that the
        // name was saved in instead_man.
        assertEquals("周奶奶", Store.text(server.store.find("sign_insteads", "instead_tel", "13900000010"), "instead_man"));
        stead.getSignSteadList(app, token);
        // After one pickup has been added, the same call returns the list model.
        assertTrue(reply.take() instanceof HomeSignSteadListModel);
    }
}
