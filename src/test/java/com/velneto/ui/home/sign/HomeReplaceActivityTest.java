/*
 * Tests the pickup-report screen for kid 1001 on yesterday's month. The first test confirms a
 * pending pickup on the ratify screen: a note alone is refused, and a note plus a picked photo
 * saves and closes the screen. Reopening then shows the confirmed state and the note. The second
 * test checks that a month answered with success and no rows clears the list rather than keeping
 * the old rows.
 */
package com.velneto.ui.home.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import com.velneto.R;
import com.velneto.Stub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeReplaceActivityTest {

    private static String rows(HomeReplaceActivity activity) {
        return SignScreens.rows((ListView) activity.findViewById(R.id.list));
    }

    /** 刘爷爷 picks up 刘小米: the teacher confirms it with a note and a photo. */
    @Test
    public void aPickupIsConfirmedWithANoteAndAPhoto() throws Exception {
        SignScreens.start();
        // SignScreens.yesterday() supplies the day and page extras, and the kid id is added to
        // them.
        HomeReplaceActivity reports = Robolectric.buildActivity(HomeReplaceActivity.class,
                SignScreens.yesterday().putExtra("kid_id", "1001")).setup().get();
        Stub.waitFor(() -> rows(reports).contains("刘爷爷"));
        // The message argument prints the whole list if the first row doesn't match the pending
        // 14:00 pickup.
        assertTrue(rows(reports), rows(reports).startsWith("刘小米|" + SignScreens.YESTERDAY + " 14:00:00|审核 - 待处理|"));
        ListView list = (ListView) reports.findViewById(R.id.list);
        // The confirm link on the first row starts the ratify screen, whose intent builds it next.
        list.getAdapter().getView(0, null, list).findViewById(R.id.id_comfire_lin).performClick();

        HomeReplaceRatifyActivity ratify = Robolectric.buildActivity(HomeReplaceRatifyActivity.class,
                shadowOf(reports).getNextStartedActivity()).setup().get();
        ((EditText) ratify.findViewById(R.id.id_beizhu_et)).setText("爷爷已接走");
        SignScreens.click(ratify.findViewById(R.id.id_rightLay));
        // A note alone is refused; this snack shows until a photo is also picked.
        assertEquals("请填写备注信息或添加现场确认图片", Stub.snack(ratify));
        File photo = File.createTempFile("pickup", ".jpg");
        // A one-byte temp file is the picked photo.
        new FileOutputStream(photo).write(new byte[]{7});
        ratify.pickphoto();
        shadowOf(ratify).receiveResult(shadowOf(ratify).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        SignScreens.click(ratify.findViewById(R.id.id_rightLay));
        // With both a note and a photo, the save succeeds and the screen closes.
        Stub.waitFor(ratify::isFinishing);

        HomeReplaceActivity again = Robolectric.buildActivity(HomeReplaceActivity.class,
                SignScreens.yesterday().putExtra("kid_id", "1001")).setup().get();
        Stub.waitFor(() -> rows(again).contains("审核 - 已确认|"));
        // The note comes back labelled "代接备注：" in the reopened list.
        assertTrue(rows(again), rows(again).contains("代接备注：爷爷已接走|"));
    }

    /** A server may answer a month without pickups with success and no rows, not with "400". */
    @Test
    public void aMonthAnsweredWithNoRecordsEmptiesTheList() {
        // The server is kept so that one route's answer can be replaced for the earlier month.
        StubServer server = SignScreens.start();
        HomeReplaceActivity reports = Robolectric.buildActivity(HomeReplaceActivity.class,
                SignScreens.yesterday().putExtra("kid_id", "1001")).setup().get();
        Stub.waitFor(() -> rows(reports).contains("刘爷爷"));
        // The list must drop 刘爷爷's row once the earlier month comes back with no records.
        SignScreens.previousMonthAnsweredEmpty(server, "/api/getreplacelist", reports);
        assertFalse(rows(reports), rows(reports).contains("刘爷爷"));
    }
}
