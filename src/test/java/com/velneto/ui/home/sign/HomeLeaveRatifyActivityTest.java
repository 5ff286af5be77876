/*
 * Builds a leave from JSON and hands it to the approval screen under "leave_id". The test checks
 * the note and start-date labels, taps approve, and after the screen finishes expects the stub
 * store's leave 4002 to have state "2".
 */
package com.velneto.ui.home.sign;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.R;
import com.velneto.Stub;
import com.velneto.model.home.sign.HomeLeaveModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeLeaveRatifyActivityTest {

    /** Started by no screen: it gets the leave itself under "leave_id". */
    @Test
    public void approvingTheLeaveItWasGiven() {
        StubServer server = SignScreens.start();
        // ParseJsonUtils turns the JSON into the same bean type the screen reads from its extras.
        HomeLeaveModel.DataBean leave = ParseJsonUtils.getBean("{\"id\":\"4002\",\"content\":\"上午去医院复查\","
                + "\"start_time\":\"2024-03-05 08:00:00\",\"end_time\":\"2024-03-05 12:00:00\"}", HomeLeaveModel.DataBean.class);
        HomeLeaveRatifyActivity activity = Robolectric.buildActivity(HomeLeaveRatifyActivity.class,
                new Intent().putExtra("leave_id", leave)).setup().get();
        assertEquals("请假备注:上午去医院复查", ((TextView) activity.findViewById(R.id.leave_conent_tv)).getText().toString());
        // The start label keeps only the date part of start_time.
        assertEquals("开始时间:2024-03-05", ((TextView) activity.findViewById(R.id.leave_starttime_tv)).getText().toString());

        SignScreens.click(activity.findViewById(R.id.ratify_tv));
        Stub.waitFor(activity::isFinishing);
        // The approval is checked on the server side, in row 4002 of sign_leaves.
        assertEquals("2", Store.text(server.store.find("sign_leaves", "id", "4002"), "state"));
    }
}
